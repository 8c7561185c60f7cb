/*
 * Gives typed, final references to the views of the activity_user_delete layout. The inflate
 * overloads build the tree from that layout and pass its root to bind, which finds each required
 * child by id and hands them, with the root, to the private constructor. A missing child stops
 * bind with a NullPointerException naming it, so no instance is created with an unset field.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityUserDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivTopSign;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout tipsPanel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final VTopLayout vTop;

  /**
   * Private; reached only from bind after every lookup has succeeded, so no argument is null.
   */
  private ActivityUserDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ImageView ivTopSign, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout tipsPanel, @NonNull TextView tvNext, @NonNull TextView tvPhoneTips,
      @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivTopSign = ivTopSign;
    this.main = main;
    this.tipsPanel = tipsPanel;
    this.tvNext = tvNext;
    this.tvPhoneTips = tvPhoneTips;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is left unattached and without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only shapes the layout params, and
    // attachToParent being true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order and the first missing one is reported: with both cbAgree and
      // tvNext absent, the message names cbAgree.
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.ivTopSign;
      ImageView ivTopSign = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSign == null) {
        break missingId;
      }

      // The root doubles as main, so it is cast rather than searched for; a non-ConstraintLayout
      // root throws a ClassCastException at this point.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tipsPanel;
      ConstraintLayout tipsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tipsPanel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserDeleteBinding((ConstraintLayout) rootView, cbAgree, ivTopSign, main,
          tipsPanel, tvNext, tvPhoneTips, vTop);
    }
    // The resource name has the form package:id/entry, e.g. a message ending in :id/tipsPanel when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
