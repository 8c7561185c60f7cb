/*
 * Binds v_fragment_word_writing_x_layout, a NestedScrollView root with one required RecyclerView.
 * inflate builds the tree and passes it to bind, which returns the holder or throws if the
 * RecyclerView id is absent under the root.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class VFragmentWordWritingXLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvWords;

  private VFragmentWordWritingXLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvWords) {
    this.rootView = rootView;
    this.rvWords = rvWords;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VFragmentWordWritingXLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFragmentWordWritingXLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.v_fragment_word_writing_x_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFragmentWordWritingXLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from rvWords, so the message always names that
    // id.
    missingId: {
      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      // The root cast needs a NestedScrollView top element.
      return new VFragmentWordWritingXLayoutBinding((NestedScrollView) rootView, rvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
