/*
 * Lists feature entries in a multi-type adapter in which each model is drawn either as a regular
 * card or as a footer. The onItemViewType callback reads each model's isFooter flag to pick the
 * view type. The registered listener for that type then creates and binds the matching holder.
 * Regular cards show title, subtitle and icon. Footers show only title and icon and span the full
 * width of a grid.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.dormelor.app.study.data.model.FeatureModel
import com.dormelor.app.study.databinding.ItemFeatureBinding
import com.dormelor.app.study.databinding.ItemFeatureFooterBinding

class FeatureAdapter(list: List<FeatureModel>) :
    BaseMultiItemAdapter<FeatureModel>(list) {

    companion object {
        /**
         * These two view-type keys only need to differ from each other; onItemViewType returns one
         * of them and addItemType maps each to its listener.
         */
        private const val ITEM_TYPE = 10
        private const val FOOTER_TYPE = 11
    }

    init {
        addItemType(ITEM_TYPE, object : OnMultiItemAdapterListener<FeatureModel, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                val binding = ItemFeatureBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(binding)
            }

            override fun onBind(
                holder: ItemVH,
                position: Int,
                item: FeatureModel?,
            ) {
                // A null item leaves the holder's views untouched.
                item?.apply {
                    holder.binding.tvTitle.text = item.title
                    holder.binding.tvSub.text = item.subTitle
                    // The icon loads asynchronously with a crossfade, so a recycled card fades
                    // from its old image to the new one.
                    holder.binding.ivIcon.load(item.icon) {
                        crossfade(true)
                    }
                }
            }
        }).addItemType(FOOTER_TYPE,
            object : OnMultiItemAdapterListener<FeatureModel, FooterVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FooterVH {
                    val binding = ItemFeatureFooterBinding.inflate(LayoutInflater.from(context), parent, false)
                    return FooterVH(binding)
                }

                override fun onBind(
                    holder: FooterVH,
                    position: Int,
                    item: FeatureModel?,
                ) {
                    item?.apply {
                        holder.binding.tvTitle.text = item.title
                        holder.binding.ivIcon.load(item.icon) {
                            crossfade(true)
                        }
                    }
                }

                // Returning true makes a footer take a whole row in a grid or staggered layout
                // instead of one column.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

            })
            .onItemViewType { position, list ->
                if (list[position].isFooter) {
                    FOOTER_TYPE
                } else {
                    ITEM_TYPE
                }
            }
    }

    class ItemVH(var binding: ItemFeatureBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    class FooterVH(var binding: ItemFeatureFooterBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

}
