/*
 * Binds the activity_update_info layout: a ConstraintLayout root holding a RecyclerView, rvUpdate,
 * and a VTopLayout, vTop. The inflate methods build the tree and pass its root to bind. bind
 * checks both children in that order and builds the instance, or throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvUpdate;

  /**
   * Typed as VTopLayout, so the view with id vTop must be of that class or a subclass; otherwise
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VTopLayout vTop;

  private ActivityUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvUpdate, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.main = main;
    this.rvUpdate = rvUpdate;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
          }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
          }
    return bind(root);
        }

  @NonNull
  public static ActivityUpdateInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with a
      // ClassCastException before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvUpdate;
      RecyclerView rvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdate == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // main and rootView receive the same object.
      return new ActivityUpdateInfoBinding((ConstraintLayout) rootView, main, rvUpdate, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
