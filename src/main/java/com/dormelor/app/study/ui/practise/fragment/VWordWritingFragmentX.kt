/*
 * Shows pen strokes, received as dots over EventBus, in a fixed nine-column grid, one cell per
 * paper section. receiveDot appends every dot to a shared buffer. On PEN_UP it puts a copy of the
 * buffer into the cell for that dot's section and starts a two-second timer. A PEN_DOWN before the
 * timer expires cancels it. When the timer finishes, the buffer is logged as JSON and emptied. The
 * subscription lives from onViewCreated to onDestroyView.
 */
package com.dormelor.app.study.ui.practise.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.Events
import com.dormelor.app.study.data.model.DotGroup
import com.dormelor.app.study.databinding.VFragmentWordWritingXLayoutBinding
import com.dormelor.app.study.ui.adapter.WordWritingItemV2Adapter
import com.dormelor.app.study.ui.practise.dotGroups
import com.dormelor.app.study.utils.VDotUtil
import com.google.gson.Gson
import com.midera.tqlpencomm.bean.Dot
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 点阵
 */
class VWordWritingFragmentX : Fragment() {

    private lateinit var binding: VFragmentWordWritingXLayoutBinding

    private  val TAG ="VWordWritingFragment"

    /**
     * Shared by receiveDot and the timer's onFinish: receiveDot fills it and onFinish empties it.
     */
    private val vdots by lazy { arrayListOf<Dot>() }
    private var sectionId: Int = 2


    private val adapter by lazy(LazyThreadSafetyMode.NONE) { WordWritingItemV2Adapter(listOf()) }

    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter)
            .build()
    }


    /**
     * Runs 2000 ms, with ticks every Constants.ONE_SEC that do nothing. Each PEN_UP calls start(),
     * so the window is measured from the latest pen lift.
     */
    private var countDownTimer =
        object : CountDownTimer(2000, Constants.ONE_SEC) {
            override fun onFinish() {
                ToastUtils.showLong("倒计时结束,准备截图")
                // Cells already filled keep their own copies, so clearing here only resets what
                // the next stroke group starts from.
                LogUtils.eTag("zvv-json", Gson().toJson(vdots))
                vdots.clear()

            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VFragmentWordWritingXLayoutBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()

    }



    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun receiveDot(receiveDot: Events.ReceiveDot) {
        LogUtils.eTag("zvv-dot", "receiveDot--- : " + receiveDot)


        // Adapter positions are one past the section number, so section 0 fills position 1 and
        // section 4 fills position 5.
        val index = (VDotUtil.getSection(receiveDot.dot.ab_x, receiveDot.dot.ab_y) + 1)

        LogUtils.eTag("zvv-dot-index", "receiveDot--- : " +index)
        // Dots are appended before the type checks, so the PEN_UP dot itself is part of the group.
        // The buffer keeps growing across strokes until the timer clears it; each cell keeps a copy.
        vdots.add(receiveDot.dot)

        if (receiveDot.dot.type ==Dot.DotType.PEN_UP){
            // ArrayList(vdots) is a snapshot, so a later clear() in onFinish does not empty this
            // cell.
            adapter.set(index ,DotGroup(id = "id-0", list = ArrayList(vdots) , status = "2"))
            adapter.notifyItemChanged(index)

            // Posted so the scroll request runs after the item change above has been queued to the
            // RecyclerView.
            binding.rvWords.post {
                binding.rvWords.smoothScrollToPosition(index)
            }
        }

        // Checked after the dot is stored and the cell is updated, so the timer state never
        // affects what is drawn.
        if (receiveDot.dot.type == Dot.DotType.PEN_DOWN) {
            countDownTimer.cancel()
        } else if (receiveDot.dot.type == Dot.DotType.PEN_UP) {
            countDownTimer.start()
        }


    }





    /**
     * Must run after the binding exists, because receiveDot touches binding and adapter. Dots sent
     * before onViewCreated are not received.
     */
    private fun initData() {
        //注册eventbus
        EventBus.getDefault().register(this);

        initAdapter()
    }

    private fun initAdapter() {

        adapter.setOnItemClickListener { adapter, _, position ->


        }

        binding.rvWords.isNestedScrollingEnabled = false
        binding.rvWords.adapter = helper.adapter

        // Nine columns. Both scroll directions are disabled, so the grid stays fixed and only
        // shows the cells it can fit.
        binding.rvWords.layoutManager = object : GridLayoutManager(context, 9) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The positions computed in receiveDot refer to this list, so its order decides which cell
        // each section maps to.
        adapter.submitList(dotGroups)

    }


    override fun onDestroyView() {
        super.onDestroyView()
        //注销eventbus
        EventBus.getDefault().unregister(this);
        // Cancelled so onFinish cannot run after the view is gone.
        countDownTimer.cancel()
    }




    private fun initViews( ) {



    }


}
