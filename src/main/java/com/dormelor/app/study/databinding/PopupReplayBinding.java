/*
 * Wraps the popup_replay layout in a typed holder of five views: a start image, a progress bar and
 * three text views. Both inflate overloads end in bind, so every entry point shares one lookup
 * path. bind needs all five ids under the root and a LinearLayout root. Otherwise it throws before
 * any holder exists, so a returned instance never has a null field.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class PopupReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReplayStart;

  @NonNull
  public final ProgressBar pbReplay;

  @NonNull
  public final TextView tvReplayCurrentTime;

  @NonNull
  public final TextView tvReplaySpeed;

  @NonNull
  public final TextView tvReplayTotalTime;

  private PopupReplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReplayStart,
      @NonNull ProgressBar pbReplay, @NonNull TextView tvReplayCurrentTime,
      @NonNull TextView tvReplaySpeed, @NonNull TextView tvReplayTotalTime) {
    this.rootView = rootView;
    this.ivReplayStart = ivReplayStart;
    this.pbReplay = pbReplay;
    this.tvReplayCurrentTime = tvReplayCurrentTime;
    this.tvReplaySpeed = tvReplaySpeed;
    this.tvReplayTotalTime = tvReplayTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree; the caller adds getRoot to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching, so the layout params fit that parent, and attaching
    // then happens only when asked.
    View root = inflater.inflate(R.layout.popup_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReplayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    // Checks follow the field order, iv_replay_start first and tv_replay_total_time last. When
    // several views are absent, the error reports the earliest one in that order.
    missingId: {
      id = R.id.iv_replay_start;
      ImageView ivReplayStart = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayStart == null) {
        break missingId;
      }

      id = R.id.pb_replay;
      ProgressBar pbReplay = ViewBindings.findChildViewById(rootView, id);
      if (pbReplay == null) {
        break missingId;
      }

      id = R.id.tv_replay_current_time;
      TextView tvReplayCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_replay_speed;
      TextView tvReplaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_replay_total_time;
      TextView tvReplayTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayTotalTime == null) {
        break missingId;
      }

      // The five found views and the cast root go into the private constructor, the only way to
      // build this class.
      return new PopupReplayBinding((LinearLayout) rootView, ivReplayStart, pbReplay,
          tvReplayCurrentTime, tvReplaySpeed, tvReplayTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
