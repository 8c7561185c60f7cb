/*
 * Binds the views of the popup_progress layout. inflate builds the view tree from that layout and
 * hands the root to bind. bind looks up four required children by id and wraps them, with the
 * root, in an immutable holder. The root must be a LinearLayout, since bind casts it, and any
 * missing child stops construction with a NullPointerException naming that id. Callers then read
 * the public fields and getRoot instead of searching the tree again.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.RoundProgressBar;

public final class PopupProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvPauseContinue;

  @NonNull
  public final TextView tvPauseStop;

  private PopupProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull RoundProgressBar progressBar,
      @NonNull TextView tvPauseContinue, @NonNull TextView tvPauseStop) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.tvPauseContinue = tvPauseContinue;
    this.tvPauseStop = tvPauseStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done below by hand. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.popup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_pause_continue;
      TextView tvPauseContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseContinue == null) {
        break missingId;
      }

      id = R.id.tv_pause_stop;
      TextView tvPauseStop = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseStop == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new PopupProgressBinding((LinearLayout) rootView, llProgress, progressBar,
          tvPauseContinue, tvPauseStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
