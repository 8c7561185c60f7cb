/*
 * Drives a tab strip of course names with one tab highlighted. Taps, nextItem and preItem each
 * move the stored selection, report the new position to the registered OnTabSelectListener and
 * redraw all rows. Binding gives the selected tab a white rounded background with orange text, and
 * every other tab a transparent background with white text.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.CourseItem
import com.dormelor.app.study.databinding.VItemTopTabLayoutBinding

class TopTabsAdapter(list: List<CourseItem>) :
    BaseQuickAdapter<CourseItem, TopTabsAdapter.VH>(list) {
    class VH(var binding: VItemTopTabLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * Selected index, starting at the first tab. Binding, stepping and clicks all read and change
     * this one value.
     */
    private var currentSelect: Int = 0
    /**
     * Only one listener is kept, so registering again replaces it. While it is null, selection
     * changes go unreported.
     */
    private var onTabSelectListener: OnTabSelectListener? = null

    fun interface OnTabSelectListener {
        fun onTabSelect(position: Int)
    }

    fun setOnTabSelectListener(onTabSelectListener: OnTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener
    }

    /**
     * This is private, so outside code moves the selection only through clicks or stepping. It
     * does not call the listener itself.
     */
    private fun setCurrentSelect(currentSelect: Int) {
        this.currentSelect = currentSelect
        notifyDataSetChanged()
    }

    /**
     * Steps forward only while a later tab exists. With five tabs and index 4 selected, the check
     * 4 < 4 fails and nothing happens.
     */
    fun nextItem() {
        if (currentSelect < itemCount - 1) {
            ++currentSelect
            onTabSelectListener?.onTabSelect(currentSelect)
            notifyDataSetChanged()
        }
    }

    /**
     * Stops at the first tab or on an empty list, so the index never goes below 0.
     */
    fun preItem() {
        if (currentSelect <= 0 || items.isEmpty()) return
        --currentSelect
        onTabSelectListener?.onTabSelect(currentSelect)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemTopTabLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    /**
     * The listener hears the tapped position before the highlight is redrawn.
     */
    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        onTabSelectListener?.onTabSelect(position)
        setCurrentSelect(position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CourseItem?) {
        holder.binding.tvLabel.text = item?.name
        if (position == currentSelect) {
            holder.binding.clMain.setBackgroundResource(R.drawable.v_shape_radius_fff_large)
            holder.binding.tvLabel.setTextColor(
                context.resources.getColor(
                    R.color.color_text_FF8400,
                    null
                )
            )
        } else {
            // Fully transparent, so whatever lies behind the strip shows through unselected tabs.
            holder.binding.clMain.setBackgroundColor(Color.parseColor("#00000000"))
            holder.binding.tvLabel.setTextColor(context.resources.getColor(R.color.white, null))
        }
    }

}
