/*
 * Wraps the activity_record layout, exposing its root ConstraintLayout (both through getRoot and
 * as the main field), a RecyclerView and a VTopLayout. The inflate overloads create the tree and
 * pass it to bind. bind resolves the two ids in order and throws on the first one that is missing.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final VTopLayout vTop;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvGroup,
      @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.main = main;
    this.rvGroup = rvGroup;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching to parent, when requested, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // id is always assigned before any break can happen, so the code after the block always has a
    // real id to report.
    missingId: {
      // main is the root view itself, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityRecordBinding((ConstraintLayout) rootView, main, rvGroup, vTop);
    }
    // getResourceName turns the missing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
