/*
 * Binds the agreements-and-privacy screen layout, exposing two VCellLayout rows, the top bar vTop
 * and the root. inflate creates the tree and passes it to bind, which looks up cellAgreements,
 * cellPrivacy and vTop in that order and throws on the first one that is absent. main is the root
 * itself, and all fields are final and set once by the private constructor.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VCellLayout;
import com.dormelor.app.study.ui.components.VTopLayout;

/**
 * 协议/隐私.
*/
public final class ActivityUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VCellLayout cellAgreements;

  @NonNull
  public final VCellLayout cellPrivacy;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final VTopLayout vTop;

  private ActivityUserPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull VCellLayout cellAgreements, @NonNull VCellLayout cellPrivacy,
      @NonNull ConstraintLayout main, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.cellAgreements = cellAgreements;
    this.cellPrivacy = cellPrivacy;
    this.main = main;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, if asked for, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break from this block leaves it naming the missing
    // view. With cellPrivacy absent, the message ends in cellPrivacy's resource name.
    missingId: {
      id = R.id.cellAgreements;
      VCellLayout cellAgreements = ViewBindings.findChildViewById(rootView, id);
      if (cellAgreements == null) {
        break missingId;
      }

      id = R.id.cellPrivacy;
      VCellLayout cellPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacy == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ActivityUserPrivacyBinding((ConstraintLayout) rootView, cellAgreements, cellPrivacy,
          main, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
