/*
 * Gives typed, final references to the views of the activity_user_forget_psd layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind searches the root's
 * children for each required id in a fixed order, throws a NullPointerException naming the first
 * id it cannot find, and otherwise passes every view plus the root to the private constructor.
 * Instances hold only these references, and none is reassigned after construction.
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

public final class ActivityUserForgetPsdBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed to the constructor twice, once here and once as main, so both
   * fields refer to the same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbShowPsd;

  @NonNull
  public final ConstraintLayout codeRight;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPasswd;

  /**
   * Not a child lookup: bind reuses the cast root, so this field can never be the cause of a
   * missing-view error.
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
  public final ConstraintLayout psdRight;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final VTopLayout vTop;

  /**
   * Private; bind is its only caller and has already checked every looked-up view for null.
   */
  private ActivityUserForgetPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShowPsd, @NonNull ConstraintLayout codeRight,
      @NonNull EditText etAccount, @NonNull EditText etCode, @NonNull EditText etPasswd,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout panelAccount,
      @NonNull ConstraintLayout panelCode, @NonNull ConstraintLayout panelPasswd,
      @NonNull ConstraintLayout psdRight, @NonNull TextView tvCode, @NonNull TextView tvConfirm,
      @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.cbShowPsd = cbShowPsd;
    this.codeRight = codeRight;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPasswd = etPasswd;
    this.main = main;
    this.panelAccount = panelAccount;
    this.panelCode = panelCode;
    this.panelPasswd = panelPasswd;
    this.psdRight = psdRight;
    this.tvCode = tvCode;
    this.tvConfirm = tvConfirm;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller attaches getRoot() and any layout
    // params come from wherever it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a given parent only supplies layout params, and
    // attachment happens, if at all, in the next step before bind.
    View root = inflater.inflate(R.layout.activity_user_forget_psd, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserForgetPsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Order decides which id an error names: if etAccount and psdRight are both missing,
      // etAccount is reported because it is checked first.
      id = R.id.cbShowPsd;
      CheckBox cbShowPsd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPsd == null) {
        break missingId;
      }

      id = R.id.codeRight;
      ConstraintLayout codeRight = ViewBindings.findChildViewById(rootView, id);
      if (codeRight == null) {
        break missingId;
      }

      id = R.id.etAccount;
      // A view under this id that is not an EditText is not treated as missing; the assignment
      // throws a ClassCastException instead.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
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

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws a
      // ClassCastException before the remaining ids are checked.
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

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserForgetPsdBinding((ConstraintLayout) rootView, cbShowPsd, codeRight,
          etAccount, etCode, etPasswd, main, panelAccount, panelCode, panelPasswd, psdRight, tvCode,
          tvConfirm, vTop);
    }
    // getResourceName returns package:id/entry, so a missing psdRight gives a message ending in
    // :id/psdRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
