/*
 * Binds the single_input layout: a RelativeLayout root containing an InputEditText and a
 * TextInputLayout. Either inflate overload builds the view tree and passes it to bind, which looks
 * up both children and builds the instance, or throws if one is absent. rl is the root itself, not
 * a separate child, so rl and getRoot return the same view.
 */
package torvito.minicraft.pocketedition2019.survival.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import torvito.minicraft.pocketedition2019.survival.edition.InputEditText;
import torvito.minicraft.pocketedition2019.survival.edition.R;

public final class SingleInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputEditText editText;

  @NonNull
  public final TextInputLayout input;

  /**
   * Same object as rootView; bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  private SingleInputBinding(@NonNull RelativeLayout rootView,
      @NonNull InputEditText editText, @NonNull TextInputLayout input,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.editText = editText;
    this.input = input;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only provides layout params; addView attaches afterwards,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static SingleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's id.
    int id;
    // Looks up editText and then input; a break leaves id at the first one missing for the message
    // below.
    missingId: {
      id = R.id.editText;
      InputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root itself is the RelativeLayout, so no lookup is needed; a root of another type
      // throws ClassCastException.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new SingleInputBinding((RelativeLayout) rootView, editText, input, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
