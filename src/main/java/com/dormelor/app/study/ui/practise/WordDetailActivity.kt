/*
 * Shows one character from a comma-separated list passed in the intent, together with its
 * neighbours on either side, their pinyin, a demonstration video and the user's saved records for
 * it. getDisplayInfo rebuilds the list and both neighbour slots around wordCurrent, then sends all
 * shown characters to WordPractiseViewModel in one joined request. The observer of that result
 * fills in the pinyin, stores the current id, starts the record lookup and sets up the player.
 * Record results go into RecordAdapter. The previous and next buttons only change wordCurrent and
 * run the same path again.
 */
package com.dormelor.app.study.ui.practise

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.load
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beInvisible
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.base.ext.onBackPressed
import com.dormelor.app.study.data.events.EventSubmitArtSuccess
import com.dormelor.app.study.data.model.RecordItem
import com.dormelor.app.study.databinding.ActivityWordDetailBinding
import com.dormelor.app.study.ui.adapter.RecordAdapter
import com.dormelor.app.study.ui.record.RecordDetailActivity
import com.dormelor.app.study.ui.record.RecordViewModel
import com.dormelor.app.study.utils.VTips
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class WordDetailActivity : Hilt_WordDetailActivity<ActivityWordDetailBinding>() {

    private val viewModel: WordPractiseViewModel by viewModels()
    private val recordViewModel: RecordViewModel by viewModels()
    /**
     * Intent extras are read lazily, so each one is looked up once and then kept for the life of
     * the activity.
     */
    private val wordCurrentTrans: String? by lazy { intent.getStringExtra("KEY_WORD") }
    private val wordIdCurrentTrans: String by lazy { intent.getStringExtra("KEY_WORD_ID") ?: "" }
    private val words: String? by lazy { intent.getStringExtra("KEY_WORDS") }
    /**
     * wordCurrent drives every lookup; wordPreview and wordNext hold the neighbouring characters
     * so the buttons and pinyin matching can reach them.
     */
    private var wordCurrent: String = ""
    private var wordPreview: String = ""
    private var wordNext: String = ""
    /**
     * Starts from the intent id and is replaced by the server id once the matching word result
     * arrives.
     */
    private var wordIdCurrent: String = ""
    private val adapter: RecordAdapter by lazy { RecordAdapter(emptyList()) }

    private val helper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }

    private val wordsList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Index of wordCurrent in wordsList, or -1 when the character is not in the list.
     */
    private var currentPosition = 0
    private var totalCount = 0

    /**
     * Characters sent in one request, in the order current, next, previous.
     */
    private val wordsRequest: MutableList<String> by lazy { mutableListOf() }

    override fun getViewBinding(): ActivityWordDetailBinding =
        ActivityWordDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        requestOrientation(false)

        // Back first leaves a fullscreen player window if one is open, and closes the activity
        // only otherwise.
        onBackPressed(true) {
            if (!GSYVideoManager.backFromWindowFull(this)) finish()
        }

        initViews()
        initAdapter()
        initViewModels()
    }


    private fun getDisplayInfo() {
        wordsList.clear()
        // A null extra gives an empty list; "a,,b," splits to a, "", b, "", and the empty entries
        // are removed next.
        val list = words?.split(",")?.toList() ?: emptyList()
        wordsList.addAll(list)
        wordsList.removeIf { it.isEmpty()}
        wordsRequest.clear()
        totalCount = wordsList.size
        // indexOf returns the first match, so a repeated character always resolves to its first
        // position.
        currentPosition = wordsList.indexOf(wordCurrent)
        wordsRequest.add(wordCurrent)
        LogUtils.eTag("zvv", "get words $wordsList $totalCount  $currentPosition")
        binding.vFont.text = wordCurrent
        // 当前位置不是最后一个字
        if (currentPosition < totalCount - 1) {
            val wordTemp = wordsList[currentPosition + 1]
            binding.vFont2.text = wordTemp
            wordNext = wordTemp
            wordsRequest.add(wordNext)
            binding.next.beVisible()
        } else {
            binding.next.beInvisible()
        }
        // 当前位置不是第一个字
        if (currentPosition - 1 >= 0) {
            val wordTemp = wordsList[currentPosition - 1]
            binding.vFont1.text = wordTemp
            wordPreview = wordTemp
            wordsRequest.add(wordPreview)
            binding.preview.beVisible()
        } else {
            binding.preview.beInvisible()
        }
        getWordInfo()
    }

    /**
     * Creates a new Coil loader each time a word result arrives and decodes the frame at 3000 ms
     * of the video into an off-screen ImageView, which becomes the player's cover.
     */
    private fun initPlayer(url: String?) {
        val imageLoader = ImageLoader.Builder(this)
            .components {
                add(VideoFrameDecoder.Factory())
            }
            .build()
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .videoFrameMillis(3000)
            .build()
        imageLoader.enqueue(request)

        // Applies the options to binding.player; the cover ImageView from above is handed over as
        // the thumbnail.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)//设置封面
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
            }).build(binding.player)
    }

    private fun getWordInfo() {
        // A single request covers up to three characters, joined by commas.
        viewModel.getWordSelect(wordsRequest.joinToString(","))
    }

    private fun initViewModels() {
        // Each slot is filled by matching the returned char against the stored character. Only a
        // match for the current character loads records and the video; if there is no match, those
        // views keep their earlier content.
        viewModel.wordSelectResult.observe(this) {
            if (it.success != null) {
                val data = it.success ?: emptyList()
                data.firstOrNull { element ->
                    element.char == wordCurrent
                }?.apply {
                    binding.tvPingyin.text = this.pinyin
                    wordIdCurrent = this.id.toString()
                    recordViewModel.getRecordSign(wordIdCurrent)
                    initPlayer(this.video)
                }

                data.firstOrNull { element ->
                    element.char == wordPreview
                }?.apply {
                    binding.tvPingyin1.text = this.pinyin
                }

                data.firstOrNull { element ->
                    element.char == wordNext
                }?.apply {
                    binding.tvPingyin2.text = this.pinyin
                }
            } else {
                VTips.show(it.error)
            }
        }

        recordViewModel.recordSignResult.observe(this) {
            if (it.success != null) {
                // Each record is tagged with the current character. The score is stored as its
                // enum name, and both time and date come from endTime.
                adapter.submitList(it.success?.map { item ->
                    RecordItem(
                        word = wordCurrent,
                        score = item.score.name,
                        wordId = item.txtId.toString(),
                        recordId = item.submitId,
                        time = item.endTime,
                        date = item.endTime,
                        status = item.stats
                    )
                })
            } else {
                VTips.show(it.error.toString())
            }
        }
    }

    private fun initViews() {
        // Sets the current character before getDisplayInfo, because that method reads wordCurrent
        // to find the position and build the request.
        wordIdCurrent = wordIdCurrentTrans
        wordCurrent = wordCurrentTrans ?: ""
        getDisplayInfo()

        binding.vTop.onBackClick { finish() }
        // Passes the current character to WordWritingActivity.
        binding.tvStart.setOnClickListener {
            startActivity(
                Intent(
                    this@WordDetailActivity,
                    WordWritingActivity::class.java
                ).putExtra("KEY_WORD", wordCurrent)
            )
        }
        binding.player.backButton.beGone()
        binding.player.fullscreenButton.setOnClickListener {
            binding.player.startWindowFullscreen(this, false, true)
        }

        // Steps to the previous character by making it current and rebuilding the whole display.
        binding.tvStart1.setOnClickListener {
            wordCurrent = wordPreview
            getDisplayInfo()
        }

        // Steps to the next character in the same way.
        binding.tvStart2.setOnClickListener {
            wordCurrent = wordNext
            getDisplayInfo()
        }
        binding.ivBackground.load(R.mipmap.icon_word_frame_gray)
        binding.ivBackground1.load(R.mipmap.icon_word_frame_gray)
        binding.ivBackground2.load(R.mipmap.icon_word_frame_gray)
    }

    private fun initAdapter() {
        // Opens RecordDetailActivity for the tapped item, passing its word and recordId.
        adapter.setOnItemClickListener { _, _, position ->
            LogUtils.eTag("zvv", "position-" + adapter.items[position])
            startActivity(
                Intent(
                    this@WordDetailActivity,
                    RecordDetailActivity::class.java
                )
                    .putExtra("KEY_WORD", adapter.items[position].word)
                    .putExtra(
                        "KEY_RECORD_ID",
                        adapter.items[position].recordId
                    )
            )
        }
        // The RecyclerView gets the adapter through QuickAdapterHelper rather than directly.
        binding.rvRecord.adapter = helper.adapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the activity leaves the foreground.
        binding.player.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the player when the activity is destroyed.
        binding.player.onVideoReset()
    }

    /**
     * After a successful art submission, reloads the records for wordIdCurrent so the new entry
     * appears in the list.
     */
    @Subscribe
    fun onSubmitArtSuccess(event: EventSubmitArtSuccess?) {
        if (event?.success == true) {
            recordViewModel.getRecordSign(wordIdCurrent)
        }
    }
}
