/*
 * Serializable list of Stu entries; the JSON key current_stu_id maps to currentStuId.
 */
package com.ellevik.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StudentListModel(
    @SerialName("current_stu_id")
    val currentStuId: String,
    val list: List<Stu>
)
