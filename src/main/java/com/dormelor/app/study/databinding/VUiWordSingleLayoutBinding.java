/*
 * Binds the v_ui_word_single_layout layout, whose top element is a RelativeLayout, to typed fields
 * for a background image and a VFontStyleTextView. inflate passes the inflated root to bind, which
 * finds ivBg and then tvContent and builds the binding only if both are present.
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
import com.dormelor.app.study.ui.components.paint.VFontStyleTextView;

public final class VUiWordSingleLayoutBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, unlike the ConstraintLayout roots of the sibling bindings, so
   * bind's cast requires that exact top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final VFontStyleTextView tvContent;

  private VUiWordSingleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull VFontStyleTextView tvContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VUiWordSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiWordSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root LayoutParams that suit parent and still
    // hands the layout's own root to bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.v_ui_word_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VUiWordSingleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      VFontStyleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new VUiWordSingleLayoutBinding((RelativeLayout) rootView, ivBg, tvContent);
    }
    // If only tvContent is missing, id still holds R.id.tvContent after ivBg passes, so the
    // message names tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
