/*
 * Binds the v_ui_profile_layout layout to typed fields: an editable value, an avatar image, a
 * trailing image, a right-hand LinearLayout, a radio group with two radio buttons, and two text
 * views, all under a ConstraintLayout root. inflate passes the inflated root to bind. bind
 * resolves the nine children in the order etValue, ivAvatar, ivNext, lRight, rbFemale, rbGroup,
 * rbMale, tvGrade, tvLabel and hands them to the private constructor only when every lookup
 * succeeds. The radio buttons and their group are found separately by id, so each field refers
 * directly to its widget.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class VUiProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout lRight;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLabel;

  /**
   * Reachable only from bind, which guarantees that all nine views were found before the fields
   * are assigned.
   */
  private VUiProfileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etValue,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivNext, @NonNull LinearLayout lRight,
      @NonNull RadioButton rbFemale, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbMale,
      @NonNull TextView tvGrade, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivAvatar = ivAvatar;
    this.ivNext = ivNext;
    this.lRight = lRight;
    this.rbFemale = rbFemale;
    this.rbGroup = rbGroup;
    this.rbMale = rbMale;
    this.tvGrade = tvGrade;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VUiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout attributes and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VUiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build matching LayoutParams
    // while bind still gets this layout's root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.v_ui_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose top element is a ConstraintLayout. Each typed local throws
   * ClassCastException if the view under its id is of a different class, for example if rbGroup
   * were not a RadioGroup.
   */
  @NonNull
  public static VUiProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null result breaks out of this block, so the constructor call at its end runs only after
    // all nine checks pass.
    missingId: {
      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.lRight;
      LinearLayout lRight = ViewBindings.findChildViewById(rootView, id);
      if (lRight == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // At this point every local is non-null, so the binding never exposes a null view.
      return new VUiProfileLayoutBinding((ConstraintLayout) rootView, etValue, ivAvatar, ivNext,
          lRight, rbFemale, rbGroup, rbMale, tvGrade, tvLabel);
    }
    // With, say, rbMale missing after six successful lookups, id still holds R.id.rbMale, and the
    // message carries its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
