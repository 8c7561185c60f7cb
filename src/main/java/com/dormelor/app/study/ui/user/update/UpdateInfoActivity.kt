/*
 * Shows the app's update history. On setup it wires the back button and the list, then requests
 * the log from SysHelpViewModel. Each result is converted into UpdateInfoModel rows and submitted
 * to the adapter.
 */
package com.dormelor.app.study.ui.user.update

import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.data.model.UpdateInfoModel
import com.dormelor.app.study.databinding.ActivityUpdateInfoBinding
import com.dormelor.app.study.ui.adapter.UpdateAdapter
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class UpdateInfoActivity : Hilt_UpdateInfoActivity<ActivityUpdateInfoBinding>() {

    override fun getViewBinding() = ActivityUpdateInfoBinding.inflate(layoutInflater)

    private val sysHelpViewModel: SysHelpViewModel by viewModels()

    /**
     * Created lazily without locking, since in this code it is only touched on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { UpdateAdapter(emptyList()) }
    private val helper by lazy(LazyThreadSafetyMode.NONE) { QuickAdapterHelper.Builder(adapter).build() }
    override fun initData(savedInstanceState: Bundle?) {
        binding.vTop.onBackClick { finish() }
        binding.rvUpdate.adapter = adapter
        sysHelpViewModel.getSysUpdateLog()
        sysHelpViewModel.updateLogResult.observe(this) {
            // A result whose success is null leaves the current rows unchanged, while a null list
            // inside a non-null success clears them.
            if (it.success != null) {
                // The title joins version number and name with no separator; for example, viewNum
                // 2.1 and name Fix give 2.1Fix.
                adapter.submitList((it.success?.list ?: emptyList()).map { UpdateInfoModel("${it.viewNum}${it.name}", it.viewNum, it.remark) })
            }
        }
    }
}
