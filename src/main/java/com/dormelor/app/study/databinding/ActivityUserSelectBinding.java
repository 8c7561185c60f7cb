/*
 * Binds the roles screen layout: the RecyclerView rvRoles, three text views, the top bar vTop and
 * the root. inflate creates the tree detached and hands it to bind. bind casts the root into main,
 * then looks up rvRoles, tvSure, tvTips, tvTitle and vTop in that order. The first absent view
 * stops the lookups and is named in a NullPointerException, so bind never returns a binding with a
 * null field. The binding only stores references; it sets no adapter or listener on any view.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

/**
 * 我的角色.
*/
public final class ActivityUserSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VTopLayout vTop;

  private ActivityUserSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvRoles, @NonNull TextView tvSure,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.main = main;
    this.rvRoles = rvRoles;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_select, parent, false);
    // attachToParent true requires a non-null parent; the view is added only after inflation, so
    // the inflated view is still the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and only the first failure is reported. If both tvTips and
    // vTop are absent, id is R.id.tvTips when the block is left, and vTop is never searched.
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvRoles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserSelectBinding((ConstraintLayout) rootView, main, rvRoles, tvSure,
          tvTips, tvTitle, vTop);
    }
    // Converts the numeric id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
