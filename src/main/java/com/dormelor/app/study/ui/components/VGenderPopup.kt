/*
 * A centered popup that picks a gender from a fixed two-entry list. The list is shown through
 * GradeSelectAdapter in a RecyclerView. Tapping a row only scrolls to it and records its position.
 * Confirm passes the genderList entry at that position to the listener, then dismisses.
 * setCurrentSelect can preset the position by matching a title.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.ui.adapter.GradeSelectAdapter
import com.lxj.xpopup.core.CenterPopupView
import kotlin.LazyThreadSafetyMode

class VGenderPopup(context: Context) : CenterPopupView(context) {
    /**
     * Fixed choices. Both setCurrentSelect and the confirm button index this list, not the
     * adapter's list.
     */
    private val genderList = listOf("男", "女")
    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView
    private lateinit var rvGrade: RecyclerView

    /**
     * Built on first use without locking. The helper wraps this same instance, so clicks and
     * submitList reach the list the RecyclerView shows.
     */
    private val adapter: GradeSelectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GradeSelectAdapter(genderList)
    }

    private var listener: OnSureClickListener? = null

    /**
     * Defaults to 0, so confirming without a tap or a matching setCurrentSelect reports the first
     * entry.
     */
    private var currentPosition: Int = 0

    private val helper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.v_popup_gender_select
    }

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)
        rvGrade = findViewById(R.id.rvGrade)

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            listener?.onSure(genderList[currentPosition])
            rvGrade.smoothScrollToPosition(currentPosition)
            dismiss()
        }

        rvGrade.adapter = helper.adapter

        // Selection only moves the scroll and records the position. Nothing reaches the listener
        // until confirm is pressed.
        adapter.setOnItemClickListener { _, _, position ->
            rvGrade.smoothScrollToPosition(position)
            currentPosition = position
        }
    }

    fun setOnSureClickListener(listener: OnSureClickListener) {
        this.listener = listener
    }

    fun setData(list: List<String>) {
        adapter.submitList(list)
    }

    fun setCurrentSelect(title: String) {
        // A title not in genderList gives -1 and leaves the previous selection. For example, "x"
        // keeps position 0. The adapter is lazy, so this works even before onCreate.
        val index = genderList.indexOf(title)
        if (index != -1) {
            currentPosition = index
            adapter.setCurrentSelect(index)
        }
    }

    fun interface OnSureClickListener {
        fun onSure(gender: String)
    }
}
