/*
 * Holds typed references to the views of the activity_word_detail layout, so callers reach each
 * child through a final field instead of looking it up by id. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds every required child under that root, stops at
 * the first absent one with a NullPointerException naming its id, and otherwise passes them all to
 * the private constructor. The root must be a ConstraintLayout; getRoot and the main field both
 * return that same object, and no field changes after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.VTopLayout;
import com.dormelor.app.study.ui.components.paint.VFontStyleTextView;
import com.dormelor.app.study.ui.components.player.NormalGSYVideoPlayer;

/**
 * Can only be created through bind, so every public field except main holds a view that was found
 * by id under the root when the binding was made.
 */
public final class ActivityWordDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, kept private and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clLeft;

  @NonNull
  public final CardView clTop;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final FrameLayout flView1;

  @NonNull
  public final FrameLayout flView2;

  /**
   * Field names are camel-case forms of the layout ids, so this one comes from iv_background, and
   * tvStart1, tvStart2 and tvStore come from tv_start1, tv_start2 and tv_store; renaming an id in
   * the layout means changing its lookup in bind.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackground1;

  @NonNull
  public final ImageView ivBackground2;

  /**
   * Not looked up by id: bind stores the root itself here, so main and getRoot() are the same
   * view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout next;

  @NonNull
  public final NormalGSYVideoPlayer player;

  @NonNull
  public final ConstraintLayout preview;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvPingyin;

  @NonNull
  public final TextView tvPingyin1;

  @NonNull
  public final TextView tvPingyin2;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final VFontStyleTextView vFont;

  @NonNull
  public final VFontStyleTextView vFont1;

  @NonNull
  public final VFontStyleTextView vFont2;

  @NonNull
  public final VTopLayout vTop;

  private ActivityWordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clLeft, @NonNull CardView clTop, @NonNull ConstraintLayout clUser,
      @NonNull FrameLayout flView, @NonNull FrameLayout flView1, @NonNull FrameLayout flView2,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBackground1,
      @NonNull ImageView ivBackground2, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout next, @NonNull NormalGSYVideoPlayer player,
      @NonNull ConstraintLayout preview, @NonNull RecyclerView rvRecord,
      @NonNull TextView tvPingyin, @NonNull TextView tvPingyin1, @NonNull TextView tvPingyin2,
      @NonNull TextView tvRecordTitle, @NonNull TextView tvStart, @NonNull TextView tvStart1,
      @NonNull TextView tvStart2, @NonNull TextView tvStore, @NonNull VFontStyleTextView vFont,
      @NonNull VFontStyleTextView vFont1, @NonNull VFontStyleTextView vFont2,
      @NonNull VTopLayout vTop) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clTop = clTop;
    this.clUser = clUser;
    this.flView = flView;
    this.flView1 = flView1;
    this.flView2 = flView2;
    this.ivBackground = ivBackground;
    this.ivBackground1 = ivBackground1;
    this.ivBackground2 = ivBackground2;
    this.main = main;
    this.next = next;
    this.player = player;
    this.preview = preview;
    this.rvRecord = rvRecord;
    this.tvPingyin = tvPingyin;
    this.tvPingyin1 = tvPingyin1;
    this.tvPingyin2 = tvPingyin2;
    this.tvRecordTitle = tvRecordTitle;
    this.tvStart = tvStart;
    this.tvStart1 = tvStart1;
    this.tvStart2 = tvStart2;
    this.tvStore = tvStore;
    this.vFont = vFont;
    this.vFont1 = vFont1;
    this.vFont2 = vFont2;
    this.vTop = vTop;
  }

  /**
   * Returns the ConstraintLayout the binding was built from, the same object as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build the root's layout params from and the
   * root comes back attached to nothing.
   */
  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params even when it is not
   * attached; a true attachToParent needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which bind needs in order to cast it and search beneath it.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent; bind below still runs on the root, not on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; if the root is not a ConstraintLayout,
   * the cast of main throws ClassCastException unless an earlier lookup has already failed.
   */
  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id name.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the id
    // that was not found. Lookups run in field order and only the first missing view is reported,
    // so fixing one can expose the next.
    missingId: {
      id = R.id.clLeft;
      // The generic result is cast to the local's declared type, so a view with this id but of
      // another class throws ClassCastException here rather than giving null.
      LinearLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clTop;
      CardView clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.flView;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.flView1;
      FrameLayout flView1 = ViewBindings.findChildViewById(rootView, id);
      if (flView1 == null) {
        break missingId;
      }

      id = R.id.flView2;
      FrameLayout flView2 = ViewBindings.findChildViewById(rootView, id);
      if (flView2 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background1;
      ImageView ivBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground1 == null) {
        break missingId;
      }

      id = R.id.iv_background2;
      ImageView ivBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground2 == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it can never break out of the block.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next;
      ConstraintLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.player;
      NormalGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.preview;
      ConstraintLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tvPingyin;
      TextView tvPingyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyin == null) {
        break missingId;
      }

      id = R.id.tvPingyin1;
      TextView tvPingyin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyin1 == null) {
        break missingId;
      }

      id = R.id.tvPingyin2;
      TextView tvPingyin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyin2 == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Example: if tv_start1 is absent after the eighteen earlier lookups succeed, id keeps this
      // value and the message ends in id/tv_start1, even though the field is named tvStart1.
      id = R.id.tv_start1;
      TextView tvStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart1 == null) {
        break missingId;
      }

      id = R.id.tv_start2;
      TextView tvStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.vFont;
      VFontStyleTextView vFont = ViewBindings.findChildViewById(rootView, id);
      if (vFont == null) {
        break missingId;
      }

      id = R.id.vFont1;
      VFontStyleTextView vFont1 = ViewBindings.findChildViewById(rootView, id);
      if (vFont1 == null) {
        break missingId;
      }

      id = R.id.vFont2;
      VFontStyleTextView vFont2 = ViewBindings.findChildViewById(rootView, id);
      if (vFont2 == null) {
        break missingId;
      }

      id = R.id.vTop;
      VTopLayout vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and main end up as the same
      // object.
      return new ActivityWordDetailBinding((ConstraintLayout) rootView, clLeft, clTop, clUser,
          flView, flView1, flView2, ivBackground, ivBackground1, ivBackground2, main, next, player,
          preview, rvRecord, tvPingyin, tvPingyin1, tvPingyin2, tvRecordTitle, tvStart, tvStart1,
          tvStart2, tvStore, vFont, vFont1, vFont2, vTop);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing id
    // as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; this line
    // runs only after a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
