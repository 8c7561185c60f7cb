/*
 * Runs a handwriting practice screen for one character written with a smart pen. It loads the
 * character's details to fill the header labels and an SVG stroke image, and puts a writing
 * fragment in the content frame. Each EventWriteSuccess marks the session as written and sends the
 * file and strokes for scoring. Each scored result adds to the flower count and is posted again as
 * EventEvaluateSuccess. After writing, pressing back or submit asks for confirmation, and the
 * submitted record fills the reward popup. When a record id is passed in, that record's dot data
 * is rebuilt and posted as EventPractiseData.
 */
package com.dormelor.app.study.ui.practise

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.viewModels
import coil.decode.SvgDecoder
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.App
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventEvaluateSuccess
import com.dormelor.app.study.data.events.EventPractiseData
import com.dormelor.app.study.data.events.EventWriteSuccess
import com.dormelor.app.study.data.events.Events
import com.dormelor.app.study.data.model.RecordModel
import com.dormelor.app.study.databinding.ActivityWordWritingBinding
import com.dormelor.app.study.ui.ShareActivity
import com.dormelor.app.study.ui.adapter.WordEvaluateAdapter
import com.dormelor.app.study.ui.adapter.WordWritingItemAdapter
import com.dormelor.app.study.ui.components.VRewardPopup
import com.dormelor.app.study.ui.components.VSubmitPopup
import com.dormelor.app.study.ui.device.SearchActivity
import com.dormelor.app.study.ui.practise.fragment.VWordWritingFragment
import com.dormelor.app.study.ui.practise.fragment.VWordWritingFragmentX
import com.dormelor.app.study.ui.record.RecordViewModel
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.midera.tqlpencomm.PenCommAgent
import com.ellevik.network.model.Mark
import com.ellevik.network.model.WordDetailModel
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class WordWritingActivity : Hilt_WordWritingActivity<ActivityWordWritingBinding>() {

    /**
     * Set once by initFragment, and reused if it is already set.
     */
    private var vWordWritingFragment: VWordWritingFragment? = null
    private var vWordWritingFragmentX: VWordWritingFragmentX? = null
    private val viewModel: WordPractiseViewModel by viewModels()
    private val recordViewModel: RecordViewModel by viewModels()
    /**
     * May be null; every use here falls back to an empty string.
     */
    private val word: String? by lazy { intent.getStringExtra("KEY_WORD") }
    /**
     * An empty value means there is no earlier record to load.
     */
    private val wordRecordId by lazy { intent.getStringExtra("KEY_RECORD_ID") ?: "" }
    /**
     * Stays empty until the word detail arrives, so a submit before then sends an empty id.
     */
    private var wordId = ""
    /**
     * Comes from the latest submit result, and the share action passes it to ShareActivity.
     */
    private var recordId = ""
    /**
     * False until the first EventWriteSuccess; the back and submit buttons only offer submission
     * once it is true.
     */
    private var hasWritten = false
    private var wordDetail: WordDetailModel?=null
    /**
     * Running total for this screen; scores giving 2 and then 3 flowers show 5.
     */
    private var flower = 0

    private val vSubmitPopup by lazy { VSubmitPopup(this) }
    private var vRewardPopup: VRewardPopup?=null




    override fun getViewBinding() = ActivityWordWritingBinding.inflate(layoutInflater)

    /**
     * initViews runs first because it creates vRewardPopup, which the record observer in
     * initViewModel uses.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModel()
        initFragment()
        initAdapter()
    }

    private fun initAdapter() {
        binding.rvEvaluate.adapter = tipsAdapter
        tipsAdapter.submitList(Constants.evaluateTips)
    }

    private fun initViewModel() {
        viewModel.getWordDetail(word ?: "")
        viewModel.wordDetailResult.observe(this) {
            // A null success falls to the apply branch and shows the error instead.
            it.success?.let {
                wordDetail = it
                wordId = it.id.toString()
                binding.tvPingyin.text = it.pinyin
                binding.vStrokeCount.text = getString(R.string.feature_title_stroke_num, it.strokeNum.toString())
                binding.vRadical.text =
                    getString(R.string.feature_title_radical_num, it.radical)
                binding.vStructure.text =
                    getString(R.string.feature_title_struct_num, it.structure)
                // The SVG address is built from the intent's word, not from the loaded detail.
                val svgUrl = VStudyUtils.getSvgUrl(word ?:"")
                binding.ivStroke.load(svgUrl){
                    // Forces SVG decoding for this image request.
                    decoderFactory { result, options, _ ->
                        SvgDecoder(result.source, options)
                    }
                }
            } ?: apply {
                VTips.show(it.error)
            }


        }
        viewModel.wordScoreResult.observe(this) { scored ->
            scored.success?.let {
                // Adds to the total rather than replacing it, so flowers build up across repeated
                // writes.
                flower += it.flower
                binding.tvFlowerCount.text = flower.toString()
                // wordDetail is still null here if the score arrives before the detail does.
                EventBus.getDefault().post(
                    EventEvaluateSuccess(
                        it.score,
                        wordDetail,
                        word ?: "",
                        it.mark,
                        VStudyUtils.getDotsFromJson(scored.strokes)
                    )
                )
            } ?: apply {
                VTips.show(scored.error)
            }
        }

        viewModel.wordRecordResult.observe(this) {
            it.success?.let {
                // Saved before the popup opens so that its share button can use it.
                recordId = it.submitId
                vRewardPopup?.setRewardTips(it)
                // Does the same as showRewardPopup. Because isDestroyOnDismiss is false, the same
                // popup instance can be shown again.
                XPopup.Builder(this)
                    .isDestroyOnDismiss(false)
                    .hasShadowBg(true)
                    .asCustom(vRewardPopup)
                    .show()
            } ?: apply {
                VTips.show(it.error)
            }
        }

        //获取记录详情点阵数据
        if(wordRecordId.isNotEmpty()) {
            // Only asks for the record detail when a record id came with the intent.
            recordViewModel.getRecordDetail(wordRecordId)
        }
        recordViewModel.recordDetailResult.observe(this){
            it.success?.let { data ->
                val recordList = data.list.map { item->
                    val mark: Mark = Json.decodeFromString(item.scoreDetail)
                    // Keeps the raw txtPoint text and also its parsed dots; the score shown is the
                    // level name.
                    RecordModel(
                        word = word ?: "",
                        score = item.levelName,
                        mark = mark,
                        dotPoints = item.txtPoint,
                        dots = VStudyUtils.getDotsFromJson(item.txtPoint)
                    )
                }
                // Carries wordDetail as it is now, which may still be null.
                EventBus.getDefault().post(EventPractiseData(recordList, wordDetail))
            } ?: apply {
                VTips.show(it.error)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the connection flag again on every resume so the top bar matches the current pen
        // state.
        if (App.getInstance().isDeviceConnected) {
            binding.vTop.setConnectStatus(true)
        } else {
            binding.vTop.setConnectStatus(false)
        }
        // True only between onResume and onPause.
        App.getInstance().setMainActivity(true)
    }

    override fun onPause() {
        super.onPause()
        App.getInstance().setMainActivity(false)
    }

    private fun initViews() {
        //上传确认弹窗
        vSubmitPopup.setOnSureClickListener {
            // Submits with whatever wordId holds when the user confirms.
            viewModel.submitRecord(wordId)
        }

        vRewardPopup = VRewardPopup(this, false).apply{
                this.setOnItemSelectListener(object : VRewardPopup.OnItemSelectListener{
                    override fun onFinishClick() {
                        // All three popup actions close this screen; sharing first opens
                        // ShareActivity.
                        finish()
                    }

                    override fun onShareClick() {
                        ShareActivity.start(this@WordWritingActivity,recordId)
                        finish()
                    }

                    override fun onRestoreClick() {
                        //返回
                        finish()
                    }
                })
        }

        binding.tvPingyin.requestFocus()
        binding.tvContent.text = word
        binding.vTop.onBackClick {
            // Unwritten sessions close right away; written ones ask to submit first.
            if (hasWritten) {
                showSubmitPopup()
            } else {
                finish()
            }
        }

        binding.vTop.onSettingClick {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        binding.vTop.onConnectClick {
            // Opens the device search only when no pen is connected.
            if (!App.getInstance().isDeviceConnected) {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        }

        binding.btnSubmit.setOnClickListener {
            // Taps do nothing until something has been written.
            if (hasWritten) {
                showSubmitPopup()
            }
        }

        if (penCommAgent == null) {
            // Fetched once for this activity and kept in the field.
            penCommAgent = PenCommAgent.GetInstance(application)
        }

        // Keeps the display awake while the user writes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the single vRewardPopup instance made in initViews.
     */
    private fun showRewardPopup(){
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .hasShadowBg(true)
            .asCustom(vRewardPopup)
            .show()
    }

    /**
     * Reuses the one lazily created submit popup each time.
     */
    private fun showSubmitPopup() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .hasShadowBg(true)
            .asCustom(vSubmitPopup)
            .show()
    }

    private fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Adds a new fragment only when the field is null, under the tag "zvv-write".
        vWordWritingFragment = vWordWritingFragment ?: VWordWritingFragment().also {
            transaction.add(R.id.flContent, it, "zvv-write")
        }
        // Commits even after state has been saved, but the change can then be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Uses the same container and tag as initFragment.
     */
    private fun initFragmentX() {
        val transaction = supportFragmentManager.beginTransaction()
        vWordWritingFragmentX = vWordWritingFragmentX ?: VWordWritingFragmentX().also {
            transaction.add(R.id.flContent, it, "zvv-write")
        }
        transaction.commitAllowingStateLoss()
    }

    private var penCommAgent: PenCommAgent? = null
    /**
     * NONE lazy mode does no locking, so these must be touched only from the main thread.
     */
    private val adapter: WordWritingItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WordWritingItemAdapter(emptyList())
    }
    private val tipsAdapter : WordEvaluateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WordEvaluateAdapter(emptyList())
    }
    private val helper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }

    /*********************************************************   EventBus     *************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceDisconnected) {
        Log.e("zvv", "receivePenStatus--- : $events")
        // Checks the app flag before showing "未连接" (not connected), rather than trusting the event
        // alone.
        if (!App.getInstance().isDeviceConnected) {
            binding.vTop.apply {
                setRightTitle("未连接")
                setConnectStatus(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceConnected) {
        binding.vTop.apply {
            // Shows "已连接" (connected) with no further check.
            setRightTitle("已连接")
            setConnectStatus(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFile(events: EventWriteSuccess?) {
        LogUtils.eTag("zvv", "receiveFile--- : $events")
        // Only the first write changes the flag and enables the submit button's look.
        if (!hasWritten) {
            hasWritten = true
            binding.btnSubmit.setBackgroundResource(R.drawable.v_shape_btn_submit_enable)
        }
        // Every write event sends a new scoring request.
        viewModel.submitWord(events?.file, word ?: "",events?.strokes?:"")
    }

}
