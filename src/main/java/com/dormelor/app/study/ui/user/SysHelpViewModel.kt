/*
 * Loads system help, update check, update log and account deletion results from SysHelpRepository
 * and exposes each through its own LiveData. Each public method launches a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Each coroutine awaits
 * one repository call and maps VResult.Success to a result holding the data and VResult.Failed to
 * one holding the message. The calls are independent of each other, and each completed call
 * overwrites the previous value of its LiveData. Account deletion also clears the stored token and
 * posts an EventBus event before publishing its result.
 */
package com.dormelor.app.study.ui.user

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.AppUtils
import com.dormelor.app.study.data.events.EventDeleteAccountSuccess
import com.ellevik.common.StorageUtils
import com.ellevik.network.model.SysHelpModel
import com.ellevik.network.model.SysUpdateLogModel
import com.ellevik.network.model.SysUpdateModel
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.sys.SysHelpRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Description 系统帮助
 */
@HiltViewModel
class SysHelpViewModel @Inject constructor(private val repository: SysHelpRepository): ViewModel() {

    /**
     * Each result has a private mutable holder and a public read-only view, so only this class can
     * publish values.
     */
    private val _helpResult = MutableLiveData<SysHelpResult>()
    val helpResult: LiveData<SysHelpResult> = _helpResult

    private val _updateResult = MutableLiveData<SysUpdateResult>()
    val updateResult: LiveData<SysUpdateResult> = _updateResult

    private val _updateLogResult = MutableLiveData<SysUpdateLogResult>()
    val updateLogResult: LiveData<SysUpdateLogResult> = _updateLogResult

    private val _deleteAccountResult = MutableLiveData<SysDeleteAccountResult>()
    val deleteAccountResult: LiveData<SysDeleteAccountResult> = _deleteAccountResult

    fun getSysHelpInfo() {
        viewModelScope.launch {
            when(val result = repository.getSysHelp()) {
                is VResult.Success -> {
                    _helpResult.value = SysHelpResult(success = result.data)
                }
                is VResult.Failed -> {
                    _helpResult.value = SysHelpResult(error = result.msg)
                }
            }
        }
    }

    fun getSysUpdate() {
        // Read before the coroutine starts and passed to the repository, so the update query
        // carries the installed version name.
        val versionName = AppUtils.getAppVersionName()
        viewModelScope.launch {
            when(val result = repository.getSysUpdate(versionName)) {
                is VResult.Success -> {
                    _updateResult.value = SysUpdateResult(success = result.data)
                }
                is VResult.Failed -> {
                    _updateResult.value = SysUpdateResult(error = result.msg)
                }
            }
        }
    }

    fun getSysUpdateLog() {
        viewModelScope.launch {
            when(val result = repository.getSysUpdateLog()) {
                is VResult.Success -> {
                    _updateLogResult.value = SysUpdateLogResult(success = result.data)
                }
                is VResult.Failed -> {
                    _updateLogResult.value = SysUpdateLogResult(error = result.msg)
                }
            }
        }
    }

    fun deleteAccount(code: String) {
        viewModelScope.launch {
            when(val result = repository.deleteAccount(code)) {
                is VResult.Success -> {
                    // The token is removed before the event is posted and before the LiveData
                    // update, so any listener reacting to either already finds no stored token.
                    StorageUtils.removeValue("KEY_TOKEN")
                    EventBus.getDefault().post(EventDeleteAccountSuccess(true))
                    _deleteAccountResult.value = SysDeleteAccountResult(true)
                }
                is VResult.Failed -> {
                    // On failure the token and the event bus are left untouched; only the result
                    // with the failure message is published.
                    _deleteAccountResult.value = SysDeleteAccountResult(false, result.msg)
                }
            }
        }
    }
}
