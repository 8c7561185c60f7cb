/*
 * Declares the suspend operations of the word-practice flow, from looking words up and listing
 * them to submitting answers and records; each call returns its outcome as a VResult.
 */
package com.ellevik.network.repository.practise

import com.ellevik.network.model.RecordSubmitModel
import com.ellevik.network.model.ScoreModel
import com.ellevik.network.model.WordDetailModel
import com.ellevik.network.model.WordEvaluate
import com.ellevik.network.model.WordGroupModel
import com.ellevik.network.model.WordSelectModel
import com.ellevik.network.model.base.VResult
import java.io.File
import okhttp3.MultipartBody

interface PractiseRepository {
    suspend fun getWordSelect(words:String): VResult<WordSelectModel>
    suspend fun getWordDetail(word:String): VResult<WordDetailModel>
    suspend fun getWordsList(classId: String): VResult<WordGroupModel>
    /**
     * Takes a ready-built multipart part, while uploadFile takes a raw File that may be null.
     */
    suspend fun submitWord(
        filePart: MultipartBody.Part?,
        word: String,
        stroke: String
    ): VResult<WordEvaluate>

    suspend fun uploadFile(filePart: File?): VResult<ScoreModel>
    suspend fun submitRecord(wordId: String): VResult<RecordSubmitModel>
}
