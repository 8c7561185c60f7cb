/*
 * Connects a practice screen to PractiseRepository. Each public method launches a coroutine in
 * viewModelScope, waits for one repository call and turns its VResult into a result object that
 * holds either the data or the failure message. Each of the five methods writes only to its own
 * LiveData stream, so the calls need no set order, and observers see the latest result for each
 * stream. A successful record submission also sends an EventBus event, and submitting a word first
 * packs the image file into a multipart part.
 */
package com.dormelor.app.study.ui.practise

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dormelor.app.study.data.events.EventSubmitArtSuccess
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.practise.PractiseRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class WordPractiseViewModel @Inject constructor(private val repository: PractiseRepository) : ViewModel() {
    /**
     * Each stream pairs a private MutableLiveData with a read-only LiveData view. The methods
     * assign .value directly, which works because viewModelScope resumes on the main thread.
     */
    private val _tabsResult = MutableLiveData<PractiseTabsResult>()
    val tabsResult: LiveData<PractiseTabsResult> = _tabsResult
    private val _wordSelectResult = MutableLiveData<WordSelectResult>()
    val wordSelectResult: LiveData<WordSelectResult> = _wordSelectResult
    private val _wordDetailResult = MutableLiveData<WordDetailResult>()
    val wordDetailResult: LiveData<WordDetailResult> = _wordDetailResult
    private val _wordScoreResult = MutableLiveData<WordScoreResult>()
    val wordScoreResult: LiveData<WordScoreResult> = _wordScoreResult
    private val _wordRecordResult = MutableLiveData<WordRecordResult>()
    val wordRecordResult: LiveData<WordRecordResult> = _wordRecordResult

    fun submitRecord(wordId: String) {
        viewModelScope.launch {
            when (val result = repository.submitRecord(wordId)) {
                is VResult.Success -> {
                    // Notifies subscribers outside this screen through EventBus; this is sent only
                    // on success, never on failure.
                    EventBus.getDefault().post(EventSubmitArtSuccess())
                    _wordRecordResult.value = WordRecordResult(success = result.data)
                }
                is VResult.Failed -> {
                    _wordRecordResult.value = WordRecordResult(error = result.msg)
                }
            }
        }
    }

    fun submitWord(file: File?, word: String, stroke: String) {
        viewModelScope.launch {
            val bytes = file?.readBytes()
            // A null file shows a short toast and returns, so wordScoreResult is left unchanged
            // and observers get no callback.
            if (bytes == null) {
                ToastUtils.showShort("上传失败")
                return@launch
            }
            // The whole file is read into memory and sent with no media type.
            val requestFile = bytes.toRequestBody()
            // Sent as form field "file" with a fixed file name, whatever the file on disk is
            // called.
            val image = MultipartBody.Part.createFormData("file", "image.jpg", requestFile)
            when (val result = repository.submitWord(image, word, stroke)) {
                is VResult.Success -> {
                    // Passes the stroke string back so the observer can match the score to its
                    // input; failures keep the default empty strokes.
                    _wordScoreResult.value = WordScoreResult(success = result.data, strokes = stroke)
                }
                is VResult.Failed -> {
                    _wordScoreResult.value = WordScoreResult(error = result.msg)
                }
            }
        }
    }

    /**
     * Callers that pass no class get "0".
     */
    fun getWords(classId: String = "0") {
        viewModelScope.launch {
            when (val result = repository.getWordsList(classId)) {
                is VResult.Success -> {
                    _tabsResult.value = PractiseTabsResult(success = result.data)
                }
                is VResult.Failed -> {
                    _tabsResult.value = PractiseTabsResult(error = result.msg)
                }
            }
        }
    }

    fun getWordDetail(word: String) {
        viewModelScope.launch {
            when (val result = repository.getWordDetail(word)) {
                is VResult.Success -> {
                    _wordDetailResult.value = WordDetailResult(success = result.data)
                }
                is VResult.Failed -> {
                    _wordDetailResult.value = WordDetailResult(error = result.msg)
                }
            }
        }
    }

    fun getWordSelect(words: String) {
        viewModelScope.launch {
            when (val result = repository.getWordSelect(words)) {
                is VResult.Success -> {
                    // Only the list is kept. If data is null, success is null too, so the result
                    // carries neither a list nor an error.
                    _wordSelectResult.value = WordSelectResult(success = result.data?.list)
                }
                is VResult.Failed -> {
                    _wordSelectResult.value = WordSelectResult(error = result.msg)
                }
            }
        }
    }
}
