/*
 * Binds the v_popup_student_reward layout: fifteen child views of a ConstraintLayout root, namely
 * an ImageView, four LinearLayouts, nine TextViews and one plain View. Callers get the binding
 * from either inflate overload or by calling bind on an already inflated tree. bind resolves every
 * child in a fixed sequence and passes all of them, with the root, to the private constructor. A
 * single missing id stops the sequence and makes bind throw instead of returning a partial
 * binding.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class VPopupStudentRewardBinding implements ViewBinding {
  /**
   * The root is returned by getRoot. bind obtains it by casting, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout lFinish;

  @NonNull
  public final LinearLayout lMain;

  @NonNull
  public final LinearLayout lSure;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvPractiseCount;

  @NonNull
  public final TextView tvPractiseReward;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so any view class carrying the vline id satisfies bind. Every other
   * field needs its id to belong to the exact class declared or a subclass of it.
   */
  @NonNull
  public final View vline;

  /**
   * The constructor is private, so bind is the only way to create an instance. By then all sixteen
   * arguments have been checked to be non-null.
   */
  private VPopupStudentRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShare,
      @NonNull LinearLayout lFinish, @NonNull LinearLayout lMain, @NonNull LinearLayout lSure,
      @NonNull LinearLayout llAlert, @NonNull TextView tvFinish, @NonNull TextView tvFlowerCount,
      @NonNull TextView tvPractiseCount, @NonNull TextView tvPractiseReward,
      @NonNull TextView tvRestore, @NonNull TextView tvReward, @NonNull TextView tvRewardCount,
      @NonNull TextView tvSure, @NonNull TextView tvTime, @NonNull View vline) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.lFinish = lFinish;
    this.lMain = lMain;
    this.lSure = lSure;
    this.llAlert = llAlert;
    this.tvFinish = tvFinish;
    this.tvFlowerCount = tvFlowerCount;
    this.tvPractiseCount = tvPractiseCount;
    this.tvPractiseReward = tvPractiseReward;
    this.tvRestore = tvRestore;
    this.tvReward = tvReward;
    this.tvRewardCount = tvRewardCount;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VPopupStudentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the root's own layout_ attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPopupStudentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent only provides layout params, and
    // the addView call below performs any attach.
    View root = inflater.inflate(R.layout.v_popup_student_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPopupStudentRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivShare;
      // Fifteen lookups follow in this order, and each one exits the labeled block on a null
      // result. For example, if tvTime and vline are both absent, the block breaks at tvTime with
      // id set to R.id.tvTime, and vline is never looked up.
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lFinish;
      // The result is cast to LinearLayout on assignment, so an lFinish id placed on a different
      // view class fails here with ClassCastException instead of the missing-view error.
      LinearLayout lFinish = ViewBindings.findChildViewById(rootView, id);
      if (lFinish == null) {
        break missingId;
      }

      id = R.id.lMain;
      LinearLayout lMain = ViewBindings.findChildViewById(rootView, id);
      if (lMain == null) {
        break missingId;
      }

      id = R.id.lSure;
      LinearLayout lSure = ViewBindings.findChildViewById(rootView, id);
      if (lSure == null) {
        break missingId;
      }

      id = R.id.llAlert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvFlowerCount;
      TextView tvFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tvPractiseCount;
      TextView tvPractiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseCount == null) {
        break missingId;
      }

      id = R.id.tvPractiseReward;
      TextView tvPractiseReward = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseReward == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardCount;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vline;
      // This is the last check. Passing it guarantees that every lookup succeeded before the
      // constructor runs.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly. Several of them share
      // the TextView type, so a swap would compile and silently bind the wrong views.
      return new VPopupStudentRewardBinding((ConstraintLayout) rootView, ivShare, lFinish, lMain,
          lSure, llAlert, tvFinish, tvFlowerCount, tvPractiseCount, tvPractiseReward, tvRestore,
          tvReward, tvRewardCount, tvSure, tvTime, vline);
    }
    // The name comes from the root's Resources, so it reports the id as declared in the package
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
