/*
 * Gives typed, final references to the views of the activity_user_help layout. The inflate
 * overloads create the tree from that layout and pass its root to bind, which looks up every
 * required child by id in a fixed order. If any lookup returns null, bind throws a
 * NullPointerException naming that id; otherwise it passes all views and the root to the private
 * constructor. The result holds only these references, none of which changes after construction.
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
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityUserHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Declared as a plain View, so bind accepts any view class under this id; only its absence
   * fails.
   */
  @NonNull
  public final View line;

  /**
   * The root itself, cast in bind rather than searched for, so it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout panelQuestion;

  @NonNull
  public final ConstraintLayout panelWeb;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQWechatLabel;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWebLabel;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final TextView tvWechatAllTitle;

  @NonNull
  public final TextView tvWechatPanel;

  @NonNull
  public final VTopLayout vTop;

  /**
   * Private; bind is its sole caller and has already rejected every null view, so the fields are
   * stored without checks.
   */
  private ActivityUserHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivWechat, @NonNull View line, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout panelQuestion, @NonNull ConstraintLayout panelWeb,
      @NonNull TextView tvPhone, @NonNull TextView tvQWechatLabel,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvWeb, @NonNull TextView tvWebLabel,
      @NonNull TextView tvWebTitle, @NonNull TextView tvWechatAllTitle,
      @NonNull TextView tvWechatPanel, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivWechat = ivWechat;
    this.line = line;
    this.main = main;
    this.panelQuestion = panelQuestion;
    this.panelWeb = panelWeb;
    this.tvPhone = tvPhone;
    this.tvQWechatLabel = tvQWechatLabel;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvWeb = tvWeb;
    this.tvWebLabel = tvWebLabel;
    this.tvWebTitle = tvWebTitle;
    this.tvWechatAllTitle = tvWechatAllTitle;
    this.tvWechatPanel = tvWechatPanel;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment: the root is returned unattached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a given parent only supplies layout params, and
    // the addView below attaches before bind runs.
    View root = inflater.inflate(R.layout.activity_user_help, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups follow this order and stop at the first miss: with ivWechat and tvWeb both absent,
      // the error names ivWechat.
      id = R.id.ivQrCode;
      // A view with this id that is not an ImageView fails the assignment with a
      // ClassCastException, not the missing-view error.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is reused as main; a root that is not a ConstraintLayout throws a
      // ClassCastException here, after the first three lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.panelQuestion;
      ConstraintLayout panelQuestion = ViewBindings.findChildViewById(rootView, id);
      if (panelQuestion == null) {
        break missingId;
      }

      id = R.id.panelWeb;
      ConstraintLayout panelWeb = ViewBindings.findChildViewById(rootView, id);
      if (panelWeb == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQWechatLabel;
      TextView tvQWechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQWechatLabel == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tvWebLabel;
      TextView tvWebLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWebLabel == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.tvWechatAllTitle;
      TextView tvWechatAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatAllTitle == null) {
        break missingId;
      }

      id = R.id.tvWechatPanel;
      TextView tvWechatPanel = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPanel == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserHelpBinding((ConstraintLayout) rootView, ivQrCode, ivWechat, line, main,
          panelQuestion, panelWeb, tvPhone, tvQWechatLabel, tvQuestionTitle, tvWeb, tvWebLabel,
          tvWebTitle, tvWechatAllTitle, tvWechatPanel, vTop);
    }
    // getResourceName yields package:id/entry, so a missing panelWeb produces a message ending in
    // :id/panelWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
