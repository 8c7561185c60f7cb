/*
 * Wraps the v_item_record_card_layout tree in a holder of its root ConstraintLayout and eight
 * required children: two ConstraintLayouts, an ImageView, four TextViews and a VFontStyleTextView.
 * inflate creates the tree and passes it to bind, and bind looks each child up by id in field
 * order. It builds the holder only when all eight are found. Otherwise the first missing id ends
 * the lookups and becomes a NullPointerException message, so a layout that drops or renames a
 * child fails at bind time rather than at first use of the field.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.VFontStyleTextView;

public final class VItemRecordCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cWord;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout panelState;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPingyin;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VFontStyleTextView vFont;

  /**
   * Private; bind calls it only after all eight null checks pass, so no field can hold null.
   */
  private VItemRecordCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cWord, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout panelState, @NonNull TextView tvDate, @NonNull TextView tvPingyin,
      @NonNull TextView tvRecordStatus, @NonNull TextView tvTime,
      @NonNull VFontStyleTextView vFont) {
    this.rootView = rootView;
    this.cWord = cWord;
    this.ivBg = ivBg;
    this.panelState = panelState;
    this.tvDate = tvDate;
    this.tvPingyin = tvPingyin;
    this.tvRecordStatus = tvRecordStatus;
    this.tvTime = tvTime;
    this.vFont = vFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemRecordCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VItemRecordCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_item_record_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemRecordCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Order decides the message: with tvDate and vFont both absent, the exception names tvDate,
    // the earlier lookup, and vFont is never searched.
    missingId: {
      id = R.id.cWord;
      ConstraintLayout cWord = ViewBindings.findChildViewById(rootView, id);
      if (cWord == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.panelState;
      ConstraintLayout panelState = ViewBindings.findChildViewById(rootView, id);
      if (panelState == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPingyin;
      TextView tvPingyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyin == null) {
        break missingId;
      }

      id = R.id.tvRecordStatus;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vFont;
      // The lookup is generic, so the assignment casts the found view; a view with this id but of
      // another class throws ClassCastException here rather than being reported as missing.
      VFontStyleTextView vFont = ViewBindings.findChildViewById(rootView, id);
      if (vFont == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout root; another root type throws
      // ClassCastException after all lookups succeeded.
      return new VItemRecordCardLayoutBinding((ConstraintLayout) rootView, cWord, ivBg, panelState,
          tvDate, tvPingyin, tvRecordStatus, tvTime, vFont);
    }
    // id still holds the failed lookup's id, because each break follows its own assignment;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
