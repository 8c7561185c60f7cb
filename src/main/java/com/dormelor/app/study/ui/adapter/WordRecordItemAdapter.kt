/*
 * Shows one row per RecordModel: a background icon chosen from the record's score grade, and a
 * VSignatureView onto which the record's dots are replayed. onBindViewHolder grades the score
 * through VStudyUtils.getScoreType and loads the icon through Coil. It then clears the signature
 * view, tags it with the record and schedules every dot on the view's message queue. The tag is
 * the shared state that lets those delayed callbacks tell whether the row still shows their
 * record.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.model.RecordModel
import com.dormelor.app.study.databinding.VUiWordSingleRecordLayoutBinding
import com.dormelor.app.study.ui.components.paint.v2.VSignatureView
import com.dormelor.app.study.utils.VStudyUtils

class WordRecordItemAdapter(list: List<RecordModel>) :
    BaseQuickAdapter<RecordModel, WordRecordItemAdapter.VH>(list) {


    /**
     * Filled on every bind with the view bound at that position, and a later bind of the same
     * position overwrites the entry.
     */
    private val signatureViewSparseArray by lazy {
        SparseArray<VSignatureView>()
    }
    private val imageViewSparseArray by lazy {
        SparseArray<ImageView>()
    }


    class VH(var binding: VUiWordSingleRecordLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VUiWordSingleRecordLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RecordModel?) {
        signatureViewSparseArray.put(position, holder.binding.vSignatureView)
        imageViewSparseArray.put(position, holder.binding.ivBg)
        // Each of the four named grades maps to icon_word_evaluate_1 through _4, and any other
        // result loads icon_word_evaluate_0.
        when (VStudyUtils.getScoreType(item?.score)) {
            WordScoreEnum.PERFECT -> {
                holder.binding.ivBg.loadResource(R.mipmap.icon_word_evaluate_1)
            }

            WordScoreEnum.GOOD -> {
                holder.binding.ivBg.loadResource(R.mipmap.icon_word_evaluate_2)
            }

            WordScoreEnum.NORMAL -> {
                holder.binding.ivBg.loadResource(R.mipmap.icon_word_evaluate_3)
            }

            WordScoreEnum.NOT_BAD -> {
                holder.binding.ivBg.loadResource(R.mipmap.icon_word_evaluate_4)
            }

            else -> {
                holder.binding.ivBg.loadResource(R.mipmap.icon_word_evaluate_0)
            }
        }
        // A reused row starts blank, and dots still pending for the record it showed are dropped.
        holder.binding.vSignatureView.clear()
        // Must be set after clear() and before posting, because each callback compares its own
        // record against this tag by identity. If the holder is rebound to another record within
        // 150 ms, the old callbacks find a different tag and skip.
        holder.binding.vSignatureView.tag = item
        item?.dots?.let { dots ->
            dots.forEach {
                holder.binding.vSignatureView.postDelayed({
                    if (holder.binding.vSignatureView.tag === item) holder.binding.vSignatureView.onDotEvent(it)
                }, 150)
            }
        }
    }

    // Loads a drawable resource into the view through Coil's shared image loader
    private fun ImageView.loadResource(resId: Int) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(resId).target(this).build()
        )
    }


}
