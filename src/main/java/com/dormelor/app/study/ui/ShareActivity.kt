/*
 * Shows a shareable summary card for one practice record. The card is filled from three view
 * models: user info, record detail and help info. `start` passes the record id as an intent extra.
 * `initData` then runs `initViews` before `initViewModels`, so the adapter and click handlers are
 * in place before any request is made. The save and share buttons render the `clMain` view to a
 * bitmap, then either write it to the album as PNG or send it to WeChat chat or Moments.
 */
package com.dormelor.app.study.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.model.RecordModel
import com.dormelor.app.study.databinding.ActivityShareBinding
import com.dormelor.app.study.ui.adapter.WordShareItemAdapter
import com.dormelor.app.study.ui.record.RecordViewModel
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.gyf.immersionbar.ImmersionBar
import com.ellevik.common.wechat.share.WechatShareTools
import com.ellevik.network.model.Mark
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.jessyan.autosize.internal.CustomAdapt

@AndroidEntryPoint(BaseActivity::class)
class ShareActivity : Hilt_ShareActivity<ActivityShareBinding>(), CustomAdapt {

    companion object {
        /**
         * The extra key here must match the one read in `recordId`, or the screen loads with an
         * empty id.
         */
        fun start(context: Context, recordId: String) {
            context.startActivity(
                Intent(context, ShareActivity::class.java)
                    .putExtra("KEY_RECORD_ID", recordId)
            )
        }
    }

    /**
     * Read lazily on first access. It is null when the extra is absent, and `initViewModels` then
     * sends an empty string.
     */
    private val recordId by lazy { intent.getStringExtra("KEY_RECORD_ID") }
    private val recordViewModel by viewModels<RecordViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    private val sysViewModel by viewModels<SysHelpViewModel>()
    /**
     * Starts with no rows; the list is replaced through `submitList` once the record detail
     * arrives.
     */
    private val adapter by lazy { WordShareItemAdapter(emptyList()) }
    /**
     * No synchronization is used; it is only touched from `initViews` on the main thread.
     */
    private val helper by lazy(LazyThreadSafetyMode.NONE) { QuickAdapterHelper.Builder(adapter).build() }
    override fun getViewBinding() = ActivityShareBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModels()
    }

    private fun initViews() {
        // Initialized here so the share tool is ready before either WeChat button can be tapped.
        WechatShareTools.init(this, "YOUR_WECHAT_APP_ID")
        ImmersionBar.with(this, false)
            .statusBarColor(R.color.white)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true)
            .init()
        // The helper's adapter is attached, not `adapter` itself, so the helper wraps the item
        // adapter.
        binding.rvWords.adapter = helper.adapter

        binding.ivBack.setOnClickListener { finish() }
        binding.shareBottom.tvSave.setOnClickListener {
            // The bitmap is captured at click time, so it holds whatever data has loaded by then.
            val uri = ImageUtils.save2Album(
                ImageUtils.view2Bitmap(binding.clMain),
                Bitmap.CompressFormat.PNG
            )
            // `save2Album` returns null on failure; in that case no message appears.
            if (uri != null) {
                VTips.show("保存成功")
            }
        }
        binding.shareBottom.tvWechat.setOnClickListener {
            WechatShareTools.shareImage(
                ImageUtils.view2Bitmap(binding.clMain),
                WechatShareTools.SharePlace.Friend
            )
        }
        binding.shareBottom.tvZone.setOnClickListener {
            WechatShareTools.shareImage(
                ImageUtils.view2Bitmap(binding.clMain),
                WechatShareTools.SharePlace.Zone
            )
        }
    }

    private fun initViewModels() {
        userViewModel.getUserInfo()
        recordViewModel.getRecordDetail(recordId.orEmpty())
        sysViewModel.getSysHelpInfo()
        // A missing success value shows `result.error` as a tip instead of filling the avatar and
        // name.
        userViewModel.userResult.observe(this) { result ->
            result.success?.let { user ->
                Glide.with(this)
                    .load(VStudyUtils.getGenderIcon(user.info.gender))
                    .into(binding.ivAvatar)
                binding.tvName.text = user.info.studentName
            } ?: VTips.show(result.error)
        }
        recordViewModel.recordDetailResult.observe(this) { result ->
            result.success?.let { model ->
                val word = model.char
                val level = model.level
                // Each row's `scoreDetail` is a JSON string decoded into `Mark`. A string that
                // does not match `Mark` makes `decodeFromString` throw inside this observer.
                val words = model.list.map { item ->
                    val mark = Json.decodeFromString<Mark>(item.scoreDetail)
                    // Every row uses the record's own `char` as its word, with per-row level name,
                    // mark, points and dots.
                    RecordModel(
                        word,
                        item.levelName,
                        mark,
                        item.txtPoint,
                        VStudyUtils.getDotsFromJson(item.txtPoint)
                    )
                }
                binding.tvWordTips.text = getString(R.string.share_word_tips, word)
                // The record's `level` string chooses the score badge image.
                setScoreLevel(level)
                binding.tvWordCount.text = model.textTotal.toString()
                binding.tvFlowerCount.text = model.flowerTotal.toString()
                binding.tvWordReward.text = model.meritTotal.toString()
                binding.tvEvaluate.text = model.pingyu
                adapter.submitList(words)
            } ?: VTips.show(result.error)
        }
        // A result without success is ignored here, leaving the QR image unset.
        sysViewModel.helpResult.observe(this) { result ->
            result.success?.let { help ->
                Glide.with(this)
                    .load(help.publicQrcode.vals)
                    .into(binding.ivWechat)
            }
        }
    }

    private fun setScoreLevel(score: String) {
        // `PERFECT`, `GOOD` and `NORMAL` map to badges 1 to 3; any other type falls through to
        // badge 4.
        val level = when (VStudyUtils.getScoreType(score)) {
            WordScoreEnum.PERFECT -> R.mipmap.icon_share_score_1
            WordScoreEnum.GOOD -> R.mipmap.icon_share_score_2
            WordScoreEnum.NORMAL -> R.mipmap.icon_share_score_3
            else -> {
                R.mipmap.icon_share_score_4
            }
        }
        binding.ivWordScore.setImageResource(level)
    }

    /**
     * AutoSize scales this screen against a 768dp height, since `isBaseOnWidth` is false.
     */
    override fun getSizeInDp(): Float = 768f
    override fun isBaseOnWidth() = false
    override fun enableFullScreen() = false
}
