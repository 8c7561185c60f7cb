/*
 * Wraps a tree inflated from v_item_update_info_layout in a holder of its root ConstraintLayout,
 * one ImageView and two TextViews. Both inflate overloads end in bind, which looks the three
 * children up by id in field order. bind returns the holder only when all three are found, and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class VItemUpdateInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  private VItemUpdateInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNew,
      @NonNull TextView tvContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemUpdateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VItemUpdateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; addView below attaches
    // the root and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_item_update_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemUpdateInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups stop at the first null: with ivNew and tvVersion both absent, the message names
    // ivNew, and tvContent and tvVersion are never searched.
    missingId: {
      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here after all
      // three lookups passed.
      return new VItemUpdateInfoLayoutBinding((ConstraintLayout) rootView, ivNew, tvContent,
          tvVersion);
    }
    // id still holds the failed lookup's id, since each break directly follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
