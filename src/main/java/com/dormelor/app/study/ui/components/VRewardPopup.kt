/*
 * Shows a centered reward popup with a flower count, a reward count, the writing time and a
 * remark. onCreate binds the views and wires the buttons. It fills the texts first from
 * mRecordWordReward and then from detail, so detail wins where both are set. Each action button
 * dismisses the popup before calling the listener. showSureLayout picks which button row is
 * visible, and showShare toggles the share icon.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.base.ext.beVisibleIf
import com.dormelor.app.study.data.model.RecordWordReward
import com.lxj.xpopup.core.CenterPopupView
import com.ellevik.network.model.RecordSubmitModel

class VRewardPopup(
    context: Context,
    private var showSureLayout: Boolean = false,
    private var showShare: Boolean = true,
    private val mRecordWordReward: RecordWordReward? = null,
) : CenterPopupView(context) {


    private lateinit var tvFlowerCount: TextView
    private lateinit var tvRewardCount: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvReward: TextView


    private lateinit var tvSure: TextView
    private lateinit var tvFinish: TextView
    private lateinit var tvRestore: TextView


    private lateinit var lFinish: LinearLayout
    private lateinit var lSure: LinearLayout
    private lateinit var ivShare: ImageView

    /**
     * Read only in onCreate, so setRewardTips must run before the popup is created for its values
     * to appear.
     */
    private var detail: RecordSubmitModel? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_student_reward
    }

    override fun onCreate() {
        super.onCreate()

        tvFlowerCount = findViewById(R.id.tvFlowerCount)
        tvRewardCount = findViewById(R.id.tvRewardCount)
        tvTime = findViewById(R.id.tvTime)
        tvReward = findViewById(R.id.tvReward)

        lFinish = findViewById(R.id.lFinish)
        lSure = findViewById(R.id.lSure)

        tvFinish = findViewById(R.id.tvFinish)
        tvRestore = findViewById(R.id.tvRestore)

        ivShare = findViewById(R.id.ivShare)
        ivShare.beVisibleIf(showShare)

        if (mRecordWordReward != null) {
            tvFlowerCount.text = mRecordWordReward.flowerCount.toString()
            tvRewardCount.text = mRecordWordReward.rewardCount.toString()
            tvReward.text = mRecordWordReward.rewardString
            // When useTime is empty, tvTime keeps the text from the layout.
            if (mRecordWordReward.useTime.isNotEmpty()) {
                tvTime.text = "本次书写时长为：" + mRecordWordReward.useTime
            }
        }

        // Runs after the mRecordWordReward block, so a non-null detail overwrites all four texts.
        // It sets tvTime without the emptiness check used above.
        detail?.run {
            tvFlowerCount.text = flowerTotal.toString()
            tvRewardCount.text = meritTotal.toString()
            tvTime.text = "本次书写时长为：" + userTime
            tvReward.text = pingyu
        }


        // true shows only lSure. false, the default, shows only lFinish.
        if (showSureLayout) {
            lSure.beVisible()

            lFinish.beGone()
        } else {
            lSure.beGone()

            lFinish.beVisible()
        }

        // 确定
        tvSure = findViewById(R.id.tvSure)

        // Sure only closes the popup and sends no callback.
        tvSure.setOnClickListener { dismiss() }

        // 完成
        tvFinish.setOnClickListener {
            // dismiss runs before the callback, so the listener fires while the popup is already
            // closing.
            dismiss()
            listener?.onFinishClick()
        }
        // 重新写
        tvRestore.setOnClickListener {
            dismiss()
            listener?.onRestoreClick()
        }

        // 分享
        ivShare.setOnClickListener {
            dismiss()

            listener?.onShareClick()
        }


    }

    /**
     * Null until setOnItemSelectListener is called, so button taps then only dismiss.
     */
    private var listener: OnItemSelectListener? = null

    fun setRewardTips(data: RecordSubmitModel?) {
        detail = data
    }

    interface OnItemSelectListener {

        //点击完成 回调
        fun onFinishClick()

        //点击重新写 回调
        fun onRestoreClick()

        //点击分享 回调
        fun onShareClick()
    }


}
