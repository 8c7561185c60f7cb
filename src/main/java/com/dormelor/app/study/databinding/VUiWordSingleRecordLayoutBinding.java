/*
 * Binds the v_ui_word_single_record_layout layout, a RelativeLayout root, to typed fields for a
 * background image and a VSignatureView. inflate delegates to bind, which looks up ivBg and then
 * vSignatureView. bind returns a binding holding both, or throws naming the first one that is
 * absent.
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

public final class VUiWordSingleRecordLayoutBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout, so a layout with another top element
   * fails at bind with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final VSignatureView vSignatureView;

  private VUiWordSingleRecordLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static VUiWordSingleRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams from its layout attributes until
    // a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiWordSingleRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build matching LayoutParams while bind
    // still gets this layout's root. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.v_ui_word_single_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VUiWordSingleRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vSignatureView;
      VSignatureView vSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (vSignatureView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed, so neither field can be null.
      return new VUiWordSingleRecordLayoutBinding((RelativeLayout) rootView, ivBg, vSignatureView);
    }
    // When vSignatureView is absent after ivBg was found, id holds R.id.vSignatureView, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
