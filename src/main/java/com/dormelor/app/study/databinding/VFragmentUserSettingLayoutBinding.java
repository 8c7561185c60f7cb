/*
 * Maps the v_fragment_user_setting_layout tree onto a typed holder: five VCellLayout rows, a
 * LinearLayout and a version text view, under a ConstraintLayout root. Both inflate overloads
 * route through bind, which resolves every child by id and refuses to build the holder if any is
 * absent. The instance keeps only final references, so each newly inflated tree needs a fresh
 * binding.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VCellLayout;

public final class VFragmentUserSettingLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VCellLayout cellChangePsd;

  @NonNull
  public final VCellLayout cellDeleteAccount;

  @NonNull
  public final VCellLayout cellExit;

  @NonNull
  public final VCellLayout cellPrivacy;

  @NonNull
  public final VCellLayout cellUpdate;

  @NonNull
  public final LinearLayout lSetting;

  @NonNull
  public final TextView tvVersion;

  private VFragmentUserSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VCellLayout cellChangePsd, @NonNull VCellLayout cellDeleteAccount,
      @NonNull VCellLayout cellExit, @NonNull VCellLayout cellPrivacy,
      @NonNull VCellLayout cellUpdate, @NonNull LinearLayout lSetting,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cellChangePsd = cellChangePsd;
    this.cellDeleteAccount = cellDeleteAccount;
    this.cellExit = cellExit;
    this.cellPrivacy = cellPrivacy;
    this.cellUpdate = cellUpdate;
    this.lSetting = lSetting;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFragmentUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes have no container to produce params
    // from, so they may be dropped until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFragmentUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step so that bind always receives the inflated root
    // itself. If inflate attached, it would return the parent instead.
    View root = inflater.inflate(R.layout.v_fragment_user_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFragmentUserSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    // Checks run from cellChangePsd through tvVersion. The first null ends the block, so once one
    // view is missing the later ones are never looked up.
    missingId: {
      id = R.id.cellChangePsd;
      VCellLayout cellChangePsd = ViewBindings.findChildViewById(rootView, id);
      if (cellChangePsd == null) {
        break missingId;
      }

      id = R.id.cellDeleteAccount;
      VCellLayout cellDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (cellDeleteAccount == null) {
        break missingId;
      }

      id = R.id.cellExit;
      VCellLayout cellExit = ViewBindings.findChildViewById(rootView, id);
      if (cellExit == null) {
        break missingId;
      }

      id = R.id.cellPrivacy;
      VCellLayout cellPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacy == null) {
        break missingId;
      }

      id = R.id.cellUpdate;
      VCellLayout cellUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cellUpdate == null) {
        break missingId;
      }

      id = R.id.lSetting;
      LinearLayout lSetting = ViewBindings.findChildViewById(rootView, id);
      if (lSetting == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new VFragmentUserSettingLayoutBinding((ConstraintLayout) rootView, cellChangePsd,
          cellDeleteAccount, cellExit, cellPrivacy, cellUpdate, lSetting, tvVersion);
    }
    // Only reached by a break. getResourceName gives the full package:type/name form of the id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
