/*
 * Shows the result of a handwriting evaluation in a centred popup. The caller hands in an
 * EventEvaluateSuccess through setWordDetail, and onCreate reads it once to fill in the popup: the
 * word, a replay of its recorded dots on a VSignatureView, a video, the score with tier-specific
 * images and colour, and a radar chart of five sub-scores. Two tabs switch between the video panel
 * and the score panel. initRadarData styles the chart before setData fills it. The video player is
 * released both on the close button and in onDismiss.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMillis

import com.blankj.utilcode.util.LogUtils
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.events.EventEvaluateSuccess
import com.dormelor.app.study.ui.components.paint.v2.VSignatureView
import com.dormelor.app.study.utils.VStudyUtils
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.lxj.xpopup.core.CenterPopupView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VScoreTipsPopup(context: Context) :
    CenterPopupView(context) {
    /**
     * Every view field is lateinit and bound in onCreate, so reading one before the popup is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var vSignatureView: VSignatureView
    private lateinit var ivClose: ImageView
    private lateinit var ivBgCurrent: ImageView
    private lateinit var ivBgScore: ImageView
    private lateinit var tvContent: TextView
    private lateinit var tvContentScore: TextView
    private lateinit var player: StandardGSYVideoPlayer
    private lateinit var tvVideoTab: TextView
    private lateinit var tvAiTab: TextView
    private lateinit var panelVideo: ConstraintLayout
    private lateinit var panelScore: ConstraintLayout
    private lateinit var scoreChart: RadarChart

    /**
     * Read only inside onCreate, so setWordDetail must be called before the popup is shown; a
     * later call does not refresh views that were already filled.
     */
    private var detail: EventEvaluateSuccess? = null
    private var listener: OnSureClickListener? = null
    interface OnSureClickListener {
        fun onSure()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_write_score_tips
    }
    override fun onCreate() {
        super.onCreate()
        ivClose = findViewById(R.id.ivClose)
        ivBgCurrent = findViewById(R.id.ivBgCurrent)
        ivBgScore = findViewById(R.id.ivBgScore)
        tvContent = findViewById(R.id.tvContent)
        tvContentScore = findViewById(R.id.tvContentScore)
        tvVideoTab = findViewById(R.id.tvVideoTab)
        tvAiTab = findViewById(R.id.tvAiTab)
        panelVideo = findViewById(R.id.panelVideo)
        panelScore = findViewById(R.id.panelScore)
        vSignatureView = findViewById(R.id.vSignatureView)
        scoreChart = findViewById(R.id.scoreChart)
        player = findViewById(R.id.player)
        player.backButton.beGone()
        initRadarData(scoreChart)
        // The two tab handlers mirror each other: exactly one panel is visible, and the tab for
        // the visible panel gets the enabled background while the other gets the disabled one.
        tvVideoTab.setOnClickListener {
            panelScore.beGone()
            panelVideo.beVisible()
            tvVideoTab.setBackgroundResource(R.drawable.v_shape_btn_submit_enable_small)
            tvAiTab.setBackgroundResource(R.drawable.v_shape_btn_submit_disable_small)
        }
        tvAiTab.setOnClickListener {
            panelScore.beVisible()
            panelVideo.beGone()
            tvVideoTab.setBackgroundResource(R.drawable.v_shape_btn_submit_disable_small)
            tvAiTab.setBackgroundResource(R.drawable.v_shape_btn_submit_enable_small)
        }
        // Releasing the player before dismissing stops playback and frees it; onDismiss releases
        // it too when the popup closes by back or an outside tap.
        ivClose.setOnClickListener {
            player.release()
            dismiss()
        }
        // When detail is null, none of the block runs and every view keeps the content and colours
        // from the layout file.
        detail?.let {
            tvContent.setText(it.word)
            // The player is configured only when the nested detail is present; otherwise it stays
            // unconfigured but is still released on close and dismiss.
            it.detail?.let { item->
                initPlayer(player, item.video)
            }
            LogUtils.eTag("zvv-popup","onCreate--- : $it")
            // Every dot is posted with the same 300 ms delay, so they do not play out staggered;
            // once the delay passes they run back to back on the main thread, in list order.
            for (t in it.dots) {
                vSignatureView.postDelayed(
                    {
                        vSignatureView.onDotEvent(t)
                    }
                    , 300L
                )
            }
            tvContentScore.setText(it.score)
            setData(scoreChart, it)
            //设置图标以及背景色
            when(VStudyUtils.getScoreType(it.score)){
                WordScoreEnum.PERFECT -> {
                    Coil.imageLoader(ivBgCurrent.context).enqueue(ImageRequest.Builder(ivBgCurrent.context)
                        .data(R.mipmap.icon_word_evaluate_1)
                        .target(ivBgCurrent)
                        .build())
                    Coil.imageLoader(ivBgScore.context).enqueue(ImageRequest.Builder(ivBgScore.context)
                        .data(R.mipmap.icon_word_score_frame_1)
                        .target(ivBgScore)
                        .build())
                    tvContentScore.setTextColor(Color.parseColor("#63D165"))
                }

                WordScoreEnum.GOOD -> {
                    Coil.imageLoader(ivBgCurrent.context).enqueue(ImageRequest.Builder(ivBgCurrent.context)
                        .data(R.mipmap.icon_word_evaluate_2)
                        .target(ivBgCurrent)
                        .build())
                    Coil.imageLoader(ivBgScore.context).enqueue(ImageRequest.Builder(ivBgScore.context)
                        .data(R.mipmap.icon_word_score_frame_2)
                        .target(ivBgScore)
                        .build())
                    tvContentScore.setTextColor(Color.parseColor("#36ABF9"))
                }

                WordScoreEnum.NORMAL -> {
                    Coil.imageLoader(ivBgCurrent.context).enqueue(ImageRequest.Builder(ivBgCurrent.context)
                        .data(R.mipmap.icon_word_evaluate_3)
                        .target(ivBgCurrent)
                        .build())
                    Coil.imageLoader(ivBgScore.context).enqueue(ImageRequest.Builder(ivBgScore.context)
                        .data(R.mipmap.icon_word_score_frame_3)
                        .target(ivBgScore)
                        .build())
                    tvContentScore.setTextColor(Color.parseColor("#F3C302"))
                }

                WordScoreEnum.NOT_BAD -> {
                    Coil.imageLoader(ivBgCurrent.context).enqueue(ImageRequest.Builder(ivBgCurrent.context)
                        .data(R.mipmap.icon_word_evaluate_4)
                        .target(ivBgCurrent)
                        .build())
                    Coil.imageLoader(ivBgScore.context).enqueue(ImageRequest.Builder(ivBgScore.context)
                        .data(R.mipmap.icon_word_score_frame_4)
                        .target(ivBgScore)
                        .build())
                    tvContentScore.setTextColor(Color.parseColor("#FF463F"))
                }
                else ->{
                    Coil.imageLoader(ivBgCurrent.context).enqueue(ImageRequest.Builder(ivBgCurrent.context)
                        .data(R.mipmap.icon_word_evaluate_0)
                        .target(ivBgCurrent)
                        .build())
                }

            }
        }
    }


    /**
     * Builds the thumbnail with its own Coil ImageLoader that has VideoFrameDecoder registered, so
     * the frame at 3000 ms of the video at url becomes the preview image. The builder options are
     * then applied to the given player.
     */
    private fun initPlayer(videoPlayer: StandardGSYVideoPlayer, url: String) {
        val thumb = ImageView(context)
        thumb.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.Builder(thumb.context).components {
            add(VideoFrameDecoder.Factory())
        }.build().enqueue(ImageRequest.Builder(thumb.context).data(url).target(thumb)
            .videoFrameMillis(3000).build())
        // The show type is set on GSYVideoType itself rather than on videoPlayer, so it applies to
        // every GSY player created afterwards, not only this one.
        GSYVideoType.setShowType(-4)
        val gsyVideoOption = GSYVideoOptionBuilder()
        // The same url serves as the thumbnail source and the stream. Playback caches as it plays,
        // touch gestures are on, automatic rotation is off, and the callback overrides nothing.
        gsyVideoOption.setThumbImageView(thumb)
            .setUrl(url)
            .setCacheWithPlay(true)
            .setVideoTitle("")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setVideoAllCallBack(object : GSYSampleCallBack() {

            })
            .build(videoPlayer)
    }

    /**
     * Covers a dismiss by back press or an outside tap. After the close button, release runs a
     * second time here, following the call in its click handler.
     */
    override fun onDismiss() {
        super.onDismiss()
        player.release()
    }

    fun setWordDetail(detail: EventEvaluateSuccess?) {
        this.detail = detail
    }

    fun setOnSureClickListener(listener: OnSureClickListener) {
        this.listener = listener
    }

    /**
     * Sets fixed styling only, with no data, and runs once from onCreate before setData. Both axes
     * are pinned to the range 0 to 200 by explicit minimum and maximum.
     */
    private fun initRadarData(
        radarChart: RadarChart,
    ) {
        radarChart.setBackgroundColor(Color.WHITE)
        radarChart.description.isEnabled = false
        radarChart.setWebLineWidth(0f)
        radarChart.setWebColor(Color.parseColor("#FFFFFF"))
        radarChart.setWebLineWidthInner(1f)
        radarChart.setWebColorInner(Color.parseColor("#FFFFFF"))
        radarChart.setHighlightPerTapEnabled(false)
        // The label order has to match the entry order in setData: size, form, position, stroke,
        // centre of gravity, which map to areaMark, rateMark, posMark, conFMark and centerMark.
        val volTypes = arrayOf<String>("〈大小〉", "〈形态〉", "〈位置〉", "〈笔画〉", "〈重心〉")
        val xAxis = radarChart.xAxis
        xAxis.textSize = 14f
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        xAxis.axisMaximum = 200f
        xAxis.axisMinimum = 0f
        xAxis.yOffset = 20f
        xAxis.xOffset = 20f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The value is the axis index of a spoke. The modulo keeps it inside the five
                // labels, so index 6 would show the label at index 1.
                return volTypes[(value.toInt() % volTypes.size)]
            }
        }
        xAxis.textColor = Color.parseColor("#0256FF")
        val yAxis = radarChart.yAxis
        yAxis.setLabelCount(5, false)
        yAxis.textSize = 9f
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 200f
        yAxis.setDrawLabels(false)
        val l = radarChart.legend
        l.form = Legend.LegendForm.NONE
    }


    /**
     * Draws two overlaid datasets: a constant backdrop and the actual scores on top of it, because
     * sets are drawn in the order they are added.
     */
    private fun setData(scoreChart: RadarChart, detail: EventEvaluateSuccess) {
        val backdropEntries = ArrayList<RadarEntry>()
        val resultEntries = ArrayList<RadarEntry>()
        // A null wordScore turns every mark into 0 through the elvis operators, so the result
        // polygon collapses to the centre instead of throwing.
        with(detail.wordScore) {
            // Each mark is scaled by 2.4 onto the chart's value axis, for example an areaMark of
            // 50 becomes 120f on the size spoke.
            var entityArea = (this?.areaMark ?: 0) * 2.4F //大小
            val entityRate = (this?.rateMark ?: 0) * 2.4F //形态
            val entityPos = (this?.posMark ?: 0) * 2.4F //位置
            val entityFmark = (this?.conFMark ?: 0) * 2.4F //笔画
            val entityCenter = (this?.centerMark ?: 0) * 2.4F //重心
            resultEntries.add(RadarEntry(entityArea))
            resultEntries.add(RadarEntry(entityRate))
            resultEntries.add(RadarEntry(entityPos))
            resultEntries.add(RadarEntry(entityFmark))
            resultEntries.add(RadarEntry(entityCenter))
        }
        // The backdrop needs exactly five entries so that each spoke of the result set has a
        // matching grey spoke at the constant value 240.
        for (index in 0 until 5) {
            backdropEntries.add(RadarEntry(240f))
        }
        val backdropSet = RadarDataSet(backdropEntries, "")
        backdropSet.color = Color.parseColor("#F4F4F4")
        backdropSet.fillColor = Color.parseColor("#F4F4F4")
        backdropSet.setDrawFilled(true)
        // Both sets use fill alpha 180 of 255, so the blue result shape stays partly see-through
        // over the grey backdrop.
        backdropSet.fillAlpha = 180
        backdropSet.lineWidth = 2f
        backdropSet.isDrawHighlightCircleEnabled = true
        backdropSet.setDrawHighlightIndicators(false)
        val resultSet = RadarDataSet(resultEntries, "")
        resultSet.color = Color.parseColor("#4B8FFF")
        resultSet.fillColor = Color.parseColor("#4B8FFF")
        resultSet.setDrawFilled(true)
        resultSet.fillAlpha = 180
        resultSet.lineWidth = 2f
        resultSet.isDrawHighlightCircleEnabled = true
        resultSet.setDrawHighlightIndicators(false)
        val sets = ArrayList<IRadarDataSet>()
        sets.add(backdropSet)
        sets.add(resultSet)
        val data = RadarData(sets)
        data.setValueTextSize(8f)
        // With value drawing off, the text size and colour set around this line have no visible
        // effect.
        data.setDrawValues(false)
        data.setValueTextColor(Color.parseColor("#FF8400"))
        // setData replaces any earlier data; invalidate forces the chart to redraw with the new
        // sets.
        scoreChart.setData(data)
        scoreChart.invalidate()
    }

    fun setScoreEntries() {
        val arrayList = ArrayList<Any>()

    }


}
