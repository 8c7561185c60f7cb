/*
 * Centered popup that lists grade strings in a RecyclerView and reports which index was picked.
 * Tapping a row scrolls to it and stores its position in currentPosition. The confirm button
 * passes that position to the registered OnSureClickListener and closes the popup, while cancel
 * only closes it. The adapter is built lazily from the constructor list and wrapped by
 * QuickAdapterHelper. setData can replace its contents later.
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

class VGradePopup(context: Context, private val grades: List<String>) :
    CenterPopupView(context) {

    private var listener: OnSureClickListener? = null
    /**
     * Holds the index of the last tapped row. It stays 0 until a row is tapped, so confirming
     * straight away reports the first item, and setData does not reset it.
     */
    private var currentPosition = 0

    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView
    private lateinit var rvGrade: RecyclerView

    private val adapter: GradeSelectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GradeSelectAdapter(grades)
    }

    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }

    override fun getImplLayoutId(): Int = R.layout.v_popup_grade_select

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)
        rvGrade = findViewById(R.id.rvGrade)

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            listener?.onSure(currentPosition)
            rvGrade.smoothScrollToPosition(currentPosition)
            dismiss()
        }

        // 初始化 RecyclerView
        rvGrade.adapter = helper.adapter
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

    fun interface OnSureClickListener {
        fun onSure(position: Int)
    }
}
