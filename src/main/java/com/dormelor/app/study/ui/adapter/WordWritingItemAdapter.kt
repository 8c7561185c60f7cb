/*
 * Renders one row per DotGroup and shows only a background icon for the group's evaluation grade.
 * onBindViewHolder reads evaluate.score, lets VStudyUtils.getScoreType grade it and enqueues the
 * matching mipmap into ivBg through Coil. The image therefore appears after the request runs, not
 * during the bind.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.WordScoreEnum
import com.dormelor.app.study.data.model.DotGroup
import com.dormelor.app.study.databinding.VUiWordSingleWritingLayoutBinding
import com.dormelor.app.study.utils.VStudyUtils

class WordWritingItemAdapter(list: List<DotGroup>) :
    BaseQuickAdapter<DotGroup, WordWritingItemAdapter.VH>(list) {


    class VH(var binding: VUiWordSingleWritingLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =  VUiWordSingleWritingLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }


    override fun onBindViewHolder(holder: VH, position: Int, item: DotGroup?) {
        // Logs each bound score at error level under the zvv-word tag, and prints null when the
        // item or its evaluate is missing.
        LogUtils.eTag("zvv-word", "onBindViewHolder--- : ${item?.evaluate?.score}")
        // A null item or evaluate passes a null score to getScoreType, and any grade outside the
        // four named ones loads icon_word_evaluate_0.
        val evaluateDrawable = when (
            VStudyUtils.getScoreType(item?.evaluate?.score)
        ) {
            WordScoreEnum.PERFECT -> R.mipmap.icon_word_evaluate_1
            WordScoreEnum.GOOD -> R.mipmap.icon_word_evaluate_2
            WordScoreEnum.NORMAL -> R.mipmap.icon_word_evaluate_3
            WordScoreEnum.NOT_BAD -> R.mipmap.icon_word_evaluate_4
            else -> R.mipmap.icon_word_evaluate_0
        }
        holder.binding.ivBg.loadResource(evaluateDrawable)
    }

    // Loads a drawable resource into the view through Coil's shared image loader
    private fun ImageView.loadResource(resId: Int) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(resId).target(this).build()
        )
    }


}
