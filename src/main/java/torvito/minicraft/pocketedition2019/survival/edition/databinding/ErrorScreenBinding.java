/*
 * Binds the error_screen layout to typed view references: a ScrollView root holding two
 * MaterialButtons (close, restart) and an AppCompatTextView (errorDesc). Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each child and creates the instance
 * through the private constructor only when all three are found, so every public field of a
 * returned binding is non-null.
 */
package torvito.minicraft.pocketedition2019.survival.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import torvito.minicraft.pocketedition2019.survival.edition.R;

public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final AppCompatTextView errorDesc;

  @NonNull
  public final MaterialButton restart;

  private ErrorScreenBinding(@NonNull ScrollView rootView, @NonNull MaterialButton close,
      @NonNull AppCompatTextView errorDesc, @NonNull MaterialButton restart) {
    this.rootView = rootView;
    this.close = close;
    this.errorDesc = errorDesc;
    this.restart = restart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only supplies layout params for the root; the explicit
   * addView below does the attaching. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's id.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still holding
    // that child's id. Checks run close, error_desc, restart, so if several are absent only the
    // first in that order is reported.
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.error_desc;
      AppCompatTextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.restart;
      MaterialButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView, so bind only suits roots of this layout.
      return new ErrorScreenBinding((ScrollView) rootView, close, errorDesc, restart);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
