/*
 * Wraps the single-writing X layout, a RelativeLayout holding an ImageView and a VSignatureView,
 * and exposes both as final fields. The inflate overloads build the tree and pass it to bind,
 * which resolves each child by id in turn, so a returned instance always has both fields set.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.v2.VSignatureView;

public final class VUiWordSingleWritingXLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final VSignatureView vSignatureView;

  private VUiWordSingleWritingXLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull VSignatureView vSignatureView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vSignatureView = vSignatureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VUiWordSingleWritingXLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiWordSingleWritingXLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_ui_word_single_writing_x_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VUiWordSingleWritingXLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it still names the view that
      // failed. For example, if ivBg is found but vSignatureView is not, the message reads
      // "Missing required view with ID:" followed by the package-qualified name ending in
      // id/vSignatureView.
      id = R.id.vSignatureView;
      VSignatureView vSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (vSignatureView == null) {
        break missingId;
      }

      return new VUiWordSingleWritingXLayoutBinding((RelativeLayout) rootView, ivBg,
          vSignatureView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
