/*
 * Binds v_item_word_evaluate_tip_layout to a holder of its root ConstraintLayout, one ImageView
 * and two TextViews found by id. inflate creates the tree and hands it to bind, and bind is also
 * the entry point for an already inflated view. bind throws a NullPointerException naming the
 * first of the three ids it cannot find.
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

public final class VItemWordEvaluateTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEvaluate;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvTxt;

  /**
   * Private; bind calls it only after all three null checks, so no field holds null.
   */
  private VItemWordEvaluateTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEvaluate, @NonNull TextView tvEvaluate, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.ivEvaluate = ivEvaluate;
    this.tvEvaluate = tvEvaluate;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemWordEvaluateTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VItemWordEvaluateTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_item_word_evaluate_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemWordEvaluateTipLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The first null ends the block: with tvEvaluate and tvTxt both absent, the message names
    // tvEvaluate.
    missingId: {
      id = R.id.ivEvaluate;
      ImageView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // only after every lookup succeeded.
      return new VItemWordEvaluateTipLayoutBinding((ConstraintLayout) rootView, ivEvaluate,
          tvEvaluate, tvTxt);
    }
    // getResourceName renders the id of the lookup that broke out as a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
