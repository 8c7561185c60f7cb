/*
 * Binds the v_fragment_user_pofile_layout tree, whose root is a NestedScrollView, to three text
 * views and four VProfileLayout rows. inflate creates the tree and calls bind, which finds each of
 * the seven children by id in field order. The holder is built only if all seven are present. A
 * missing view aborts with a NullPointerException naming it, and a root of another type fails the
 * cast. After construction the fields are final and point to the same views as the tree under
 * getRoot.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VProfileLayout;

public final class VFragmentUserPofileLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvChangeStudent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VProfileLayout vAvatar;

  @NonNull
  public final VProfileLayout vGender;

  @NonNull
  public final VProfileLayout vGrade;

  @NonNull
  public final VProfileLayout vName;

  private VFragmentUserPofileLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvChangeStudent, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull VProfileLayout vAvatar, @NonNull VProfileLayout vGender,
      @NonNull VProfileLayout vGrade, @NonNull VProfileLayout vName) {
    this.rootView = rootView;
    this.tvChangeStudent = tvChangeStudent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vAvatar = vAvatar;
    this.vGender = vGender;
    this.vGrade = vGrade;
    this.vName = vName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VFragmentUserPofileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFragmentUserPofileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null only when attachToParent is false. When a parent is given, the root gets
    // that container's layout params even if it is left unattached.
    View root = inflater.inflate(R.layout.v_fragment_user_pofile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFragmentUserPofileLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    // Seven lookups, one per field, each stopping at the first miss. For example, if vGender and
    // vName are both absent, the message names vGender because it is checked earlier.
    missingId: {
      id = R.id.tvChangeStudent;
      TextView tvChangeStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeStudent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      VProfileLayout vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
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

      // Reached only after all seven checks pass, and the root cast needs a NestedScrollView top
      // element. Each child lookup is typed by its variable, so a child of the wrong class fails
      // with ClassCastException rather than the missing-view error.
      return new VFragmentUserPofileLayoutBinding((NestedScrollView) rootView, tvChangeStudent,
          tvSure, tvTitle, vAvatar, vGender, vGrade, vName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
