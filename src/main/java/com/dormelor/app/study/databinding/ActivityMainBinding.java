/*
 * Wraps the activity_main layout, exposing its root ConstraintLayout and twenty child views as
 * typed final fields. A caller either inflates through one of the inflate overloads, which end in
 * bind, or calls bind on an existing tree. bind resolves the ids in a fixed order and throws on
 * the first one that is absent, so a binding object only exists when every view is present. The
 * field main is not looked up; it is the root view itself.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLeftBottom;

  @NonNull
  public final ConstraintLayout cLeftTop;

  @NonNull
  public final ConstraintLayout cRightBottom;

  @NonNull
  public final ConstraintLayout cRightTop;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivPenStart;

  @NonNull
  public final ImageView ivPenStartR;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainPractise;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvFlowersCount;

  @NonNull
  public final TextView tvPractiseCount;

  @NonNull
  public final TextView tvPractiseReward;

  @NonNull
  public final TextView tvPractiseTime;

  @NonNull
  public final TextView tvUserGrage;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vline;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls this once every
   * lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLeftBottom, @NonNull ConstraintLayout cLeftTop,
      @NonNull ConstraintLayout cRightBottom, @NonNull ConstraintLayout cRightTop,
      @NonNull ImageView ivConnect, @NonNull ImageView ivFlower, @NonNull ImageView ivPenStart,
      @NonNull ImageView ivPenStartR, @NonNull ImageView ivRecord, @NonNull ImageView ivReport,
      @NonNull ImageView ivUserAvatar, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout mainPractise, @NonNull TextView tvBattery,
      @NonNull TextView tvFlowersCount, @NonNull TextView tvPractiseCount,
      @NonNull TextView tvPractiseReward, @NonNull TextView tvPractiseTime,
      @NonNull TextView tvUserGrage, @NonNull TextView tvUsername, @NonNull View vline) {
    this.rootView = rootView;
    this.cLeftBottom = cLeftBottom;
    this.cLeftTop = cLeftTop;
    this.cRightBottom = cRightBottom;
    this.cRightTop = cRightTop;
    this.ivConnect = ivConnect;
    this.ivFlower = ivFlower;
    this.ivPenStart = ivPenStart;
    this.ivPenStartR = ivPenStartR;
    this.ivRecord = ivRecord;
    this.ivReport = ivReport;
    this.ivUserAvatar = ivUserAvatar;
    this.main = main;
    this.mainPractise = mainPractise;
    this.tvBattery = tvBattery;
    this.tvFlowersCount = tvFlowersCount;
    this.tvPractiseCount = tvPractiseCount;
    this.tvPractiseReward = tvPractiseReward;
    this.tvPractiseTime = tvPractiseTime;
    this.tvUserGrage = tvUserGrage;
    this.tvUsername = tvUsername;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes have nothing to be resolved against.
    // Callers that need them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately, so that inflate returns the layout root rather than parent.
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching here instead of through the inflater keeps root as the view that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the absent view's id.
    // The normal exit is the return at the end of the block.
    missingId: {
      id = R.id.cLeftBottom;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // this id but a different class fails with ClassCastException, not the missing-view
      // exception.
      ConstraintLayout cLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (cLeftBottom == null) {
        break missingId;
      }

      id = R.id.cLeftTop;
      ConstraintLayout cLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (cLeftTop == null) {
        break missingId;
      }

      id = R.id.cRightBottom;
      ConstraintLayout cRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (cRightBottom == null) {
        break missingId;
      }

      id = R.id.cRightTop;
      ConstraintLayout cRightTop = ViewBindings.findChildViewById(rootView, id);
      if (cRightTop == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ivPenStart;
      ImageView ivPenStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPenStart == null) {
        break missingId;
      }

      id = R.id.ivPenStartR;
      ImageView ivPenStartR = ViewBindings.findChildViewById(rootView, id);
      if (ivPenStartR == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // No lookup here and id is left unchanged. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainPractise;
      ConstraintLayout mainPractise = ViewBindings.findChildViewById(rootView, id);
      if (mainPractise == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvFlowersCount;
      TextView tvFlowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowersCount == null) {
        break missingId;
      }

      id = R.id.tvPractiseCount;
      TextView tvPractiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseCount == null) {
        break missingId;
      }

      id = R.id.tvPractiseReward;
      TextView tvPractiseReward = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseReward == null) {
        break missingId;
      }

      id = R.id.tvPractiseTime;
      TextView tvPractiseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseTime == null) {
        break missingId;
      }

      id = R.id.tvUserGrage;
      TextView tvUserGrage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGrage == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. rootView appears twice: once as
      // the root and once as main.
      return new ActivityMainBinding((ConstraintLayout) rootView, cLeftBottom, cLeftTop,
          cRightBottom, cRightTop, ivConnect, ivFlower, ivPenStart, ivPenStartR, ivRecord, ivReport,
          ivUserAvatar, main, mainPractise, tvBattery, tvFlowersCount, tvPractiseCount,
          tvPractiseReward, tvPractiseTime, tvUserGrage, tvUsername, vline);
    }
    // Only reached through a break. The message carries the id's full resource name, for example
    // the tvBattery entry if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
