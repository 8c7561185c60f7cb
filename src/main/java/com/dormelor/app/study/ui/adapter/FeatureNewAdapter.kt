/*
 * Supplies RecyclerView rows for a list of FeatureModel values, building each row from the same
 * record-item layout binding that RecordAdapter uses.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.data.model.FeatureModel
import com.dormelor.app.study.databinding.VItemRecordLayoutBinding

class FeatureNewAdapter(list: List<FeatureModel>) :
    BaseQuickAdapter<FeatureModel, FeatureNewAdapter.VH>(list) {
    /**
     * Holds the generated binding so that bind code can reach the row's views without view
     * lookups.
     */
    class VH(var binding: VItemRecordLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The viewType
     * is ignored, so every row uses one layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemRecordLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FeatureModel?) {

    }
}
