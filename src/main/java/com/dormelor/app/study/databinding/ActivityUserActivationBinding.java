/*
 * Binds the activity_user_activation layout: a ConstraintLayout root with a TextView tvStart, four
 * VProfileLayout children, a VTopLayout and a TextView tvTitle that may be absent. bind checks the
 * required children in order and throws a NullPointerException naming the first one missing. It
 * looks up tvTitle without that check and stores null when it is absent. Callers reach the views
 * through the final fields after inflate or bind.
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
import com.dormelor.app.study.ui.components.VProfileLayout;
import com.dormelor.app.study.ui.components.VTopLayout;

public final class ActivityUserActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvStart;

  /**
   * The only nullable field here, so callers must check it for null before use; bind stores null
   * when the tree has no view with this id.
   */
  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final VProfileLayout vCode;

  @NonNull
  public final VProfileLayout vGender;

  @NonNull
  public final VProfileLayout vGrade;

  @NonNull
  public final VProfileLayout vName;

  @NonNull
  public final VTopLayout vTop;

  /**
   * Private so only bind creates instances; tvTitle is the one argument allowed to be null.
   */
  private ActivityUserActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView tvStart, @Nullable TextView tvTitle,
      @NonNull VProfileLayout vCode, @NonNull VProfileLayout vGender,
      @NonNull VProfileLayout vGrade, @NonNull VProfileLayout vName, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.main = main;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.vCode = vCode;
    this.vGender = vGender;
    this.vGrade = vGrade;
    this.vName = vName;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
          }

  @NonNull
  public static ActivityUserActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ActivityUserActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind gets the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
          }
    return bind(root);
        }

  @NonNull
  public static ActivityUserActivationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // main is the root itself, taken by cast, so it needs no id and no null check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      // The tvTitle lookup above leaves id untouched, so a failure is always reported for a
      // required view such as vCode, never for tvTitle.
      id = R.id.vCode;
      VProfileLayout vCode = ViewBindings.findChildViewById(rootView, id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.vGender;
      VProfileLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.vGrade;
      VProfileLayout vGrade = ViewBindings.findChildViewById(rootView, id);
      if (vGrade == null) {
        break missingId;
      }

      id = R.id.vName;
      VProfileLayout vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // tvTitle is passed through as found, whether null or not.
      return new ActivityUserActivationBinding((ConstraintLayout) rootView, main, tvStart, tvTitle,
          vCode, vGender, vGrade, vName, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
