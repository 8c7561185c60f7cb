/*
 * Fetches study records through the repository and gives each outcome to the screen as LiveData.
 * Each public fetch starts a coroutine in viewModelScope and waits for the repository call. A
 * VResult.Success becomes a result holding the data, and a VResult.Failed becomes a result holding
 * only its message. Observers see read-only LiveData views of private mutable fields, so only this
 * class sets them. The coroutines stop when the ViewModel is cleared, so nothing is posted after
 * that.
 */
package com.dormelor.app.study.ui.record

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.record.RecordRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class RecordViewModel @Inject constructor(
    private val repository: RecordRepository,
) : ViewModel() {

    /**
     * Observers get the latest value again when they re-subscribe after a configuration change.
     */
    private val _recordResult = MutableLiveData<RecordAllResult>()
    val recordResult: LiveData<RecordAllResult> = _recordResult

    private val _recordSignResult = MutableLiveData<RecordSignResult>()
    val recordSignResult: LiveData<RecordSignResult> = _recordSignResult

    private val _recordSingleResult = MutableLiveData<RecordSingleResult>()
    val recordSingleResult: LiveData<RecordSingleResult> = _recordSingleResult

    private val _recordDetailResult = MutableLiveData<RecordDetailResult>()
    val recordDetailResult: LiveData<RecordDetailResult> = _recordDetailResult

    /**
     * Each call replaces the previous value, so when calls overlap, the value left is from
     * whichever call finishes last.
     */
    fun getRecordAll(page: Int, pageSize: Int) {
        viewModelScope.launch {
            val result = repository.getRecordAll(page, pageSize)
            when (result) {
                is VResult.Success -> {
                    // Setting value directly works because viewModelScope runs on the main thread.
                    _recordResult.value = RecordAllResult(success = result.data)
                    LogUtils.e("zvv", "getRecordAll success ${result.data}")
                }
                is VResult.Failed -> {
                    _recordResult.value = RecordAllResult(error = result.msg)
                    LogUtils.e("zvv", "getRecordAll failed ${result.msg}")
                }
            }
        }
    }

    /**
     * The defaults ask for the first page of 30 items, so callers may pass only wordId.
     */
    fun getRecordSign(wordId: String, page: Int = 1, pageSize: Int = 30) {
        viewModelScope.launch {
            val result = repository.getRecordSign(wordId, page, pageSize)
            when (result) {
                is VResult.Success -> {
                    _recordSignResult.value = RecordSignResult(success = result.data)
                    LogUtils.e("zvv", "getRecordSign success ${result.data}")
                }
                is VResult.Failed -> {
                    _recordSignResult.value = RecordSignResult(error = result.msg)
                    LogUtils.e("zvv", "getRecordSign failed ${result.msg}")
                }
            }
        }
    }

    /**
     * Unlike the other fetches, this one logs nothing for either outcome.
     */
    fun getRecordDetail(submitId: String) {
        viewModelScope.launch {
            val result = repository.getRecordDetail(submitId)
            when (result) {
                is VResult.Success -> {
                    _recordDetailResult.value = RecordDetailResult(success = result.data)
                }

                is VResult.Failed -> {
                    _recordDetailResult.value = RecordDetailResult(error = result.msg)
                }
            }

        }
    }
}
