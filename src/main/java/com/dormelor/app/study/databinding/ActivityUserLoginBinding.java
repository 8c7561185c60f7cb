/*
 * Binds the login screen layout to typed references for its checkboxes, account and password
 * fields, panels and text views. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view tree to bind. Both routes end in bind, which looks up each
 * required child by id and passes them all to the private constructor. Every field is final and
 * set once, so a binding reflects the tree it was built from and holds no other state. A missing
 * child makes bind throw instead of returning a partial binding.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

/**
 * 登录.
*/
public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbShowPsd;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout panelAccount;

  @NonNull
  public final ConstraintLayout panelPasswd;

  @NonNull
  public final ConstraintLayout psdRight;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegisterTip;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityUserLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull CheckBox cbShowPsd, @NonNull EditText etAccount, @NonNull EditText etPasswd,
      @NonNull ImageView ivIcon, @NonNull View line, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout panelAccount, @NonNull ConstraintLayout panelPasswd,
      @NonNull ConstraintLayout psdRight, @NonNull TextView tvCode, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvForget, @NonNull TextView tvLogin, @NonNull TextView tvRegisterTip) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cbShowPsd = cbShowPsd;
    this.etAccount = etAccount;
    this.etPasswd = etPasswd;
    this.ivIcon = ivIcon;
    this.line = line;
    this.main = main;
    this.panelAccount = panelAccount;
    this.panelPasswd = panelPasswd;
    this.psdRight = psdRight;
    this.tvCode = tvCode;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvRegisterTip = tvRegisterTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true LayoutInflater returns the
    // parent rather than the layout root, and bind needs the root. The parent still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Lookups run in order, and the first null result breaks out of this block and skips the
    // constructor call. For example, if cbAgree and cbShowPsd are found but etAccount is not, id
    // is still R.id.etAccount when the block ends, and the exception names etAccount.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cbShowPsd;
      CheckBox cbShowPsd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPsd == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPasswd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first six lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.panelAccount;
      ConstraintLayout panelAccount = ViewBindings.findChildViewById(rootView, id);
      if (panelAccount == null) {
        break missingId;
      }

      id = R.id.panelPasswd;
      ConstraintLayout panelPasswd = ViewBindings.findChildViewById(rootView, id);
      if (panelPasswd == null) {
        break missingId;
      }

      id = R.id.psdRight;
      ConstraintLayout psdRight = ViewBindings.findChildViewById(rootView, id);
      if (psdRight == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeLogin;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegisterTip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      return new ActivityUserLoginBinding((ConstraintLayout) rootView, cbAgree, cbShowPsd,
          etAccount, etPasswd, ivIcon, line, main, panelAccount, panelPasswd, psdRight, tvCode,
          tvCodeLogin, tvForget, tvLogin, tvRegisterTip);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, matching the non-null contract of
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
