/*
 * Binds the v_ui_cell_layout layout, a ConstraintLayout root holding an ImageView under ivNext and
 * a TextView under tvLabel, to typed fields. Both inflate overloads pass the inflated root to
 * bind, which looks up the two views in that order and builds the binding only when both exist.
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

public final class VUiCellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvLabel;

  private VUiCellLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VUiCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams from its layout attributes, so a caller
    // adding it to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root LayoutParams that suit parent and still
    // returns the cell's own root to bind. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.v_ui_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VUiCellLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new VUiCellLayoutBinding((ConstraintLayout) rootView, ivNext, tvLabel);
    }
    // If ivNext exists but tvLabel does not, id still holds R.id.tvLabel here, so the message
    // names tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
