/*
 * Share targets: SAVE, WECHAT and ZONE carry the int codes 0, 1 and 2.
 */
package com.dormelor.app.study.data

enum class ShareTypeEnum(val type: Int) {
    SAVE(0),
    WECHAT(1),
    ZONE(2),
}
