/*
 * A video player view built on the library's standard player, with its own layout, a cover
 * thumbnail and its own play/pause icons. The thumbnail is looked up once in init, after the
 * superclass init has run. loadCoverImage then loads a URL into it through Coil's shared image
 * loader. updateStartImage picks the start button's icon from the current player state.
 */
package com.dormelor.app.study.ui.components.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.study.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 自定义视频播放器
 */
class NormalGSYVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Stays null until init runs; while it is null, loadCoverImage does nothing.
     */
    private var ivThumb: ImageView? = null

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.v_player_video_layout_normal
    }

    override fun init(context: Context) {
        super.init(context)

        ivThumb = findViewById(R.id.ivThumb)
    }



    /**
     * 修改底部的开始按钮的状态
     */
    override fun updateStartImage() {
        // Only an ImageView start button gets an icon; any other view type is left unchanged.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // The pause icon shows only while playing; error and every other state show the play
            // icon.
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.mipmap.icon_video_pause)
                }

                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.mipmap.icon_video_play)
                }

                else -> {
                    imageView.setImageResource(R.mipmap.icon_video_play)
                }
            }
        }
    }

    /**
     * 更新视频封面
     */
    fun loadCoverImage(url: String?) {
        // A null url is passed to Coil unchanged.
        ivThumb?.run {
            Coil.imageLoader(context)
                .enqueue(
                    ImageRequest.Builder(context)
                        .data(url) // 封面图片地址
                        .target(this).build()
                )
        }
    }
}
