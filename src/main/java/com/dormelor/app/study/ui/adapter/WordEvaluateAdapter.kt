/*
 * Binds a list of WordEvaluateItem grades to inflated tip rows, turning each grade number into an
 * icon, a text label and a label colour. BaseQuickAdapter calls onCreateViewHolder to wrap a
 * freshly inflated binding in VH, then calls onBindViewHolder for each position. That method picks
 * the icon, label and colour from the grade and loads the icon through Coil, so the image appears
 * after the request runs rather than during the bind.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.WordEvaluateItem
import com.dormelor.app.study.databinding.VItemWordEvaluateTipLayoutBinding

class WordEvaluateAdapter(list: List<WordEvaluateItem>) :
    BaseQuickAdapter<WordEvaluateItem, WordEvaluateAdapter.VH>(list) {


    /**
     * Keeps the generated binding so the bind step can reach ivEvaluate and tvEvaluate without
     * view lookups.
     */
    class VH(var binding: VItemWordEvaluateTipLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            VItemWordEvaluateTipLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: WordEvaluateItem?) {
        // Grades 1 to 4 each get a fixed icon, label and colour; for example evaluate 3 loads
        // icon_word_evaluate_3 and paints its label #F3C302. A null item or any other number falls
        // through to the else branch.
        when (item?.evaluate) {
            1 -> {
                holder.binding.ivEvaluate.loadResource(R.mipmap.icon_word_evaluate_1)
                holder.binding.tvEvaluate.text = "优"
                holder.binding.tvEvaluate.setTextColor(Color.parseColor("#63D165"))
            }

            2 -> {
                holder.binding.ivEvaluate.loadResource(R.mipmap.icon_word_evaluate_2)
                holder.binding.tvEvaluate.text = "良"
                holder.binding.tvEvaluate.setTextColor(Color.parseColor("#36ABF9"))
            }

            3 -> {
                holder.binding.ivEvaluate.loadResource(R.mipmap.icon_word_evaluate_3)
                holder.binding.tvEvaluate.text = "中"
                holder.binding.tvEvaluate.setTextColor(Color.parseColor("#F3C302"))
            }

            4 -> {
                holder.binding.ivEvaluate.loadResource(R.mipmap.icon_word_evaluate_4)
                holder.binding.tvEvaluate.text = "待提升"
                holder.binding.tvEvaluate.setTextColor(Color.parseColor("#FF463F"))
            }

            else -> {
                holder.binding.ivEvaluate.loadResource(R.mipmap.icon_word_frame_display)
                // The label is emptied, but its colour stays as an earlier bind left it, which is
                // not visible while the text is empty.
                holder.binding.tvEvaluate.text = ""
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
