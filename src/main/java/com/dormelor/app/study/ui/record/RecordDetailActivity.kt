/*
 * Shows one character's detail together with the scored attempts of one practice record, both
 * identified by intent extras. initData asks WordPractiseViewModel for the character detail and
 * RecordViewModel for the record detail. Their observers fill the header views, the stroke image
 * and the attempt list, and cache wordDetail and recordWordReward. Clicking a row opens a score
 * popup built from that row plus the cached wordDetail, and the submit button opens a reward popup
 * from the cached reward. Both cached values stay null until their results arrive. The device
 * connection indicator is refreshed on resume and updated by EventBus events.
 */
package com.dormelor.app.study.ui.record

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import coil.decode.SvgDecoder
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.App
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.events.EventEvaluateSuccess
import com.dormelor.app.study.data.events.Events
import com.dormelor.app.study.data.model.RecordModel
import com.dormelor.app.study.data.model.RecordWordReward
import com.dormelor.app.study.databinding.ActivityRecordDetailBinding
import com.dormelor.app.study.ui.ShareActivity
import com.dormelor.app.study.ui.adapter.WordRecordItemAdapter
import com.dormelor.app.study.ui.components.VRewardPopup
import com.dormelor.app.study.ui.components.VScoreTipsPopup
import com.dormelor.app.study.ui.practise.WordPractiseViewModel
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.ellevik.network.model.Mark
import com.ellevik.network.model.WordDetailModel
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class RecordDetailActivity : Hilt_RecordDetailActivity<ActivityRecordDetailBinding>() {

    private val viewModel: WordPractiseViewModel by viewModels()
    private val recordViewModel: RecordViewModel by viewModels()

    /**
     * Built only in the record detail observer, so the submit button passes null until that result
     * arrives.
     */
    private var recordWordReward: RecordWordReward? = null
    private var vScoreTipsPopup: VScoreTipsPopup? = null
    /**
     * Cached by the word detail observer for every row's score popup; null before the result
     * arrives or if loading failed.
     */
    private var wordDetail: WordDetailModel? = null


    /**
     * Starts empty and is filled by submitList in the record detail observer.
     */
    private val adapter by lazy {
        WordRecordItemAdapter(emptyList())
    }
    /**
     * Unsynchronized lazy, so it must only be touched on the main thread, as initAdapter does.
     */
    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter)
            .build()
    }


    /**
     * A missing extra gives null, and the calls below substitute an empty string for it.
     */
    private val word by lazy { intent.getStringExtra("KEY_WORD") }

    private val recordId by lazy { intent.getStringExtra("KEY_RECORD_ID") }

    override fun getViewBinding(): ActivityRecordDetailBinding {
        return ActivityRecordDetailBinding.inflate(layoutInflater)
    }

    /**
     * The observers are set up before the click listener is attached and before the RecyclerView
     * is given the adapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModel()
        initAdapter()
    }

    private fun initViews() {
        binding.tvPingyin.requestFocus()
        binding.vTop.onBackClick { finish() }

        binding.btnSubmit.setOnClickListener {
            showPopup(recordWordReward)
        }

        binding.ivShare.setOnClickListener {
            ShareActivity.start(this, recordId ?: "")
        }
    }

    /**
     * The parameter shadows the field; because the popup is destroyed on dismiss, a new one is
     * built on every click.
     */
    private fun showPopup(recordWordReward: RecordWordReward?) {
        val rewardPopup = VRewardPopup(this, true, false, recordWordReward)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true).hasShadowBg(true)
            .asCustom(rewardPopup)
            .show()
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _, _, i ->
            val recordModel = adapter.items[i]
            LogUtils.eTag("trace-item", recordModel.toString())
            // Replaced on every click, so the field only holds the most recent popup.
            vScoreTipsPopup = VScoreTipsPopup(this).apply {
                // Score, word, mark and dots come from the clicked row, but wordDetail is the
                // activity's cached value and may still be null.
                setWordDetail(
                    EventEvaluateSuccess(recordModel.score, this@RecordDetailActivity.wordDetail, recordModel.word, recordModel.mark, VStudyUtils.getDotsFromJson(recordModel.dotPoints))
                )
            }
            XPopup.Builder(this)
                .isDestroyOnDismiss(true).hasShadowBg(true)
                .asCustom(vScoreTipsPopup)
                .show()
        }

        // The RecyclerView is given the helper's adapter, not the item adapter itself.
        binding.rvWords.adapter = helper.adapter
    }

    private fun initViewModel() {
        viewModel.getWordDetail(word ?: "")
        viewModel.wordDetailResult.observe(this) {
            // let returns Unit, so the ?: branch runs only when success is null and shows the
            // error text.
            it.success?.let { data->
                binding.tvContent.text = data.char //汉字
                binding.tvPingyin.text = data.pinyin
                binding.vStrokeCount.text = getString(R.string.feature_title_stroke_num, data.strokeNum.toString())
                binding.vRadical.text = getString(R.string.feature_title_radical_num, data.radical)
                binding.vStructure.text = getString(R.string.feature_title_struct_num, data.structure)
                // The SVG URL comes from the intent word, not from data.char. Coil needs the
                // SvgDecoder factory to render it.
                binding.ivStroke.load(VStudyUtils.getSvgUrl(word ?: "")) {
                    decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                }
                // Stored only after every view has been filled, so row popups opened earlier get
                // null.
                wordDetail = data
            }?: VTips.show(it.error)
        }

        recordViewModel.getRecordDetail(recordId ?: "")
        recordViewModel.recordDetailResult.observe(this) {
            it.success?.let { data->
                adapter.submitList(data.list.map { detail ->
                    detail.scoreDetail.let { json->
                        val mark = Json.decodeFromString<Mark>(json)
                       // Each entry's scoreDetail JSON is decoded into a Mark, and
                       // decodeFromString throws on malformed JSON inside the observer. Every row
                       // gets the intent word, and txtPoint is passed both raw and parsed into
                       // dots.
                       RecordModel(
                            word?:"",
                            "${detail.levelName}",
                           mark,
                            detail.txtPoint,
                           VStudyUtils.getDotsFromJson(detail.txtPoint)
                        )
                    }
                })
                binding.tvFlower.text = data.flowerTotal.toString()
                // Cached for the submit button's reward popup.
                recordWordReward = RecordWordReward(
                    data.flowerTotal,
                    data.meritTotal,
                    data.pingyu,
                    data.useTime
                )
            }?: VTips.show(it.error)
        }

    }

    override fun onResume() {
        super.onResume()
        // The indicator is read from App's current flag on each resume, rather than relying on
        // events alone.
        if (App.getInstance().isDeviceConnected) {
            binding.vTop.setConnectStatus(true)
        } else {
            binding.vTop.setConnectStatus(false)
        }
        // Paired with the false set in onPause.
        App.getInstance().setMainActivity(true)
    }

    override fun onPause() {
        super.onPause()
        App.getInstance().setMainActivity(false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceDisconnected) {
        Log.e("trace", "receivePenStatus--- : $events")
        // The indicator is cleared only if App still reports the device as disconnected when the
        // event arrives.
        if (!App.getInstance().isDeviceConnected) {
            binding.vTop.setConnectStatus(false)
        }
    }

    /**
     * This overload is picked by its event type and always marks the device as connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceConnected) {
        binding.vTop.setConnectStatus(true)
    }

    private fun initScorePopup() {
    }
}
