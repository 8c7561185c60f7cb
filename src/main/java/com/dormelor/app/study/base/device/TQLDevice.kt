/*
 * Holds the paper's physical width and height as fixed constants.
 */
package com.dormelor.app.study.base.device

object TQLDevice {


    /**
     * 真实的物理尺寸
     */
    const val DEVICE_PAPER_WIDTH = 123.0

    const val DEVICE_PAPER_HEIGHT = 179.0
}
