/*
 * Binds the progress_layout layout: a RelativeLayout root holding two ProgressBars (progressBar,
 * progressCircle) and an AppCompatTextView (tvProgress). Inflation goes through inflate into bind,
 * which resolves the three children in order. bind constructs the binding only when all three are
 * present, and otherwise throws NullPointerException naming the first missing id.
 */
package torvito.minicraft.pocketedition2019.survival.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torvito.minicraft.pocketedition2019.survival.edition.R;

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ProgressLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressCircle, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressCircle = progressCircle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so parent only provides layout params; when attachToParent is
   * true, addView attaches it, and parent must then be non-null.
   */
  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's id.
    int id;
    // id is reassigned before every lookup so the break path reports the view that was just
    // sought, in the order progress_bar, progress_circle, tv_progress.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ProgressLayoutBinding((RelativeLayout) rootView, progressBar, progressCircle,
          tvProgress);
    }
    // Resolves the numeric id to its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
