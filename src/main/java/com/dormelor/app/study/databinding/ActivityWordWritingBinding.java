/*
 * Holds typed references to the views of the activity_word_writing layout so code can use them as
 * final fields. The inflate overloads build the tree and hand its root to bind. bind searches
 * under that root for each required id in field order, throws a NullPointerException naming the
 * first one it cannot find, and otherwise builds the binding through the private constructor. The
 * root must be a ConstraintLayout; it is kept privately for getRoot and also exposed as main, so
 * both return the same object.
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

/**
 * Created only through bind, so each field holds a view that was present when the binding was
 * made; the fields are final, so a view replaced later in the hierarchy is not reflected here.
 */
public final class ActivityWordWritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivStroke;

  @NonNull
  public final LinearLayout lLeft;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvBottomTips;

  /**
   * Declared as VFontStyleTextView although its name starts with tv like the plain TextView
   * fields; the lookup of tvContent in bind uses the same type, so the two must change together.
   */
  @NonNull
  public final VFontStyleTextView tvContent;

  @NonNull
  public final TextView tvFlowerCount;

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

  /**
   * The argument order must match the call at the end of bind; many neighbouring parameters share
   * a type, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityWordWritingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clShare,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flView, @NonNull ImageView ivBg,
      @NonNull ImageView ivStroke, @NonNull LinearLayout lLeft, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvEvaluate, @NonNull RecyclerView rvWords,
      @NonNull TextView tvBottomTips, @NonNull VFontStyleTextView tvContent,
      @NonNull TextView tvFlowerCount, @NonNull TextView tvPingyin, @NonNull VFontStyleTextView vRadical,
      @NonNull VFontStyleTextView vStroke, @NonNull VFontStyleTextView vStrokeCount,
      @NonNull VFontStyleTextView vStructure, @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.clShare = clShare;
    this.flContent = flContent;
    this.flView = flView;
    this.ivBg = ivBg;
    this.ivStroke = ivStroke;
    this.lLeft = lLeft;
    this.main = main;
    this.rvEvaluate = rvEvaluate;
    this.rvWords = rvWords;
    this.tvBottomTips = tvBottomTips;
    this.tvContent = tvContent;
    this.tvFlowerCount = tvFlowerCount;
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
  public static ActivityWordWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which bind
    // needs; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_word_writing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordWritingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id name.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the missing
    // view; btnSubmit is checked first and vTop last, so when several views are absent, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.btnSubmit;
      // The generic result is cast to the declared local type, so a view of another class under
      // this id fails with ClassCastException, not the NullPointerException below.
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

      id = R.id.ivStroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.lLeft;
      LinearLayout lLeft = ViewBindings.findChildViewById(rootView, id);
      if (lLeft == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. It runs after the first eight lookups, so a wrong root
      // type shows up as ClassCastException only if btnSubmit through lLeft were all found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvEvaluate;
      RecyclerView rvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tvContent;
      VFontStyleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFlowerCount;
      TextView tvFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerCount == null) {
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

      // rootView is cast again for the private field, so getRoot() and main return the same view.
      return new ActivityWordWritingBinding((ConstraintLayout) rootView, btnSubmit, clMain, clShare,
          flContent, flView, ivBg, ivStroke, lLeft, main, rvEvaluate, rvWords, tvBottomTips,
          tvContent, tvFlowerCount, tvPingyin, vRadical, vStroke, vStrokeCount, vStructure, vTop);
    }
    // Example: if rvWords is missing but every earlier view is found, id is R.id.rvWords and the
    // message ends in id/rvWords.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
