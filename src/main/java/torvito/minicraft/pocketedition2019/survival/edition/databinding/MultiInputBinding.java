/*
 * Binds the multi_input layout: a RelativeLayout root containing an InputEditText and a
 * TextInputLayout. Either inflate overload builds the view tree and passes it to bind, which finds
 * both children and builds the instance, or throws if either is absent. multiRl is not looked up;
 * it is the root itself, so multiRl and getRoot return the same view.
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

public final class MultiInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputEditText multiEditText;

  @NonNull
  public final TextInputLayout multiInput;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout multiRl;

  private MultiInputBinding(@NonNull RelativeLayout rootView,
      @NonNull InputEditText multiEditText, @NonNull TextInputLayout multiInput,
      @NonNull RelativeLayout multiRl) {
    this.rootView = rootView;
    this.multiEditText = multiEditText;
    this.multiInput = multiInput;
    this.multiRl = multiRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent, when given, only supplies layout params; addView then
   * attaches when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static MultiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's id.
    int id;
    // Checks multiEditText and then multiInput; a break carries the first missing id to the throw
    // below, e.g. with both absent the message names multiEditText.
    missingId: {
      id = R.id.multiEditText;
      InputEditText multiEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiEditText == null) {
        break missingId;
      }

      id = R.id.multiInput;
      TextInputLayout multiInput = ViewBindings.findChildViewById(rootView, id);
      if (multiInput == null) {
        break missingId;
      }

      // No lookup is needed because the root is this RelativeLayout; the cast fails with
      // ClassCastException for any other root type.
      RelativeLayout multiRl = (RelativeLayout) rootView;

      return new MultiInputBinding((RelativeLayout) rootView, multiEditText, multiInput,
          multiRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
