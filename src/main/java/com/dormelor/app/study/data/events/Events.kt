package com.dormelor.app.study.data.events

import com.midera.tqlpencomm.bean.Dot
import com.midera.tqlpencomm.bean.ElementCode
import com.midera.tqlpencomm.bean.PenStatus

/**
 * 智能笔事件：App rebroadcasts each pen callback as one of these.
 */
class Events {
    class DeviceConnecting(val name: String?, val address: String?)
    class DeviceConnected
    class DeviceDisconnected

    /** online is false for strokes read back from the pen's offline store. */
    class ReceiveDot(val dot: Dot, val online: Boolean)
    class ReceiveDotErrorPage(val dot: Dot, val online: Boolean)
    class ReceiveDotNDK(val dot: Dot, val online: Boolean)
    class ReceiveDotLink(val dot: Dot, val online: Boolean)
    class ReceiveDotTest(val dot: Dot, val online: Boolean)
    class ReceiveMcuReply(val value: Int)

    class ReceiveOffline(val length: Int)
    class ReceiveOfflineDataTransferResponse(val success: Boolean)
    class ReceiveOfflineProgress(val finished: Boolean, val progress: Int)
    class ReceiveOfflineDeleteStatus(val success: Boolean)
    class ReceiveSetNameResponse(val success: Boolean)

    /** penStatus is null when only one value changed; App's static fields then hold it. */
    class ReceiveStatus(val penStatus: PenStatus?)
    class ReceiveElementCode(val elementCode: ElementCode, val time: Long)
    class ReceiveError(val message: String?)
    class ReceiveBuzzes(val buzzes: Boolean)
    class ReceiveInvalidCode(val data: ByteArray)
    class LensOffsetSwitch(val on: Boolean)
}
