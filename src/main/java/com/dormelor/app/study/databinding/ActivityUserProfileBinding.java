/*
 * Binds the personal-information screen layout, giving typed access to the tvSure text view, the
 * VTopLayout vTop and the root. Both inflate overloads end in bind. bind casts the root into main
 * first, then looks up tvSure and vTop. If either is not found, it throws a NullPointerException
 * naming the first one missing.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

/**
 * 个人信息.
*/
public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final VTopLayout vTop;

  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView tvSure, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.main = main;
    this.tvSure = tvSure;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view; the parent, if given,
    // only supplies layout params until the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as main, so getRoot() and main refer to
      // the same view.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, main, tvSure, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
