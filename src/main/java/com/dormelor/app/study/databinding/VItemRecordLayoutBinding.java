/*
 * Binds v_item_record_layout, exposing its root ConstraintLayout both as container and through
 * getRoot, together with an ImageView and two TextViews found by id. inflate builds the tree and
 * bind wraps it. bind throws a NullPointerException naming the first of the three child ids it
 * cannot find.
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

public final class VItemRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPracticing;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvScore;

  private VItemRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPracticing,
      @NonNull TextView tvDate, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.container = container;
    this.ivPracticing = ivPracticing;
    this.tvDate = tvDate;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is explicit below and fails on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v_item_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemRecordLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // container is the root itself, cast just above, so it is never looked up and never reported
    // missing; only the three ids below can be.
    int id;
    // Lookups stop at the first null: with tvDate and tvScore both absent, the message names
    // tvDate.
    missingId: {
      id = R.id.ivPracticing;
      ImageView ivPracticing = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticing == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast again here, so the root field and container end up as the same object.
      return new VItemRecordLayoutBinding((ConstraintLayout) rootView, container, ivPracticing,
          tvDate, tvScore);
    }
    // id is whichever of the three lookups broke out, rendered by getResourceName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
