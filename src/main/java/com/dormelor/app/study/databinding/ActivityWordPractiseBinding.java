/*
 * Holds typed references to the views of the activity_word_practise layout. The root must be a
 * ConstraintLayout and is kept both privately for getRoot and publicly as main. The inflate
 * overloads build the tree and pass its root to bind. bind looks up rvGroup, vTop and vTopTabs in
 * that order and throws a NullPointerException naming the first absent id.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;
import com.dormelor.app.study.ui.components.VTopTabsLayout;

public final class ActivityWordPractiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final VTopLayout vTop;

  @NonNull
  public final VTopTabsLayout vTopTabs;

  private ActivityWordPractiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvGroup, @NonNull VTopLayout vTop,
      @NonNull VTopTabsLayout vTopTabs) {
    this.rootView = rootView;
    this.main = main;
    this.rvGroup = rvGroup;
    this.vTop = vTop;
    this.vTopTabs = vTopTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts; when
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_word_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordPractiseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id name.
    int id;
    missingId: {
      // main is the root cast, done before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vTopTabs;
      VTopTabsLayout vTopTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTopTabs == null) {
        break missingId;
      }

      return new ActivityWordPractiseBinding((ConstraintLayout) rootView, main, rvGroup, vTop,
          vTopTabs);
    }
    // id holds whichever lookup returned null, for example R.id.vTop when rvGroup was found but
    // vTop was not, and getResourceName turns it into the entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
