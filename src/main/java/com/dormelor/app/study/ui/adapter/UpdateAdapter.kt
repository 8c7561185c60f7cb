/*
 * Lists release notes with one row per version, showing a heading built from the version and the
 * note text below it. Binding compares each row's version with the installed app's versionName and
 * shows the new marker only on the matching row.
 */
package com.dormelor.app.study.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.data.model.UpdateInfoModel
import com.dormelor.app.study.databinding.VItemUpdateInfoLayoutBinding

class UpdateAdapter(list: List<UpdateInfoModel>) :
    BaseQuickAdapter<UpdateInfoModel, UpdateAdapter.VH>(list) {
    class VH(var binding: VItemUpdateInfoLayoutBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            VItemUpdateInfoLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: UpdateInfoModel?) {
        // This is plain string equality, so the marker appears only on an exact match. The else
        // branch hides the marker again on recycled rows.
        if (AppUtils.getAppInfo()?.versionName == item?.version) {
            holder.binding.ivNew.beVisible()
        } else holder.binding.ivNew.beGone()
        // The heading wraps the version between a leading v and a fixed suffix. The comparison
        // above uses the bare value.
        holder.binding.tvVersion.text = "v${item?.version}版本更新内容"
        holder.binding.tvContent.text = item?.content

    }

}
