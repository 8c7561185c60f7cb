/*
 * Collects pen dots from EventBus, draws them on the signature view and works out which cell of a
 * nine-column grid each character was written in by averaging the dot coordinates. A pen-up starts
 * a two-second countdown and a pen-down cancels it, so the countdown only finishes after the pen
 * has rested. When it finishes, the signature view is captured, cropped to the cell, saved to the
 * album and posted as EventWriteSuccess with the dots as JSON. Scores and earlier records arriving
 * as events fill the matching grid item. The fields vdots, sectionId and sectionConfirmId are
 * shared between the dot handler and the timer.
 */
package com.dormelor.app.study.ui.practise.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventEvaluateSuccess
import com.dormelor.app.study.data.events.EventPractiseData
import com.dormelor.app.study.data.events.EventWriteSuccess
import com.dormelor.app.study.data.events.Events
import com.dormelor.app.study.data.model.DotGroup
import com.dormelor.app.study.databinding.VFragmentWordWritingLayoutBinding
import com.dormelor.app.study.ui.adapter.WordWritingItemAdapter
import com.dormelor.app.study.ui.components.VScoreTipsPopup
import com.dormelor.app.study.ui.practise.dotGroups
import com.dormelor.app.study.utils.VDotUtil
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.midera.tqlpencomm.bean.Dot

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单字书写练习页面：接收笔迹点，按书写区域截图并展示评分
 */
class VWordWritingFragment : Fragment() {
    /**
     * Holds the last cropped cell image; it is overwritten on each countdown finish and never
     * cleared.
     */
    private var screenBitmap: Bitmap?=null
    private val TAG = "VWordWritingFragment"
    private lateinit var binding: VFragmentWordWritingLayoutBinding
    /**
     * Buffers every dot since the last capture, across several strokes, and is emptied only in the
     * timer's onFinish.
     */
    private val vdots: ArrayList<Dot> by lazy { ArrayList<Dot>() }
    /**
     * Cell of the latest single dot plus one, which is also the grid position used for the crop.
     */
    private var sectionId = 0
    /**
     * Cell from the averaged buffer at pen-up, plus one; 0 means no pen-up has been seen yet.
     */
    private var sectionConfirmId = 0
    private val adapter: WordWritingItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WordWritingItemAdapter(emptyList())
    }
    private val helper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VFragmentWordWritingLayoutBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus is registered here, after binding exists, because every handler touches
        // binding.
        initData()
    }


    /**
     * With no threadMode this runs on the posting thread; the drawing is posted onto the view so
     * it happens on the main thread.
     */
    @Subscribe
    fun onReceiveRecordData(event: EventPractiseData?) {
        event?.records?.forEach { record ->
            record.dots.forEach {
                //动画显示
                binding.vSignatureView.postDelayed(
                    {
                        binding.vSignatureView.onDotEvent(it)
                    }, 150
                )
            }

            // 计算 ab_x 和 ab_y 的平均值
            val averageAbX = record.dots.map { it.ab_x }.average()
            val averageAbY = record.dots.map { it.ab_y }.average()
            // For example, if getSection returns 4 for the average point, item 5 is replaced with
            // id "id-5".
            val section = VDotUtil.getSection(averageAbX.toFloat(), averageAbY.toFloat())
            //这里应该显示上次的笔迹图片和数据
            adapter.set(
                section+1, DotGroup("id-${section+1}", record.dots, record.score,
                    EventEvaluateSuccess(
                            record.score,
                            event.wordDetail,
                            record.word,
                            record.mark,
                            VStudyUtils.getDotsFromJson(record.dotPoints)
                        )
                )
            )
            adapter.notifyItemChanged(sectionId)
        }
    }

    /**
     * Priority 1 makes this run before lower-priority MAIN subscribers to the same dot event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun receiveDot(receiveDot: Events.ReceiveDot) {
        binding.vSignatureView.onDotEvent(receiveDot.dot)
        dealDots(receiveDot.dot)
    }


    /**
     * The grid position is the section index plus one, matching how the other handlers index the
     * adapter.
     */
    private fun dealDots(dot: Dot) {
        val section = VDotUtil.getSection(dot.ab_x, dot.ab_y)
        sectionId = section+1
        LogUtils.eTag("zvv-dot-index", "receiveDot--- : $sectionId")
        vdots.add(dot)
        when (dot.type) {
            Dot.DotType.PEN_DOWN -> {
                // Writing again before the countdown ends postpones the capture, so a multi-stroke
                // character is captured once.
                countDownTimer.cancel()
            }

            Dot.DotType.PEN_UP -> {
                LogUtils.eTag("zvv-up",dot.toString())
                // The average covers all buffered dots, not just this stroke, so every stroke of
                // the character decides the cell.
                val averageAbX = vdots.map { it.ab_x }.average()
                val averageAbY = vdots.map { it.ab_y }.average()
                val section = VDotUtil.getSection(averageAbX.toFloat(), averageAbY.toFloat())
                sectionConfirmId = section+1
                LogUtils.eTag(
                    "zvv-dot-index-confirm",
                    "receiveDot--- x--$averageAbX  y--$averageAbY : $sectionConfirmId"
                )
                scrollToPosition(binding.scrollView,binding.rvWords, sectionConfirmId)
                // Each pen-up restarts the full 2000 ms wait.
                countDownTimer.start()
            }

            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveScore(events: EventEvaluateSuccess?) {
        events?.apply {
            LogUtils.eTag("zvv", "receiveFile--- : $events")
            // The cell is recomputed from the scored dots instead of reusing sectionId, so a late
            // score still lands on the cell it belongs to.
            val cell = VDotUtil.getSection(dots.map { it.ab_x }.average().toFloat(), dots.map { it.ab_y }.average().toFloat()) + 1
            adapter.set(cell, DotGroup("id-$cell", dots, score, this))
            adapter.notifyItemChanged(sectionId)
            VTips.show("获得评分 $score")
        }
    }


    /**
     * Runs 2000 ms with ticks every Constants.ONE_SEC; onTick does nothing, and only onFinish
     * matters.
     */
    private val countDownTimer = object : CountDownTimer(2000, Constants.ONE_SEC) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            //确定当前笔迹区域
            if (sectionConfirmId != 0&& sectionId!=sectionConfirmId) {
                sectionId = sectionConfirmId
            }
            ToastUtils.showLong("倒计时结束,准备截图")
            LogUtils.eTag("zvv-json", Gson().toJson(vdots))

            // The whole pad is captured and then cropped by cell index using the view's size in
            // pixels.
            val bitmap = takeScreenshot(binding.vSignatureView)
            val width = binding.vSignatureView.width
            val height = binding.vSignatureView.height

            screenBitmap = VDotUtil.getItemBitmap(sectionId,bitmap, width.toFloat(), height.toFloat())
            val file=ImageUtils.save2Album(screenBitmap, Bitmap.CompressFormat.JPEG)
            EventBus.getDefault()
                .post(EventWriteSuccess(file, Gson().toJson(vdots)))

            // Clearing keeps the next character's average from including this one's dots.
            vdots.clear()
        }
    }

    /**
     * 截屏指定的View的内容
     *
     * @param view 要截屏的View
     * @return 截屏的Bitmap
     */
    fun takeScreenshot(view: View): Bitmap {
        // Bitmap.createBitmap throws if the view has not been laid out and its width or height is
        // zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 设置背景为白色
        canvas.drawColor(Color.WHITE)
        // 将View绘制到Canvas上
        view.draw(canvas)
        return bitmap
    }


    private fun showPopup(popupView: BasePopupView) {
        // Nothing is shown once the fragment is detached; the popup is destroyed when dismissed.
        context?.let {
            XPopup.Builder(it)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .asCustom(popupView)
                .show()
        }
    }

    //平滑滚动到指定位置
    /**
     * @param nestedScrollView 外部的NestedScrollView
     * @param recyclerView 内部的RecyclerView
     * @param position 需要滚动到的位置
     */
    fun scrollToPosition(nestedScrollView: NestedScrollView, recyclerView: RecyclerView, position: Int) {
        // Posting waits for layout; if the item has no view holder yet, no scroll happens.
        recyclerView.post {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            viewHolder?.let {
                // The target is the RecyclerView's top in its parent plus the item's top inside
                // the RecyclerView.
                val scrollY = recyclerView.top + it.itemView.top
                // 使用smoothScrollTo实现平滑滚动
                nestedScrollView.smoothScrollTo(0, scrollY)
            }
        }
    }

    //偏移量滚动
    private fun scrollToPositionWithOffset(recyclerView: RecyclerView, position: Int) {
        // Does nothing unless the list uses a GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx)
            }

            // SNAP_TO_START aligns the target item with the top edge.
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START // 对齐到顶部
            }
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }


    private fun initViews() {
    }

    private fun initData() {
        EventBus.getDefault().register(this)
        initAdapter()
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _, _, position ->
            val dotGroup = adapter.items[position]
            // Only items with a non-empty status open the score popup with their stored
            // evaluation.
            if (dotGroup.status.isNotEmpty()) {
                context?.let {
                    val scoreTipsPopup = VScoreTipsPopup(it)
                    scoreTipsPopup.setWordDetail(dotGroup.evaluate)
                    showPopup(scoreTipsPopup)
                }
            }
        }
        binding.rvWords.adapter = helper.adapter
        // Nine columns; with scrolling turned off, the outer NestedScrollView does all the
        // scrolling, so scrollToPosition moves that view instead.
        binding.rvWords.layoutManager = object : GridLayoutManager(context, 9) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        // dotGroups supplies the initial cells that the event handlers later replace by position.
        adapter.submitList(dotGroups)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and cancelling the timer stop the handlers and onFinish from touching the
        // destroyed view's binding.
        EventBus.getDefault().unregister(this)
        countDownTimer.cancel()
    }
}
