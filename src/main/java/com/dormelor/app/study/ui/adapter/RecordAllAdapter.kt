/*
 * Binds practice records as cards that show pinyin, the word, the date, the writing duration and a
 * status label. Every card loads the same background image through Coil's shared loader. A status
 * of 1 selects the in-progress label and any other value selects the completed one.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.RecordItem
import com.dormelor.app.study.databinding.VItemRecordCardLayoutBinding

class RecordAllAdapter(list: List<RecordItem>) :
    BaseQuickAdapter<RecordItem, RecordAllAdapter.VH>(list) {
    class VH(var binding: VItemRecordCardLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemRecordCardLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RecordItem?) {
        val ivBg = holder.binding.ivBg
        // The Coil request targets this view, so the image arrives asynchronously after binding
        // returns.
        Coil.imageLoader(ivBg.context).enqueue(
            ImageRequest.Builder(ivBg.context).data(R.mipmap.icon_word_evaluate_4).target(ivBg).build()
        )
        holder.binding.tvPingyin.text = item?.pinyin.toString()
        holder.binding.vFont.text = item?.word.toString()
        holder.binding.tvDate.text = item?.date
        // A missing duration leaves only the label prefix instead of printing null.
        holder.binding.tvTime.text = "书写时长：${item?.userTimeStr ?: ""}"
        // Elvis binds tighter than ==, so this reads (status ?: 1) == 1. A null item or a null
        // status counts as in progress, while a status of 2 shows the completed label.
        if (item?.status ?: 1 == 1) {
            holder.binding.panelState.setBackgroundResource(R.mipmap.icon_record_lable_unfinished)
            holder.binding.tvRecordStatus.text = "练习中"
        } else {
            holder.binding.panelState.setBackgroundResource(R.mipmap.icon_record_lable)
            holder.binding.tvRecordStatus.text = "已完成"
        }
    }

}
