/*
 * Binds each DotGroup to a handwriting card that has a background image and a signature view. On
 * each bind, onBindViewHolder stores the holder's two views in position-keyed sparse arrays. It
 * then picks the background from the tier that VStudyUtils.getScoreType gives for the group's
 * score, clears the signature view and replays the stored dots onto it.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.model.DotGroup
import com.dormelor.app.study.databinding.VUiWordSingleWritingXLayoutBinding
import com.dormelor.app.study.ui.components.paint.v2.VSignatureView
import com.dormelor.app.study.utils.VStudyUtils

class WordWritingItemV2Adapter(list: List<DotGroup>) :
    BaseQuickAdapter<DotGroup, WordWritingItemV2Adapter.VH>(list) {

    class VH(var binding: VUiWordSingleWritingXLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Maps each adapter position to the signature view last bound there. A later bind at the same
     * position replaces the entry. It is created on first access.
     */
    private val signatureViewSparseArray: SparseArray<VSignatureView> by lazy {
        SparseArray<VSignatureView>()
    }

    /**
     * Maps each adapter position to the background ImageView last bound there, updated the same
     * way as the signature view map.
     */
    private val imageViewSparseArray: SparseArray<ImageView> by lazy {
        SparseArray<ImageView>()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): WordWritingItemV2Adapter.VH {
        return WordWritingItemV2Adapter.VH(
            VUiWordSingleWritingXLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: DotGroup?) {
        signatureViewSparseArray.put(position, holder.binding.vSignatureView)
        imageViewSparseArray.put(position, holder.binding.ivBg)
        // A null item, or an item with no evaluate, passes a null score. Any tier other than the
        // four named here, including whatever a null score maps to, falls through to the
        // icon_word_evaluate_0 image.
        when (VStudyUtils.getScoreType(item?.evaluate?.score)) {
            WordScoreEnum.PERFECT -> {
                holder.binding.ivBg.load(R.mipmap.icon_word_evaluate_1)
            }
            WordScoreEnum.GOOD -> {
                holder.binding.ivBg.load(R.mipmap.icon_word_evaluate_2)
            }
            WordScoreEnum.NORMAL -> {
                holder.binding.ivBg.load(R.mipmap.icon_word_evaluate_3)
            }
            WordScoreEnum.NOT_BAD -> {
                holder.binding.ivBg.load(R.mipmap.icon_word_evaluate_4)
            }
            else -> {
                holder.binding.ivBg.load(R.mipmap.icon_word_evaluate_0)
            }
        }
        // Replay the stored pen dots onto the signature view, cleared of the group it showed before
        holder.binding.vSignatureView.clear()
        // A null item or null dot list leaves the view empty. Dots are fed in list order, so
        // strokes redraw in the order they were stored.
        item?.list?.forEach {
            holder.binding.vSignatureView.onDotEvent(it)
        }
    }
}
