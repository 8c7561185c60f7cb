/*
 * Binds the views of the activity_share layout into one object, so callers reach each view through
 * a typed final field instead of repeated id lookups. Either inflate method creates the view tree
 * and hands it to bind. bind finds every required child by id, wraps the shareBottom child in its
 * own VPopupBottomShareBinding, and passes them all to the private constructor. If any required
 * child is absent, bind stops at the first one and throws a NullPointerException naming its
 * resource, so an instance is built only when every field has a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the same object as main, because
   * both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cCenter;

  @NonNull
  public final ConstraintLayout cTop;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArtLogo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivConnector;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWordScore;

  @NonNull
  public final LinearLayout lCount;

  @NonNull
  public final View line;

  /**
   * Same ConstraintLayout as rootView: bind casts the root instead of searching for a child, so
   * this field never refers to a separate view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvWords;

  /**
   * A nested binding rather than a view, built over the shareBottom child, so the views inside
   * that part are reached as shareBottom's own fields.
   */
  @NonNull
  public final VPopupBottomShareBinding shareBottom;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView tvWordCountTitle;

  @NonNull
  public final TextView tvWordFlowerTitle;

  @NonNull
  public final TextView tvWordReward;

  @NonNull
  public final TextView tvWordRewardTitle;

  @NonNull
  public final TextView tvWordTips;

  @NonNull
  public final ConstraintLayout vTop;

  /**
   * Private so instances come only from bind, which has already found every argument and checked
   * it for null.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cCenter,
      @NonNull ConstraintLayout cTop, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivArtLogo, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomLogo, @NonNull ImageView ivConnector, @NonNull ImageView ivFlower,
      @NonNull ImageView ivPen, @NonNull ImageView ivReward, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWordScore, @NonNull LinearLayout lCount, @NonNull View line,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvWords,
      @NonNull VPopupBottomShareBinding shareBottom, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvEvaluate, @NonNull TextView tvFlowerCount, @NonNull TextView tvName,
      @NonNull TextView tvWordCount, @NonNull TextView tvWordCountTitle,
      @NonNull TextView tvWordFlowerTitle, @NonNull TextView tvWordReward,
      @NonNull TextView tvWordRewardTitle, @NonNull TextView tvWordTips,
      @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.cCenter = cCenter;
    this.cTop = cTop;
    this.clMain = clMain;
    this.ivArtLogo = ivArtLogo;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBottomLogo = ivBottomLogo;
    this.ivConnector = ivConnector;
    this.ivFlower = ivFlower;
    this.ivPen = ivPen;
    this.ivReward = ivReward;
    this.ivWechat = ivWechat;
    this.ivWordScore = ivWordScore;
    this.lCount = lCount;
    this.line = line;
    this.main = main;
    this.rvWords = rvWords;
    this.shareBottom = shareBottom;
    this.tvCenterTitle = tvCenterTitle;
    this.tvEvaluate = tvEvaluate;
    this.tvFlowerCount = tvFlowerCount;
    this.tvName = tvName;
    this.tvWordCount = tvWordCount;
    this.tvWordCountTitle = tvWordCountTitle;
    this.tvWordFlowerTitle = tvWordFlowerTitle;
    this.tvWordReward = tvWordReward;
    this.tvWordRewardTitle = tvWordRewardTitle;
    this.tvWordTips = tvWordTips;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
          }

  /**
   * Shortcut with no parent and no attaching, so the returned root has no parent yet and the
   * caller must place it on screen.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but attaching
    // is always false here. Adding is done by hand below, so bind always receives the layout's own
    // root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
          }
    return bind(root);
        }

  /**
   * Throws a NullPointerException naming the first missing required id. It throws a
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The label lets a failed lookup jump straight past the return to the error code, skipping
    // every lookup after it.
    missingId:
    {
      // id is assigned before each lookup so that, at a break, it holds the id that failed. For
      // example, if cCenter is found but cTop is not, id equals R.id.cTop when the block exits and
      // the message names cTop.
      id = R.id.cCenter;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has the id.
      ConstraintLayout cCenter = ViewBindings.findChildViewById(rootView, id);
      if (cCenter == null) {
        break missingId;
      }

      id = R.id.cTop;
      ConstraintLayout cTop = ViewBindings.findChildViewById(rootView, id);
      if (cTop == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivArtLogo;
      ImageView ivArtLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivArtLogo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomLogo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.ivConnector;
      ImageView ivConnector = ViewBindings.findChildViewById(rootView, id);
      if (ivConnector == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ivPen;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ivWordScore;
      ImageView ivWordScore = ViewBindings.findChildViewById(rootView, id);
      if (ivWordScore == null) {
        break missingId;
      }

      id = R.id.lCount;
      LinearLayout lCount = ViewBindings.findChildViewById(rootView, id);
      if (lCount == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup for main because it is the root itself. This step cannot report a missing id; it
      // fails only if the root has another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.shareBottom;
      // Fetched as a plain View because it is the top of another layout's view tree. The null
      // check still runs before that view is handed to the nested binding.
      View shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }
      // Hands only the subtree rooted at shareBottom to VPopupBottomShareBinding.bind, which does
      // that part's own lookups.
      VPopupBottomShareBinding binding_shareBottom = VPopupBottomShareBinding.bind(shareBottom);

      id = R.id.tvCenterTitle;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvFlowerCount;
      TextView tvFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.tvWordCountTitle;
      TextView tvWordCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCountTitle == null) {
        break missingId;
      }

      id = R.id.tvWordFlowerTitle;
      TextView tvWordFlowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordFlowerTitle == null) {
        break missingId;
      }

      id = R.id.tvWordReward;
      TextView tvWordReward = ViewBindings.findChildViewById(rootView, id);
      if (tvWordReward == null) {
        break missingId;
      }

      id = R.id.tvWordRewardTitle;
      TextView tvWordRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvWordTips;
      TextView tvWordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTips == null) {
        break missingId;
      }

      id = R.id.vTop;
      ConstraintLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Argument order must match the constructor
      // exactly: many parameters share a type, so a swap would compile but bind the wrong view.
      return new ActivityShareBinding((ConstraintLayout) rootView, cCenter, cTop, clMain, ivArtLogo,
          ivAvatar, ivBack, ivBottomLogo, ivConnector, ivFlower, ivPen, ivReward, ivWechat,
          ivWordScore, lCount, line, main, rvWords, binding_shareBottom, tvCenterTitle, tvEvaluate,
          tvFlowerCount, tvName, tvWordCount, tvWordCountTitle, tvWordFlowerTitle, tvWordReward,
          tvWordRewardTitle, tvWordTips, vTop);
    }
    // getResourceName turns the int id back into its full name, of the form package:id/entry, so
    // the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
