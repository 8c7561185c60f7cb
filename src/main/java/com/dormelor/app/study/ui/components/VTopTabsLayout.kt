/*
 * Horizontal course tab bar built on a RecyclerView driven by TopTabsAdapter, with previous and
 * next arrows that move the selection through the adapter. Selecting a tab scrolls it into view
 * and then reports its position to an optional listener. The adapter and its helper are created
 * lazily when init first touches them. Course data enters only through setCourses.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.CourseItem
import com.dormelor.app.study.databinding.VUiTopTabsLayoutBinding
import com.dormelor.app.study.ui.adapter.TopTabsAdapter
import kotlin.LazyThreadSafetyMode

class VTopTabsLayout : ConstraintLayout
{
	private val courses by lazy { mutableListOf<CourseItem>() }
	private val adapter by lazy { TopTabsAdapter(emptyList()) }
	// This lazy is first read only from initAdapter, and it does its initialization without
	// locking.
	private val helper by lazy(LazyThreadSafetyMode.NONE) { QuickAdapterHelper.Builder(adapter).build() }
	private lateinit var binding: VUiTopTabsLayoutBinding
	private var onTabClickListener: OnTabClickListener? = null

	constructor(context: Context) : super(context)
	{
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	{
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
	{
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)
	{
		init(context, attrs)
	}

	private fun init(context: Context, attrs: AttributeSet?)
	{
		binding = VUiTopTabsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

		initAdapter()
		initViews()

		val typeArray = context.obtainStyledAttributes(attrs, R.styleable.VTopTabsLayout)
		// A missing attribute yields 0, and setBackgroundResource(0) removes any background.
		val tabsBgRes = typeArray.getResourceId(R.styleable.VTopTabsLayout_v_top_tabs_bg, 0)
		binding.clMain.setBackgroundResource(tabsBgRes)

		typeArray.recycle()
	}

	private fun initAdapter()
	{
		adapter.setOnItemClickListener { _, _, _ -> }
		binding.rvTabs.adapter = helper.adapter
		adapter.submitList(courses)
		// The view smooth-scrolls to the selected position before the callback runs. The callback
		// gets the adapter position, for example 2 for the third course.
		adapter.setOnTabSelectListener {
			binding.rvTabs.smoothScrollToPosition(it)
			onTabClickListener?.onTabClick(it)
		}
	}

	private fun initViews()
	{
		binding.ivPreview.setOnClickListener { adapter.preItem() }
		binding.ivNext.setOnClickListener { adapter.nextItem() }
	}

	fun setCourses(list: List<CourseItem>)
	{
		// An empty list is ignored and the previous tabs stay. Otherwise courses is cleared and
		// refilled, and the adapter is told to redraw every item.
		if (list.isNotEmpty())
		{
			courses.clear()
			courses.addAll(list)
			adapter.notifyDataSetChanged()
		}
	}

	fun backgroundRes(@DrawableRes res: Int)
	{
		binding.clMain.setBackgroundResource(res)
	}

	fun setOnTabClickListener(onTabClickListener: OnTabClickListener)
	{
		this.onTabClickListener = onTabClickListener
	}

	fun interface OnTabClickListener
	{
		fun onTabClick(position: Int)
	}
}
