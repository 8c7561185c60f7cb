/*
 * Integer codes for the two activation states: inactivated 1, activated 2.
 */
package com.dormelor.app.study.data

object ActivateType {
    const val TYPE_INACTIVATED = 1 // 未激活
    const val TYPE_ACTIVATED = 2 // 已激活
}
