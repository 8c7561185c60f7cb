/*
 * Declares suspend calls for reading records: a paged overall list, two paged lists scoped by a
 * word id, and one entry's detail by submit id, each returned wrapped in a VResult.
 */
package com.ellevik.network.repository.record

import com.ellevik.network.model.RecordAllModel
import com.ellevik.network.model.RecordDetailModel
import com.ellevik.network.model.RecordSignItem
import com.ellevik.network.model.RecordSingleModel
import com.ellevik.network.model.base.VResult

/**
 * 记录模块
 * */
interface RecordRepository {

    suspend fun getRecordAll(page: Int, pageSize: Int): VResult<RecordAllModel>

    /**
     * The word id is nullable here, and the implementation forwards it to the API unchanged.
     */
    suspend fun getRecordSign(wordId: String?, page: Int, pageSize: Int): VResult<MutableList<RecordSignItem>>

    suspend fun getRecordSingle(wordId: String?, page: Int, pageSize: Int): VResult<RecordSingleModel>

    suspend fun getRecordDetail(submitId: String?): VResult<RecordDetailModel>

}
