package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.CourseGroupItem
import com.dormelor.app.study.databinding.VUiWordSingleLayoutBinding

/**
 * Binds a single word cell: a red frame when the word's status is 1 and a gray frame otherwise,
 * with the word as its text.
 */
class CourseGroupItemAdapter(list: List<CourseGroupItem>) :
    BaseQuickAdapter<CourseGroupItem, CourseGroupItemAdapter.VH>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            VUiWordSingleLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CourseGroupItem?) {
        // A null item or any status other than 1, including null, takes the gray branch.
        if (item?.status == 1) {
            holder.binding.ivBg.load(R.mipmap.icon_word_frame_red)
        } else {
            holder.binding.ivBg.load(R.mipmap.icon_word_frame_gray)
        }
        // Writes an empty string for a null word so a recycled cell does not keep the previous
        // word's text.
        holder.binding.tvContent.text = item?.word ?: ""

    }


    class VH(var binding: VUiWordSingleLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

}
