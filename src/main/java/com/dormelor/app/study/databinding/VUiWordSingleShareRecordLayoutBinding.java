/*
 * Wraps the share-record layout, a RelativeLayout holding an ImageView and a
 * VSignatureViewPortrait, and exposes both children as final fields. Callers either use an inflate
 * overload, which builds the view tree and hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each child by id and throws if one is absent, so a returned object
 * always has every field set.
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
import com.dormelor.app.study.ui.components.paint.v2.VSignatureViewPortrait;

public final class VUiWordSingleShareRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final VSignatureViewPortrait vSignatureView;

  /**
   * Private so that instances only come from bind, after every child has been found.
   */
  private VUiWordSingleShareRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull VSignatureViewPortrait vSignatureView) {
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
  public static VUiWordSingleShareRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiWordSingleShareRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attaching is done separately below. Passing attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.v_ui_word_single_share_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VUiWordSingleShareRecordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vSignatureView;
      VSignatureViewPortrait vSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (vSignatureView == null) {
        break missingId;
      }

      return new VUiWordSingleShareRecordLayoutBinding((RelativeLayout) rootView, ivBg,
          vSignatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
