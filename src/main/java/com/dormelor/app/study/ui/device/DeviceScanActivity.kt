/*
 * Screen that only inflates its view binding. initData is empty, so no data is loaded and no
 * listeners are set when the screen opens.
 */
package com.dormelor.app.study.ui.device

import android.os.Bundle
import com.dormelor.app.study.databinding.ActivityDeviceScanBinding
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class DeviceScanActivity : Hilt_DeviceScanActivity<ActivityDeviceScanBinding>() {

    override fun getViewBinding(): ActivityDeviceScanBinding {
        return ActivityDeviceScanBinding.inflate(layoutInflater)
    }


    override fun initData(savedInstanceState: Bundle?) {
    }
}
