/*
 * Binds the v_popup_search_device layout: a LottieAnimationView, an ImageView and four TextViews
 * inside a LinearLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves all six children by id before building the immutable binding object. If any child is
 * absent, no binding is produced and a NullPointerException names the missing id.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelor.app.study.R;

public final class VPopupSearchDeviceBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so a layout whose top element has another
   * type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSure;

  private VPopupSearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView ivClose,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvError, @NonNull TextView tvHelp,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivClose = ivClose;
    this.tvConnectStatus = tvConnectStatus;
    this.tvError = tvError;
    this.tvHelp = tvHelp;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VPopupSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so they are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPopupSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true, the addView below attaches
    // the root after the parent has supplied its layout params.
    View root = inflater.inflate(R.layout.v_popup_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPopupSearchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animationView;
      // Each result is cast to the declared type on assignment, so an id that exists but belongs
      // to a view of another class throws ClassCastException here.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new VPopupSearchDeviceBinding((LinearLayout) rootView, animationView, ivClose,
          tvConnectStatus, tvError, tvHelp, tvSure);
    }
    // id is the value set just before the failing lookup. If both tvError and tvSure were missing,
    // the message would name only tvError, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
