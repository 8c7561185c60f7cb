/*
 * Binds v_fragment_word_writing_layout, whose NestedScrollView root holds a FrameLayout, a
 * RecyclerView and a VSignatureViewX. inflate creates the tree and calls bind, which finds the
 * three children by id and throws naming the first missing one. The scrollView field and getRoot
 * refer to the same object, since bind takes the scroll view from the root rather than searching
 * for it.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.v2.VSignatureViewX;

public final class VFragmentWordWritingLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout rlMain;

  @NonNull
  public final RecyclerView rvWords;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VSignatureViewX vSignatureView;

  private VFragmentWordWritingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout rlMain, @NonNull RecyclerView rvWords,
      @NonNull NestedScrollView scrollView, @NonNull VSignatureViewX vSignatureView) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.rvWords = rvWords;
    this.scrollView = scrollView;
    this.vSignatureView = vSignatureView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VFragmentWordWritingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFragmentWordWritingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps bind working on the NestedScrollView root; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.v_fragment_word_writing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFragmentWordWritingLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.rlMain;
      FrameLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      // The scroll view is the root itself. findChildViewById searches beneath the root, so the
      // scroll view is taken by casting instead, and no null check is needed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.vSignatureView;
      VSignatureViewX vSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (vSignatureView == null) {
        break missingId;
      }

      return new VFragmentWordWritingLayoutBinding((NestedScrollView) rootView, rlMain, rvWords,
          scrollView, vSignatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
