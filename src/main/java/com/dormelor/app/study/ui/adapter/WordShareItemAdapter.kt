/*
 * Builds share rows that replay each RecordModel's dots onto a VSignatureViewPortrait drawn over a
 * grade background. onBindViewHolder maps the score grade to a mipmap id and sets it on the view
 * directly. It then clears the signature view, tags it with the record and posts each dot with a
 * delay.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.model.RecordModel
import com.dormelor.app.study.databinding.VUiWordSingleShareRecordLayoutBinding
import com.dormelor.app.study.ui.components.paint.v2.VSignatureViewPortrait
import com.dormelor.app.study.utils.VStudyUtils

class WordShareItemAdapter(list: List<RecordModel>) :
    BaseQuickAdapter<RecordModel, WordShareItemAdapter.VH>(list) {

    /**
     * Written on each bind and keyed by position, so it replaces whatever an earlier bind stored
     * for that position.
     */
    private val signatureViewSparseArray by lazy {
        SparseArray<VSignatureViewPortrait>()
    }

    private val imageViewSparseArray by lazy {
        SparseArray<ImageView>()
    }


    class VH(var binding: VUiWordSingleShareRecordLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = VUiWordSingleShareRecordLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RecordModel?) {

        signatureViewSparseArray.put(position, holder.binding.vSignatureView)
        imageViewSparseArray.put(position, holder.binding.ivBg)
        val imageRes = when (VStudyUtils.getScoreType(item?.score)) {
            WordScoreEnum.PERFECT -> R.mipmap.icon_word_evaluate_1
            WordScoreEnum.GOOD -> R.mipmap.icon_word_evaluate_2
            WordScoreEnum.NORMAL -> R.mipmap.icon_word_evaluate_3
            WordScoreEnum.NOT_BAD -> R.mipmap.icon_word_evaluate_4
            else -> R.mipmap.icon_word_evaluate_0
        }
        // Set synchronously on the view, so the background is already in place when
        // onBindViewHolder returns instead of after an image request completes.
        holder.binding.ivBg.setImageResource(imageRes)
        // A reused row starts blank, and dots still pending for the record it showed are dropped.
        holder.binding.vSignatureView.clear()
        holder.binding.vSignatureView.tag = item
        item?.dots?.let { dots ->
            dots.forEach {
                // All dots are posted in list order with the same 150 ms delay, so they reach
                // onDotEvent in that order. The identity check on the tag drops them if the view
                // has since been bound to another record.
                holder.binding.vSignatureView.postDelayed({
                    if (holder.binding.vSignatureView.tag === item) holder.binding.vSignatureView.onDotEvent(it)
                }, 150)
            }
        }
    }

}
