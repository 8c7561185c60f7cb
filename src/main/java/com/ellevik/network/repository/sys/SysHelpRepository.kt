/*
 * Declares suspend calls for help content, an update check by version, the update log and account
 * deletion by code, each returned as a VResult.
 */
package com.ellevik.network.repository.sys

import com.ellevik.network.model.SysHelpModel
import com.ellevik.network.model.SysUpdateLogModel
import com.ellevik.network.model.SysUpdateModel
import com.ellevik.network.model.base.VResult

interface SysHelpRepository {

    suspend fun getSysHelp(): VResult<SysHelpModel>

    suspend fun getSysUpdate(version: String?): VResult<SysUpdateModel>

    suspend fun getSysUpdateLog(): VResult<SysUpdateLogModel>

    suspend fun deleteAccount(code: String?): VResult<String>

}
