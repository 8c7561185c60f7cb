/*
 * Shows student roles as selectable cards with a gender-based avatar, a grade and a name. The
 * selected position starts at 0 and changes through a tap or through setCurrentSelect, and both
 * redraw every card. Binding gives the matching card dark name text, a stroked background and a
 * check icon, while the other cards get grey text, a plain background and no icon.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.data.model.StuRoleModel
import com.dormelor.app.study.databinding.VItemRoleLayoutBinding
import com.dormelor.app.study.utils.VStudyUtils

class UserRoleAdapter(list: List<StuRoleModel>) :
    BaseQuickAdapter<StuRoleModel, UserRoleAdapter.VH>(list) {
    class VH(var binding: VItemRoleLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * Stored as a position rather than a model, so the highlight stays on the same index when the
     * list contents change.
     */
    private var currentSelect: Int = 0
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemRoleLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: StuRoleModel?) {
        val ivAvatar = holder.binding.ivAvatar
        // A null item or a null gender passes an empty string, which leaves the icon choice to
        // VStudyUtils.
        val genderIcon = VStudyUtils.getGenderIcon(item?.gender ?: "")
        // Coil loads the icon asynchronously into this view on every bind.
        Coil.imageLoader(ivAvatar.context).enqueue(
            ImageRequest.Builder(ivAvatar.context).data(genderIcon).target(ivAvatar).build()
        )
        holder.binding.tvGrade.text = item?.gradeName ?: ""
        holder.binding.tvName.text = item?.name ?: ""
        if (position == currentSelect){
            holder.binding.tvName.setTextColor(Color.parseColor("#1A1A1A"))
            holder.binding.roleMain.setBackgroundResource(R.drawable.v_shape_radius_stroke_fff_medium)
            holder.binding.ivSelected.beVisible()
        }else{
            holder.binding.tvName.setTextColor(Color.parseColor("#767676"))
            holder.binding.roleMain.setBackgroundResource(R.drawable.v_shape_radius_fff_medium)
            holder.binding.ivSelected.beGone()
        }
    }

    /**
     * Sets the field directly instead of calling setCurrentSelect, with the same result of
     * redrawing every card.
     */
    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        currentSelect = position
        notifyDataSetChanged()
    }

    /**
     * Lets the screen mark a card without a tap. The full redraw also clears the previous card's
     * selected look.
     */
    fun setCurrentSelect(currentSelect: Int) {
        this.currentSelect = currentSelect
        notifyDataSetChanged()
    }
}
