/*
 * Binds practice records into rows that switch between two looks based on the record's status. A
 * practising record hides the score, shows the in-progress icon and puts a status text in the date
 * field with a green style. A finished record shows the score and the real date in an orange
 * style. Each branch sets visibility, text, color and background together, so a recycled row keeps
 * nothing from the other state.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.data.PractiseType
import com.dormelor.app.study.data.model.RecordItem
import com.dormelor.app.study.databinding.VItemRecordLayoutBinding

class RecordAdapter(list: List<RecordItem>) :
    BaseQuickAdapter<RecordItem, RecordAdapter.VH>(list) {
    class VH(var binding: VItemRecordLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemRecordLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RecordItem?) {
        // Runs before the status check, so the score text is set even when the branch below then
        // hides the score view.
        holder.binding.tvScore.text = item?.score.toString()

        // Only these two statuses change the row's look. Any other status, or a null item, leaves
        // the views as the recycled row had them.
        when (item?.status) {
            PractiseType.TYPE_PRACTISING -> {
                holder.binding.tvScore.beGone()
                holder.binding.ivPracticing.beVisible()
                // The date view doubles as the status label here and shows the in-progress text
                // instead of a date.
                holder.binding.tvDate.text = "练习中"
                holder.binding.tvDate.setTextColor(Color.parseColor("#63D165"))
                holder.binding.container.setBackgroundResource(R.drawable.v_shape_radius_63d165_medium)
            }
            PractiseType.TYPE_FINISHED -> {
                holder.binding.tvScore.beVisible()
                holder.binding.ivPracticing.beGone()
                holder.binding.tvDate.text = item?.date
                holder.binding.tvDate.setTextColor(ColorUtils.getColor(R.color.color_text_FF8400))
                holder.binding.container.setBackgroundResource(R.drawable.v_shape_radius_edfcfa_medium)
            }
        }


    }

}
