/*
 * Shows course groups as rows, each with a title and a nested grid or list of words bound by its
 * own CourseGroupItemAdapter. A tap on a word inside a row is turned into a single onWordClick
 * call carrying that word's id and text. The listener is read when the tap happens, not at bind
 * time, so setOnWordClick works whether it is called before or after rows are bound.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.data.model.CourseGroup
import com.dormelor.app.study.databinding.VItemWordGroupLayoutBinding

class CourseGroupAdapter(list: List<CourseGroup>) :
    BaseQuickAdapter<CourseGroup, CourseGroupAdapter.VH>(list) {

    private var listener: OnWordClickListener? = null
    private var itemAdapter: CourseGroupItemAdapter? = null


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            VItemWordGroupLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CourseGroup?) {

        holder.binding.tvTitle.text = item?.title

        // A group with a null word list gets an empty nested adapter, so the row shows only its
        // title.
        val list = item?.list ?: emptyList()
        itemAdapter = CourseGroupItemAdapter(list)
        holder.binding.rv.adapter = itemAdapter
        // The position here is within the nested word list, not the outer row: tapping the second
        // word of a group gives 1, which reads item.list[1].
        itemAdapter?.setOnItemClickListener { _, _, position ->
            item ?: return@setOnItemClickListener

            // Without a registered listener taps are dropped silently.
            val listener = listener ?: return@setOnItemClickListener

            // A missing id or word is sent as an empty string instead of null, so the callback
            // always receives an id.
            val itemId = item.list?.get(position)?.id ?: ""
            val itemWord = item.list?.get(position)?.word ?: ""
            listener.onWordClick(itemId, itemWord)
        }

        itemAdapter?.notifyDataSetChanged()

    }

    class VH(var binding: VItemWordGroupLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    fun setOnWordClick(listener: OnWordClickListener) {
        this.listener = listener
    }

    fun interface OnWordClickListener {
        /**
         * 单词点击回调
         *
         * @param id
         * @param word
         */
        fun onWordClick(id: String, word: String?)
    }
}
