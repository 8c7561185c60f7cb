package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.dormelor.app.study.databinding.VItemFeatureHeaderLayoutBinding

/**
 * Holds one header view with no data; the layout is inflated as-is and onBindViewHolder has
 * nothing to fill, so the item value given to this adapter is never read.
 */
class FeatureHeaderAdapter(): BaseSingleItemAdapter<Any, FeatureHeaderAdapter.VH>(){

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(VItemFeatureHeaderLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {

    }

    class VH(var binding: VItemFeatureHeaderLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
