/*
 * Activation event that defaults to failure with the inactivated status code.
 */
package com.dormelor.app.study.data.events

import com.dormelor.app.study.data.ActivateType

data class EventActivateState(
    val success: Boolean = false,
    val status: Int = ActivateType.TYPE_INACTIVATED
)
