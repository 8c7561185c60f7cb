/*
 * Binds the v_ui_topbar_layout layout, a ConstraintLayout root, to typed fields for a back image,
 * a connect image, a right-hand LinearLayout and three text views: a title, a centred title and a
 * setting label. Both inflate overloads pass the inflated root to bind. bind resolves the six
 * children in a fixed order, ivBack, ivConnect, lRight, tvCenterTitle, tvSetting, tvTitle, and
 * passes them to the private constructor only after all are found. The binding's fields are final,
 * so one instance always refers to the same views.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class VUiTopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final LinearLayout lRight;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind after every argument has passed its null check.
   */
  private VUiTopbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivConnect, @NonNull LinearLayout lRight, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivConnect = ivConnect;
    this.lRight = lRight;
    this.tvCenterTitle = tvCenterTitle;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VUiTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout attributes until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create LayoutParams that suit parent
    // while returning this layout's root, which is what bind expects. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.v_ui_topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local throws ClassCastException if the view under its id is of another class, and
   * the final cast throws the same exception if the root is not a ConstraintLayout.
   */
  @NonNull
  public static VUiTopbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.lRight;
      LinearLayout lRight = ViewBindings.findChildViewById(rootView, id);
      if (lRight == null) {
        break missingId;
      }

      id = R.id.tvCenterTitle;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new VUiTopbarLayoutBinding((ConstraintLayout) rootView, ivBack, ivConnect, lRight,
          tvCenterTitle, tvSetting, tvTitle);
    }
    // If tvSetting is missing, the first four lookups pass, the fifth breaks with id set to
    // R.id.tvSetting, and tvTitle is never checked, so only tvSetting appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
