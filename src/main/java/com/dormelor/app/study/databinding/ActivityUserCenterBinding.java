/*
 * Binds the activity_user_center layout: a ConstraintLayout root with a FrameLayout container, an
 * ImageView ivBack, a ConstraintLayout operationPanel and two TextViews. The inflate methods
 * create the tree and call bind, which looks up each required child in a fixed order. bind builds
 * the instance only when all of them are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout with id container; the binding only holds the reference and adds nothing to
   * it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout operationPanel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSetting;

  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivBack, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout operationPanel, @NonNull TextView tvInfo,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.main = main;
    this.operationPanel = operationPanel;
    this.tvInfo = tvInfo;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
          }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the returned view is the layout's root rather than the
    // parent. parent must be non-null when attachToParent is true, because of the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
          }
    return bind(root);
        }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order with container first, so if both container and tvInfo are
      // missing, the error names container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // main comes from casting the root rather than from a search, so this step sits between
      // lookups without touching id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.operationPanel;
      ConstraintLayout operationPanel = ViewBindings.findChildViewById(rootView, id);
      if (operationPanel == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ActivityUserCenterBinding((ConstraintLayout) rootView, container, ivBack, main,
          operationPanel, tvInfo, tvSetting);
    }
    // Reached only through a break. id then holds the id of the failed lookup, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
