/*
 * Declares the suspend calls for fetching topics, optionally by ids, and uploading a file, each
 * returning a VResult.
 */
package com.ellevik.network.repository

import com.ellevik.network.model.NetworkTopic
import com.ellevik.network.model.ScoreModel
import com.ellevik.network.model.base.VResult
import java.io.File

/**
 * 请求接口
 */
interface TopicsRepository {
    suspend fun getTopics(ids: List<String>? = null): VResult<List<NetworkTopic>>
    suspend fun uploadFile(filePart: File?): VResult<ScoreModel>
}
