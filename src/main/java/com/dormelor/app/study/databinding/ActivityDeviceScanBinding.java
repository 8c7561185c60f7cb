/*
 * Wraps the activity_device_scan layout so callers get its root ConstraintLayout and four required
 * child views as typed final fields, without calling findViewById themselves. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every child, stops at the
 * first one that is missing, and otherwise passes them all to the private constructor. bind can
 * also be called directly on a tree that is already inflated.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llNotFound;

  @NonNull
  public final RecyclerView rvBluetooth;

  @NonNull
  public final VTopLayout vTop;

  private ActivityDeviceScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout llNotFound, @NonNull RecyclerView rvBluetooth,
      @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.llNotFound = llNotFound;
    this.rvBluetooth = rvBluetooth;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent. parent still supplies the layout params, and attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceScanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // Reaching the return means all four views were found.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ll_not_found;
      LinearLayout llNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llNotFound == null) {
        break missingId;
      }

      id = R.id.rv_bluetooth;
      RecyclerView rvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetooth == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityDeviceScanBinding((ConstraintLayout) rootView, btnRetry, llNotFound,
          rvBluetooth, vTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
