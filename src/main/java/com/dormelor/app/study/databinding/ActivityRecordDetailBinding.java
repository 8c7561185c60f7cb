/*
 * Wraps the activity_record_detail layout, exposing its root ConstraintLayout and twenty child
 * views, several of them app-specific VFontStyleTextView and VTopLayout types, as typed final
 * fields. inflate creates the tree and delegates to bind. bind resolves each id in declaration
 * order and either builds the binding or throws, naming the first id it could not find. The field
 * main is the root itself rather than a looked-up child.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dormelor.app.study.ui.components.VTopLayout;
import com.dormelor.app.study.ui.components.paint.VFontStyleTextView;

public final class ActivityRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final LinearLayout lFlower;

  @NonNull
  public final LinearLayout lLeft;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvWords;

  /**
   * The lookup's generic return is cast to VFontStyleTextView, so the layout must use that class
   * or a subclass for this id.
   */
  @NonNull
  public final VFontStyleTextView tvContent;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvPingyin;

  @NonNull
  public final VFontStyleTextView vRadical;

  @NonNull
  public final VFontStyleTextView vStroke;

  @NonNull
  public final VFontStyleTextView vStrokeCount;

  @NonNull
  public final VFontStyleTextView vStructure;

  @NonNull
  public final VTopLayout vTop;

  private ActivityRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clShare, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flView, @NonNull ImageView ivBg, @NonNull ImageView ivShare,
      @NonNull ImageView ivStroke, @NonNull LinearLayout lFlower, @NonNull LinearLayout lLeft,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvWords,
      @NonNull VFontStyleTextView tvContent, @NonNull TextView tvFlower,
      @NonNull TextView tvPingyin, @NonNull VFontStyleTextView vRadical,
      @NonNull VFontStyleTextView vStroke, @NonNull VFontStyleTextView vStrokeCount,
      @NonNull VFontStyleTextView vStructure, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.clShare = clShare;
    this.flContent = flContent;
    this.flView = flView;
    this.ivBg = ivBg;
    this.ivShare = ivShare;
    this.ivStroke = ivStroke;
    this.lFlower = lFlower;
    this.lLeft = lLeft;
    this.main = main;
    this.rvWords = rvWords;
    this.tvContent = tvContent;
    this.tvFlower = tvFlower;
    this.tvPingyin = tvPingyin;
    this.vRadical = vRadical;
    this.vStroke = vStroke;
    this.vStrokeCount = vStrokeCount;
    this.vStructure = vStructure;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root's layout_* attributes are
    // then not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent. Attaching, when
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block with id still set to its id. Only the return at the
    // end leaves the block when everything was found.
    missingId: {
      id = R.id.btnSubmit;
      // Like every lookup here, a view with the right id but the wrong class throws
      // ClassCastException at this assignment instead of the missing-view exception.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flView;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.lFlower;
      LinearLayout lFlower = ViewBindings.findChildViewById(rootView, id);
      if (lFlower == null) {
        break missingId;
      }

      id = R.id.lLeft;
      LinearLayout lLeft = ViewBindings.findChildViewById(rootView, id);
      if (lLeft == null) {
        break missingId;
      }

      // No id lookup, so id still names lLeft. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvContent;
      VFontStyleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFlower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tvPingyin;
      TextView tvPingyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyin == null) {
        break missingId;
      }

      id = R.id.vRadical;
      VFontStyleTextView vRadical = ViewBindings.findChildViewById(rootView, id);
      if (vRadical == null) {
        break missingId;
      }

      id = R.id.vStroke;
      VFontStyleTextView vStroke = ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      id = R.id.vStrokeCount;
      VFontStyleTextView vStrokeCount = ViewBindings.findChildViewById(rootView, id);
      if (vStrokeCount == null) {
        break missingId;
      }

      id = R.id.vStructure;
      VFontStyleTextView vStructure = ViewBindings.findChildViewById(rootView, id);
      if (vStructure == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The order must match the constructor's parameters. rootView is passed both as the root
      // and, through main, as the main field.
      return new ActivityRecordDetailBinding((ConstraintLayout) rootView, btnSubmit, clMain, clShare,
          flContent, flView, ivBg, ivShare, ivStroke, lFlower, lLeft, main, rvWords, tvContent,
          tvFlower, tvPingyin, vRadical, vStroke, vStrokeCount, vStructure, vTop);
    }
    // For example, if vStroke were absent, every earlier lookup succeeds, the vStroke check breaks
    // out, and the message names the vStroke resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
