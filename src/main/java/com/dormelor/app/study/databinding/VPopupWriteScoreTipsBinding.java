/*
 * Binds the inflated v_popup_write_score_tips layout to typed references, so callers can reach its
 * fifteen child views without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves every child by id in a fixed order and builds the instance
 * through the private constructor only after all of them are found. The result keeps a video
 * player, a radar chart, a signature view, text views, images and panels in final fields that are
 * set once, so a binding either holds the whole layout or is never created.
 */
package com.dormelor.app.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.study.R;
import com.dormelor.app.study.ui.components.paint.VFontStyleTextView;
import com.dormelor.app.study.ui.components.paint.v2.VSignatureView;
import com.dormelor.app.study.ui.components.player.NormalGSYVideoPlayer;
import com.github.mikephil.charting.charts.RadarChart;

public final class VPopupWriteScoreTipsBinding implements ViewBinding {
  /**
   * The same view that bind received, exposed only through getRoot. Its declared type requires the
   * layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgCurrent;

  @NonNull
  public final ImageView ivBgScore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout panelScore;

  @NonNull
  public final ConstraintLayout panelVideo;

  @NonNull
  public final NormalGSYVideoPlayer player;

  @NonNull
  public final RadarChart scoreChart;

  @NonNull
  public final TextView tvAiTab;

  @NonNull
  public final VFontStyleTextView tvContent;

  @NonNull
  public final TextView tvContentScore;

  @NonNull
  public final TextView tvVideoTab;

  @NonNull
  public final VSignatureView vSignatureView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before this runs.
   */
  private VPopupWriteScoreTipsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clTop,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgCurrent, @NonNull ImageView ivBgScore,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout panel,
      @NonNull ConstraintLayout panelScore, @NonNull ConstraintLayout panelVideo,
      @NonNull NormalGSYVideoPlayer player, @NonNull RadarChart scoreChart,
      @NonNull TextView tvAiTab, @NonNull VFontStyleTextView tvContent,
      @NonNull TextView tvContentScore, @NonNull TextView tvVideoTab,
      @NonNull VSignatureView vSignatureView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.ivBgCurrent = ivBgCurrent;
    this.ivBgScore = ivBgScore;
    this.ivClose = ivClose;
    this.panel = panel;
    this.panelScore = panelScore;
    this.panelVideo = panelVideo;
    this.player = player;
    this.scoreChart = scoreChart;
    this.tvAiTab = tvAiTab;
    this.tvContent = tvContent;
    this.tvContentScore = tvContentScore;
    this.tvVideoTab = tvVideoTab;
    this.vSignatureView = vSignatureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes produce no LayoutParams and the view stays
   * detached until the caller places it.
   */
  @NonNull
  public static VPopupWriteScoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   * Inflating with attachToRoot false and adding afterwards lets the inflater build LayoutParams
   * that suit parent, while bind still gets the layout's own root rather than the parent.
   */
  @NonNull
  public static VPopupWriteScoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_popup_write_score_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, not only on the output of inflate. The final cast
   * throws ClassCastException if the root is not a ConstraintLayout, and each typed local throws
   * the same exception if the view under its id is of another class.
   */
  @NonNull
  public static VPopupWriteScoreTipsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves through one break, which skips the constructor and reaches the error
    // path below with id still holding the view that failed.
    missingId: {
      id = R.id.clTop;
      CardView clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgCurrent;
      ImageView ivBgCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCurrent == null) {
        break missingId;
      }

      id = R.id.ivBgScore;
      ImageView ivBgScore = ViewBindings.findChildViewById(rootView, id);
      if (ivBgScore == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panelScore;
      ConstraintLayout panelScore = ViewBindings.findChildViewById(rootView, id);
      if (panelScore == null) {
        break missingId;
      }

      id = R.id.panelVideo;
      ConstraintLayout panelVideo = ViewBindings.findChildViewById(rootView, id);
      if (panelVideo == null) {
        break missingId;
      }

      id = R.id.player;
      NormalGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.scoreChart;
      RadarChart scoreChart = ViewBindings.findChildViewById(rootView, id);
      if (scoreChart == null) {
        break missingId;
      }

      id = R.id.tvAiTab;
      TextView tvAiTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTab == null) {
        break missingId;
      }

      id = R.id.tvContent;
      VFontStyleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentScore;
      TextView tvContentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvContentScore == null) {
        break missingId;
      }

      id = R.id.tvVideoTab;
      TextView tvVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTab == null) {
        break missingId;
      }

      id = R.id.vSignatureView;
      VSignatureView vSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (vSignatureView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so no field of the instance is
      // ever null.
      return new VPopupWriteScoreTipsBinding((ConstraintLayout) rootView, clTop, ivBg, ivBgCurrent,
          ivBgScore, ivClose, panel, panelScore, panelVideo, player, scoreChart, tvAiTab, tvContent,
          tvContentScore, tvVideoTab, vSignatureView);
    }
    // Resolves the number to a full resource name of the form package:id/entry. For example, if
    // tvVideoTab is absent, the thirteen lookups before it pass, the fourteenth breaks, and the
    // message names tvVideoTab: the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception instead of a null return, which is what lets every
    // field be declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
