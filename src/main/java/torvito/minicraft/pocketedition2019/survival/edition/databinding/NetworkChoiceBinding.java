/*
 * Binds the network_choice layout: a ScrollView root with three MaterialButtons, ignore, mobile
 * and wifi. The inflate overloads build the view tree and delegate to bind. bind resolves each
 * button and calls the private constructor only after all three are found, so a returned binding
 * never has a null field.
 */
package torvito.minicraft.pocketedition2019.survival.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import torvito.minicraft.pocketedition2019.survival.edition.R;

public final class NetworkChoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton ignore;

  @NonNull
  public final MaterialButton mobile;

  @NonNull
  public final MaterialButton wifi;

  private NetworkChoiceBinding(@NonNull ScrollView rootView, @NonNull MaterialButton ignore,
      @NonNull MaterialButton mobile, @NonNull MaterialButton wifi) {
    this.rootView = rootView;
    this.ignore = ignore;
    this.mobile = mobile;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only lends layout params to the root; addView attaches it
   * afterwards, and that needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static NetworkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's id.
    int id;
    // Lookups run ignore, mobile, wifi, and a break leaves id at the first one not found; with
    // mobile and wifi both absent, for example, the message names mobile.
    missingId: {
      id = R.id.ignore;
      MaterialButton ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.mobile;
      MaterialButton mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.wifi;
      MaterialButton wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the ScrollView cast requires the root to be that
      // type or throws ClassCastException.
      return new NetworkChoiceBinding((ScrollView) rootView, ignore, mobile, wifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
