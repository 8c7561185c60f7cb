/*
 * Binds v_fragment_user_settings_layout, which has the same required rows as the setting layout
 * plus an optional NestedScrollView. inflate builds the tree and calls bind, which checks seven
 * required ids in order and throws naming the first absent one. The scroll view is looked up
 * without a check. A returned holder therefore has non-null fields except scrollView, which
 * callers must test before use. The root must be a ConstraintLayout for the final cast.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VCellLayout;

public final class VFragmentUserSettingsLayoutBinding implements ViewBinding {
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

  /**
   * Null when bind found no view with the scrollView id under the root; every other field is
   * guaranteed present.
   */
  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvVersion;

  private VFragmentUserSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VCellLayout cellChangePsd, @NonNull VCellLayout cellDeleteAccount,
      @NonNull VCellLayout cellExit, @NonNull VCellLayout cellPrivacy,
      @NonNull VCellLayout cellUpdate, @NonNull LinearLayout lSetting,
      @Nullable NestedScrollView scrollView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cellChangePsd = cellChangePsd;
    this.cellDeleteAccount = cellDeleteAccount;
    this.cellExit = cellExit;
    this.cellPrivacy = cellPrivacy;
    this.cellUpdate = cellUpdate;
    this.lSetting = lSetting;
    this.scrollView = scrollView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFragmentUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFragmentUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it. The
    // inflater's own attach flag stays false so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.v_fragment_user_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFragmentUserSettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    // Required views are checked in field order. For example, if lSetting is absent the message
    // names lSetting even when tvVersion is absent too.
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

      // Optional: not present in every configuration of this layout.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      // The scrollView lookup uses its id directly and leaves id unchanged, so it can never be the
      // name in the error message. A null result from it passes straight into the holder.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All seven required views exist here; scrollView may still be null.
      return new VFragmentUserSettingsLayoutBinding((ConstraintLayout) rootView, cellChangePsd,
          cellDeleteAccount, cellExit, cellPrivacy, cellUpdate, lSetting, scrollView, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
