/*
 * Wraps a view tree inflated from v_item_feature_header_layout in a holder of its root
 * ConstraintLayout and six required children: four ConstraintLayouts and two ImageViews. Both
 * inflate overloads build the tree and hand it to bind, and bind is also the entry point for a
 * view that is already inflated. Every path therefore ends in bind's lookups, which either return
 * a fully populated holder or throw a NullPointerException naming the first missing id.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class VItemFeatureHeaderLayoutBinding implements ViewBinding {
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
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFlower;

  private VItemFeatureHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLeftBottom, @NonNull ConstraintLayout cLeftTop,
      @NonNull ConstraintLayout cRightBottom, @NonNull ConstraintLayout cRightTop,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFlower) {
    this.rootView = rootView;
    this.cLeftBottom = cLeftBottom;
    this.cLeftTop = cLeftTop;
    this.cRightBottom = cRightBottom;
    this.cRightTop = cRightTop;
    this.ivAvatar = ivAvatar;
    this.ivFlower = ivFlower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemFeatureHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VItemFeatureHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params for the root; the explicit addView below then attaches it. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.v_item_feature_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemFeatureHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in field order and the first null wins: if both ivAvatar and ivFlower are
    // absent, the message names ivAvatar alone. findChildViewById searches below rootView, not
    // rootView itself.
    missingId: {
      id = R.id.cLeftBottom;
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

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all six lookups succeeded.
      return new VItemFeatureHeaderLayoutBinding((ConstraintLayout) rootView, cLeftBottom,
          cLeftTop, cRightBottom, cRightTop, ivAvatar, ivFlower);
    }
    // Reached only through a break, so id still holds the failed lookup's id, which
    // getResourceName renders as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
