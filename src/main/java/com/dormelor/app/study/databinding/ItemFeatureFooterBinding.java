/*
 * Wraps an inflated item_feature_footer layout so callers reach its root, icon and title as typed
 * fields. Both inflate overloads end in bind, which looks up ivIcon then tvTitle. It either
 * returns a binding with both or throws on the first one that is absent. The constructor is
 * private, so a binding comes only from inflate or bind, with its fields set once.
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

/**
 * Binding for item_feature_footer: a ConstraintLayout root with ivIcon and tvTitle.
 */
public final class ItemFeatureFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemFeatureFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureFooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the end of this block, skipping the return, so the throw below sees
    // id set to the missing view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFeatureFooterBinding((ConstraintLayout) rootView, ivIcon, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
