/*
 * Holds the views of the popup_remind layout. inflate creates the tree and passes its root to
 * bind, which checks the four required children in a fixed order. bind then either returns a
 * holder of final references or throws. The root is cast to LinearLayout, so the layout's top
 * element must be one.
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

public final class PopupRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView popupContent;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView tvPauseStop;

  private PopupRemindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull TextView popupContent, @NonNull TextView popupTitle,
      @NonNull TextView tvPauseStop) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.popupContent = popupContent;
    this.popupTitle = popupTitle;
    this.tvPauseStop = tvPauseStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here, while the parent still
    // supplies layout params. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.popup_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRemindBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    // Lookups run in the order llProgress, popupContent, popupTitle, tvPauseStop, and if two are
    // missing the exception names the first. For example, when popup_content and tv_pause_stop are
    // both absent, the message names popup_content.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.popup_content;
      TextView popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.tv_pause_stop;
      TextView tvPauseStop = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseStop == null) {
        break missingId;
      }

      return new PopupRemindBinding((LinearLayout) rootView, llProgress, popupContent, popupTitle,
          tvPauseStop);
    }
    // getResourceName turns the numeric id into its full resource name, which the thrown message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
