/*
 * Shows grade names as a single-choice list. A tap stores the tapped position and redraws every
 * row, and binding tints only the row whose position matches the stored selection. Callers can
 * also move the highlight directly through setCurrentSelect.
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
import com.dormelor.app.study.databinding.VItemGradeLayoutBinding

class GradeSelectAdapter(list: List<String>) :
    BaseQuickAdapter<String, GradeSelectAdapter.VH>(list) {
    class VH(var binding: VItemGradeLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * Index of the highlighted row. It starts at 0, so the first grade is drawn as selected before
     * any tap.
     */
    private var currentSelect: Int = 0
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemGradeLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    /**
     * Lets the base class handle the click before the highlight moves to the tapped position.
     */
    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        setCurrentSelect(position)
    }


    /**
     * Redraws the whole list, so both the old and the new highlighted rows update. An index
     * outside the list leaves no row highlighted.
     */
    fun setCurrentSelect(currentSelect: Int) {
        this.currentSelect = currentSelect
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.tvGrade.text = item ?: ""
        if (position == currentSelect) {
            // The eight-digit ARGB literal gives a partly transparent tint. Unselected rows are
            // reset to white so that recycled views drop an earlier highlight.
            holder.binding.main.setBackgroundColor(Color.parseColor("#15FF8400"))
        } else {
            holder.binding.main.setBackgroundColor(context.resources.getColor(R.color.white, null))
        }
    }

}
