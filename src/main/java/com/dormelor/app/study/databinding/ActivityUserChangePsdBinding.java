/*
 * Gives typed, final references to the views of the activity_user_change_psd layout. Either
 * inflate overload builds the tree from that layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and, only when every one is found, passes them with the
 * root to the private constructor. The first id that cannot be found ends the lookup with a
 * NullPointerException naming that id, so an instance exists only with every field set, and no
 * field changes after construction.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityUserChangePsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbShowPsd;

  @NonNull
  public final CheckBox cbShowPsdAgain;

  @NonNull
  public final ConstraintLayout codeRight;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final EditText etPasswdAgain;

  /**
   * The layout root itself rather than a child: bind casts rootView instead of searching for it,
   * so this view is never reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout panelAccount;

  @NonNull
  public final ConstraintLayout panelCode;

  @NonNull
  public final ConstraintLayout panelPasswd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final VTopLayout vTop;

  /**
   * Private, so bind is the only way to build an instance; the references are stored without
   * checks because bind has already rejected every null.
   */
  private ActivityUserChangePsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShowPsd, @NonNull CheckBox cbShowPsdAgain,
      @NonNull ConstraintLayout codeRight, @NonNull EditText etCode, @NonNull EditText etPasswd,
      @NonNull EditText etPasswdAgain, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout panelAccount, @NonNull ConstraintLayout panelCode,
      @NonNull ConstraintLayout panelPasswd, @NonNull TextView tvCode, @NonNull TextView tvConfirm,
      @NonNull TextView tvPhone, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.cbShowPsd = cbShowPsd;
    this.cbShowPsdAgain = cbShowPsdAgain;
    this.codeRight = codeRight;
    this.etCode = etCode;
    this.etPasswd = etPasswd;
    this.etPasswdAgain = etPasswdAgain;
    this.main = main;
    this.panelAccount = panelAccount;
    this.panelCode = panelCode;
    this.panelPasswd = panelPasswd;
    this.tvCode = tvCode;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a given parent only supplies layout params; adding the
    // view below keeps attachment a separate step that happens before bind runs.
    View root = inflater.inflate(R.layout.activity_user_change_psd, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChangePsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in this order and the first failure wins: if both etCode and tvConfirm are
      // absent, the error names etCode.
      id = R.id.cbShowPsd;
      // A view found under this id but of another class passes the null check and instead fails
      // the assignment with a ClassCastException, not the missing-view error.
      CheckBox cbShowPsd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPsd == null) {
        break missingId;
      }

      id = R.id.cbShowPsdAgain;
      CheckBox cbShowPsdAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPsdAgain == null) {
        break missingId;
      }

      id = R.id.codeRight;
      ConstraintLayout codeRight = ViewBindings.findChildViewById(rootView, id);
      if (codeRight == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPasswd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.etPasswdAgain;
      EditText etPasswdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswdAgain == null) {
        break missingId;
      }

      // main needs no lookup because it reuses the root; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.panelAccount;
      ConstraintLayout panelAccount = ViewBindings.findChildViewById(rootView, id);
      if (panelAccount == null) {
        break missingId;
      }

      id = R.id.panelCode;
      ConstraintLayout panelCode = ViewBindings.findChildViewById(rootView, id);
      if (panelCode == null) {
        break missingId;
      }

      id = R.id.panelPasswd;
      ConstraintLayout panelPasswd = ViewBindings.findChildViewById(rootView, id);
      if (panelPasswd == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserChangePsdBinding((ConstraintLayout) rootView, cbShowPsd,
          cbShowPsdAgain, codeRight, etCode, etPasswd, etPasswdAgain, main, panelAccount,
          panelCode, panelPasswd, tvCode, tvConfirm, tvPhone, vTop);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing tvPhone
    // yields a message ending in :id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
