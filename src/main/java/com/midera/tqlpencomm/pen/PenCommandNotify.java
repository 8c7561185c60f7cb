/*
 * Decodes notification packets sent by a pen into PenStatus fields and TQLPenSignal callbacks.
 * penNotifyCommand switches on the first byte of each packet, reads the payload from byte 2 onward
 * (byte 1 often holds a length or sub-form), stores results in the PenStatus object and some
 * static PenUtils and Constants fields, calls the listener, and removes the matching timeout
 * runnable from the Handler. A few fields carry state from one packet to the next: the MAC used
 * when the pen shuts down, the pen type that decides when the full status is reported, and the
 * pause flag that picks which callback answers an offline start. Some replies make further
 * requests through PenCommAgent, such as the offline list, the MCU firmware version and the MCU
 * test version. setPenSignal must be called before packets arrive; until then each packet is only
 * logged.
 */
package com.midera.tqlpencomm.pen;

import android.os.Handler;
import android.text.TextUtils;

import com.midera.tqlpencomm.Constants;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.util.BLEByteUtil;
import com.midera.tqlpencomm.util.BLELogUtil;
import com.midera.tqlpencomm.util.SaveBTLogUtils;

import java.util.Arrays;

public class PenCommandNotify {
    /**
     * Element-code index from the previous element-code packet, which checkElementCode compares
     * against the new one.
     */
    private long tmpElementCode = 0;
    /**
     * Number of consecutive element-code packets with the same index; set back to 0 whenever the
     * index changes.
     */
    private int times = 0;
    /**
     * Receives the OTA and MCU upgrade steps; null until setMcuUpgrade is called, and every use
     * checks for null, so upgrade packets are ignored before then.
     */
    private PenCommAgent.MCUPenCmdInterface mcuUpgrade;
    private final static String TAG = "PenCommandNotify";
    /**
     * MAC text taken from the -91 packet; the shutdown packet (69) disconnects only after this has
     * been set.
     */
    private String mac;
    private TQLPenSignal penSignal;
    private PenCommAgent penCommAgent;
    /**
     * Set to true only by a successful pause reply (-52); it routes the next -61 start reply to
     * onPenContinueOfflineDataTransferResponse instead of onStartOfflineDownload. Both -61 and -51
     * clear it.
     */
    private boolean bIsContinueOffline;
    private Handler handler;
    /**
     * Receives every value decoded here; onReceivePenAllStatus passes this same object to the
     * listener.
     */
    private PenStatus status;
    /**
     * Pen model from the -27 packet; it stays -1 until that packet arrives, so the LED and
     * enable-LED cases do not report the full status before the type is known.
     */
    private int penType = -1;

    /**
     * The handler is used both to cancel request timeouts and to post the delayed offline-finish
     * callback in offlineEndCheckSum.
     */
    public PenCommandNotify(PenCommAgent penCommAgent, Handler handler) {
        this.penCommAgent = penCommAgent;
        this.handler = handler;
        status = PenStatus.GetInstance();
    }


    public PenStatus getStatus() {
        return status;
    }

    /**
     * Until this is set, penNotifyCommand only logs packets and cancels no timeouts.
     */
    public void setPenSignal(TQLPenSignal penSignal) {
        this.penSignal = penSignal;
    }

    /**
     * 笔的回调
     *
     * @param buffer 数据包
     */
    public void penNotifyCommand(byte[] buffer) {
        // The command code is a signed byte, so codes 0x80 and above appear as negative case
        // labels; for example 0xC1 is -63. This read and the logging run outside the try, so an
        // empty array throws to the caller, while short packets inside the switch are caught
        // below.
        final byte CMDType = buffer[0];
        BLELogUtil.i(TAG, "penNotifyCommand ======= " + BLEByteUtil.bytesToHexString(buffer));
        // OID格式数据包不写入日志
        if (CMDType != -31)
            SaveBTLogUtils.getInstance().addLog("  pen->app  : " + BLEByteUtil.bytesToHexString(buffer));
        try {
            // With no listener set, nothing is parsed and no timeout is removed, so pending
            // request timeouts can still fire.
            if (this.penSignal != null) {
                switch (CMDType) {
                    //离线数据列表
                    case -63:
                        // Bytes 2 to 5 form a 32-bit little-endian count. For example, 0x6E 0x00
                        // 0x00 0x00 gives 110; integer division gives 11, which is stored as the
                        // offline number, and 11 * 10 = 110 goes to the listener. A count of 115
                        // would also give 11 and report 110.
                        int dataList = (buffer[2] & 0xff) | ((buffer[3] << 8) & 0xff00)
                                | ((buffer[4] << 16) & 0xff0000)
                                | ((buffer[5] << 24) & 0xff000000);
                        dataList /= 10;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_INFO " +
                                "PEN_OFFLINE_LIST:" + dataList);
                        penCommAgent.setOfflineNum(dataList);
                        penSignal.onOfflineDataList(dataList * 10);
                        // Removing the runnable stops the timeout for the offline-list request
                        // from firing now that the reply has arrived.
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenOffLineDataListTimeOutRunnable);
                        break;
                    //离线数据开始传输响应
                    case -61:
                        // Byte 2 set to 0x00 means success; every set or confirm response below
                        // reads its status this way.
                        boolean bStartSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_UPLOAD_STATUS:" + bStartSuccess);
                        if (bStartSuccess) {
                            BLELogUtil.d(TAG, "OFFLINE Start Success");
                            // Progress is reset only when the transfer really starts, so a failed
                            // start keeps the previous progress value.
                            penCommAgent.setProgressNum(0);
                        } else {
                            BLELogUtil.d(TAG, "OFFLINE Start Failure");
                        }
                        // One start reply answers either a fresh start or a resume after a pause,
                        // so the flag picks the callback. Both timeouts are removed because either
                        // request may be the one being answered.
                        if (bIsContinueOffline) {
                            penSignal.onPenContinueOfflineDataTransferResponse(bStartSuccess);
                        } else {
                            penSignal.onStartOfflineDownload(bStartSuccess);
                        }
                        bIsContinueOffline = false;
                        handler.removeCallbacks(penCommAgent.getTimeOut().mStartPenOffLineTransferTimeOutRunnable);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mContinueOfflineDataTransferTimeOutRunnable);
                        break;
                    //离线停止命令状态
                    case -60:
                        boolean bStopSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_STOP_STATUS:" + bStopSuccess);
                        penSignal.onStopOfflineDownload(bStopSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mStopPenOffLineTransferTimeOutRunnable);
                        break;

                    //离线数据传输完成响应
                    case -59:
                        // Byte 1 selects the form of the packet. A value of 1 means byte 2 is a
                        // status that is reported at once; any other value means bytes 2 and 3
                        // hold a checksum, and offlineEndCheckSum reports success after a delay.
                        final int SessionCount = buffer[1] & 0xff;
                        if (SessionCount == 0x01) {
                            boolean bFinishSuccess = buffer[2] == 0x00;
                            BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + bFinishSuccess);
                            penSignal.onFinishedOfflineDownload(bFinishSuccess);
                            break;
                        } else {
                            offlineEndCheckSum(buffer);
                        }
                        break;

                    //离线停止和恢复丢包响应
                    case -57:
                        // The confirm reply only logs and cancels its timeout; the listener is not
                        // told.
                        boolean bOfflineConfirm = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONFIRM_STATUS:" + bOfflineConfirm);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenOffLineConfirmTimeOutRunnable);
                        break;

                    //离线PEN删除数据状态信息
                    case -55:
                        boolean bDeleteSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_DELET_STATUS:" + bDeleteSuccess);
                        if (bDeleteSuccess) {
                            BLELogUtil.d(TAG, "OFFLINE DELET DATA Success");
                            // A successful delete also zeroes the offline count kept by
                            // PenCommAgent, so it agrees with the pen.
                            penCommAgent.setOfflineNum(0);
                        } else {
                            BLELogUtil.d(TAG, "OFFLINE DELET DATA Failure");
                        }
                        penSignal.onPenDeleteOfflineDataResponse(bDeleteSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mDeleteOfflineDataTimeOutRunnable);
                        break;

                    //写笔点参数响应
                    case -13:
                        // The pen-point parameter reply is only logged and its timeout cancelled;
                        // it has no listener callback.
                        boolean bPointType = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PENPOINT_PARA :" + bPointType);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenPointParaTimeOutRunnable);
                        break;
                    //离线数据暂停状态信息
                    case -52:
                        boolean bPauseSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_PAUSE_STATUS:" + bPauseSuccess);
                        if (bPauseSuccess) {
                            // A failed pause leaves the flag as it was, so the next start reply is
                            // routed as before.
                            bIsContinueOffline = true;
                        }
                        penSignal.onPenPauseOfflineDataTransferResponse(bPauseSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mPauseOfflineDataTransferTimeOutRunnable);
                        break;

                    //离线传输继续传输响应
                    case -51:
                        boolean bContinueSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONTINUE_STATUS:" + bContinueSuccess);
                        // The flag is cleared whether or not the resume succeeded, so a later -61
                        // goes to onStartOfflineDownload.
                        bIsContinueOffline = false;
                        penSignal.onPenContinueOfflineDataTransferResponse(bContinueSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mContinueOfflineDataTransferTimeOutRunnable);
                        break;

                    //笔关机状态
                    case 69:
                        BLELogUtil.d(TAG, "NOTIFY_PEN_SHUT_DOWN_STATUS:");
                        // The disconnect needs the MAC from an earlier -91 packet; without one
                        // this packet has no effect.
                        if (mac != null && !TextUtils.isEmpty(mac)) {
                            penCommAgent.disconnect(mac);
                        }
                        break;

                    //读取OID格式数据，解析元素码
                    case -31:
                        BLELogUtil.i(TAG, "penNotifyCommand:NOTIFY_READ_OIDFORMAT " + BLEByteUtil.Bytes2HexString(buffer));
                        ElementCode elementCode = null;
                        // The top bit of byte 2 selects between the two element-code layouts
                        // handled below, unless byte 1 is 8.
                        int OIDFormatFlag = (buffer[2] >> 7) & 0x01;
                        long index = 0;
                        // When byte 1 is 8, the hex text of bytes 3 to the end is parsed in base
                        // 16 and shifted right 10 bits, which drops the low 10 bits. A parse
                        // failure throws and is caught at the end of the method, so no element
                        // code is reported.
                        if (buffer[1] == 8) {
                            String bytesToHexString2 = BLEByteUtil.bytesToHexString2(Arrays.copyOfRange(buffer, 3, buffer.length));
                            index = (Long.parseLong(bytesToHexString2, 16) >> 10);
                        } else {
                            if (OIDFormatFlag == 1) {
                                // The high nibble of byte 2 selects the sub-layout. For 9, the low
                                // two bits of byte 2 (a single digit 0 to 3, valid in hex) are put
                                // in front of the hex of bytes 3 to 8, and the low 4 bits are then
                                // shifted away.
                                int flag = (buffer[2] & 0xF0) >> 4;
                                BLELogUtil.i(TAG, "---noidf--- " + flag);
                                if (flag == 9) {
                                    String bytesToHexString2 = BLEByteUtil.bytesToHexString2(Arrays.copyOfRange(buffer, 3, 9));
                                    index = Long.parseLong((buffer[2] & 0x03) + bytesToHexString2, 16);
                                    index = (index >> 4);
                                } else {
                                    // For any other nibble, the index is the hex value of bytes 8
                                    // to the end of the packet.
                                    String bytesToHexString2 = BLEByteUtil.bytesToHexString2(Arrays.copyOfRange(buffer, 8, buffer.length));
                                    index = Long.parseLong(bytesToHexString2, 16);
                                }
                            } else if (OIDFormatFlag == 0) {
                                BLELogUtil.e(TAG, "flag1 == 0");
                                // The high nibble of byte 6 selects the form. 0x40 reads a 32-bit
                                // big-endian index from bytes 10 to 13, and 0 reads a 16-bit index
                                // from bytes 12 and 13. Any other value gives index 0, which
                                // checkElementCode turns into no callback.
                                int flag2 = buffer[6] & 0xF0;
                                // OID3
                                if (flag2 == 0x40) {
                                    BLELogUtil.i(TAG, "---OID3---");
                                    // The value is built as an int before it is widened to long,
                                    // so a byte 10 of 0x80 or above gives a negative index;
                                    // checkElementCode then returns null and nothing is reported.
                                    index = (buffer[10] << 24 & 0xFF000000)
                                            | (buffer[11] << 16 & 0xFF0000)
                                            | (buffer[12] << 8 & 0xFF00)
                                            | (buffer[13] & 0xFF);
                                }
                                // OID2
                                else if (flag2 == 0) {
                                    BLELogUtil.i(TAG, "---OID2---");
                                    index = (buffer[12] << 8 & 0xFF00)
                                            | (buffer[13] & 0xFF);
                                } else
                                    index = 0;
                            } else {
                                BLELogUtil.e(TAG, "mPen_penOIDSize===" + OIDFormatFlag);
                            }
                        }
                        BLELogUtil.i(TAG, "penNotifyCommand:index " + index);
                        // checkElementCode runs for every packet, including index 0, so the repeat
                        // count also tracks zero readings.
                        if ((elementCode = checkElementCode(index)) != null) {
                            penSignal.onReceiveElementCode(elementCode, index);
                            BLELogUtil.d(TAG, "penNotifyCommand NOTIFY_ElementCode:" + elementCode);
                        }
                        break;

                    //PEN type
                    case -27: {
                        BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PEN_TYPE");
                        // The (byte) cast makes type bytes above 127 negative. PenUtils is given
                        // the type first, so its distance and angle settings are in place before
                        // any further requests are sent.
                        penType = (byte) (buffer[2] & 0xff);
                        PenUtils.setPenDisTanceAndAngle(penType);
                        //T101A 直接获取离线数据列表
                        if (this.penType == 3) {
                            BLELogUtil.d(TAG, "PEN_T101A getPenOfflineDataList :" + penType);
                            penCommAgent.getPenOfflineDataList();
                            PenUtils.penDotType = 1;
                        }
                        // This local String hides the int field of the same name, so this.penType
                        // is used for the numeric checks below.
                        String penType = PenUtils.getPenTypeString(this.penType);
                        status.mPenType = penType;
                        status.mPenMold = this.penType;
                        BLELogUtil.d(TAG, "NOTIFY_PEN_TYPE penType:" + this.penType + "," + penType);
                        penSignal.onReceivePenTypeInt(this.penType);
                        penSignal.onReceivePenType(penType);
                        // Decides the static flag that later selects the MCU version format in
                        // getMcuString and case -37. For example, type 8 sets it and requests the
                        // MCU version; type 23 or 24 requests the version but clears it; type 5
                        // does neither and clears it.
                        if (this.penType > 7 && this.penType != 23 && this.penType != 17 && this.penType != 24) {
                            PenUtils.is130GetPenAllStatus = true;
                            penCommAgent.getPenMcuFirmVersion();
                        } else {
                            if (this.penType == 23 || this.penType == 24) {
                                penCommAgent.getPenMcuFirmVersion();
                            }
                            PenUtils.is130GetPenAllStatus = false;
                        }
                        // Only pens that set the flag get the full status here; other types report
                        // it from the LED or enable-LED replies.
                        if (PenUtils.is130GetPenAllStatus) {
                            penSignal.onReceivePenAllStatus(status);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenTypeTimeOutRunnable);
                        break;
                    }

                    //OTA参数设置响应
                    case -11:
                        // The BT upgrade is started even when the status byte shows failure; the
                        // value is only logged.
                        boolean bSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_OTA_PARA :" + bSuccess);
                        if (mcuUpgrade != null) {
                            mcuUpgrade.startBtUpgrade();
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenOtaTimeOutRunnable);
                        break;
                    //获取笔数据类型
                    case -21: {
                        final byte dataType = (byte) (buffer[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_READ_PEN_DATATYPE :" + dataType);
                        status.mPenDataType = dataType;
                        penSignal.onReceivePenDataType(dataType);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenDataTypeTimeOutRunnable);
                        break;
                    }
                    //启用点阵(dot)类型
                    case -23: {
                        final boolean bSuccess1 = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_DATATYPE :" + bSuccess1);
                        penSignal.onPenDotTypeResponse(bSuccess1);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenDotTypeTimeOutRunnable);
                        break;
                    }
                    //获取笔电压(battery)
                    case -87: {
                        byte battery = (byte) (buffer[2] & 0xff);
                        status.mPenBattery = battery;
                        // Charging is reported as true for any byte-3 value except 1.
                        final Boolean bIsCharging = buffer[3] != 0x01;
                        penSignal.onReceivePenBattery(battery, bIsCharging);
                        BLELogUtil.d(TAG, "NOTIFY_BATTERY:" + battery + ",PEN_CHARGING:" + bIsCharging);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenBatteryTimeOutRunnable);
                        break;
                    }
                    //获取笔名称
                    case -95: {
                        // Byte 1 gives the name length and the bytes from index 2 are decoded as
                        // UTF-8. If the length runs past the packet, arraycopy throws, the
                        // exception is caught, and the timeout is left pending.
                        byte[] name = new byte[buffer[1] & 0xff];
                        System.arraycopy(buffer, 2, name, 0, name.length);
                        String penName = new String(name, "UTF-8");
                        BLELogUtil.d(TAG, "NOTIFY_NAME:" + penName);
                        status.mPenName = penName;
                        penSignal.onReceivePenName(penName);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenNameTimeOutRunnable);
                        break;
                    }
                    //获取笔的MAC地址
                    case -91: {
                        // Byte 1 gives the MAC length; the formatted text is kept in mac so that
                        // the shutdown packet can disconnect.
                        int macLength = (buffer[1] & 0xff);
                        byte[] macBytes = new byte[macLength];
                        System.arraycopy(buffer, 2, macBytes, 0, macBytes.length);
                        String penMac = BLEByteUtil.MacBytesToHexString(macBytes, macLength);
                        BLELogUtil.e(TAG, "NOTIFY_MAC:" + penMac);
                        this.mac = penMac;
                        status.mPenMac = penMac;
                        penSignal.onReceivePenMac(penMac);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenMacTimeOutRunnable);
                        break;
                    }
                    //获取笔的固件
                    case -89: {
                        int firmwareLength = (buffer[1] & 0xff);
                        byte[] firmwareBytes = new byte[firmwareLength];
                        System.arraycopy(buffer, 2, firmwareBytes, 0, firmwareBytes.length);
                        // The firmware bytes are decoded with the platform default charset, unlike
                        // the pen name.
                        String firmwareCode = new String(firmwareBytes);
                        BLELogUtil.d(TAG, "NOTIFY_FIRMWARE:" + firmwareCode);
                        status.mBtFirmware = firmwareCode;
                        penSignal.onReceivePenBtFirmware(firmwareCode);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenFirmwareTimeOutRunnable);
                        break;
                    }
                    //不处理
                    case -41:
                        break;
                    //读取MCU唯一码响应
                    case -111:
                        BLELogUtil.d(TAG, "NOTIFY_READ_MCU_UNIQUE_CODE :" + (buffer[2] == 0x00));
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReadPenMcuUniqueCodeTimeOutRunnable);
                        break;
                    //获取笔的MCU固件
                    case -37:
                        // Bytes 4 and 5 are the two version digits that getMcuString combines as
                        // v1 * 10 + v2.
                        String mcuString = getMcuString(buffer, buffer[4] & 0xff, buffer[5] & 0xff);
                        BLELogUtil.i(TAG + "NOTIFY_MCU: " + BLEByteUtil.bytesToHexString(buffer));
                        BLELogUtil.d(TAG + "NOTIFY_MCUFIRMWARE:" + mcuString);
                        status.mPenMcuVersion = mcuString;
                        // When the flag is set, byte 8 selects the flash type (1 is reported with
                        // size 128, anything else with size 8), and the test version is requested;
                        // its reply (case 74) reports the final MCU version. Otherwise the version
                        // is reported here, with its first letter dropped from the current version
                        // when that letter is V or B.
                        if (PenUtils.is130GetPenAllStatus) {
                            status.mPenFlash = buffer[8] & 0xff;
                            int mcuSize = status.mPenFlash == 1 ? 128 : 8;
                            penSignal.onReceivePenFlashType(status.mPenFlash, mcuSize);
                            // 读取MCU测试版本号
                            penCommAgent.ReadPenTestMcuVersion();
                        } else {
                            status.mPenBoot = "";
                            if (mcuString.startsWith("V") || mcuString.startsWith("B"))
                                status.mCurrentPenMcuVersion = mcuString.substring(1, mcuString.length());
                            penSignal.onReceivePenMcuVersion(mcuString);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqMCUPenFirmwareTimeOutRunnable);
                        break;
                    //MCU测试版本号
                    case 74: {
                        byte head = buffer[2];
                        // Byte 3 is the test-version tail that is appended to the stored MCU
                        // version.
                        int tail = buffer[3] & 0xff;
                        String boot;
                        // The boot version "b4.b5" is present only when the packet holds byte 5.
                        // Otherwise it is empty and the listener's flag is false.
                        if (buffer.length > 5) {
                            boot = (buffer[4] & 0xff) + "." + (buffer[5] & 0xff);
                        } else {
                            boot = "";
                        }
                        status.mTail = "" + tail;
                        status.mPenBoot = boot;
                        // For example, a stored version "V12.3" with tail 4 gives a current
                        // version of "12.3.4", and the listener receives "V12.3.4".
                        if (!TextUtils.isEmpty(status.mPenMcuVersion)
                                && (status.mPenMcuVersion.startsWith("V") || status.mPenMcuVersion.startsWith("B"))) {
                            status.mCurrentPenMcuVersion = status.mPenMcuVersion.substring(1,
                                    status.mPenMcuVersion.length()) + "." + tail;
                        }
                        penSignal.onReceivePenMcuTestCode(status.mPenMcuVersion + "." + tail, buffer.length > 5, boot);
                        penSignal.onReceivePenMcuVersion(status.mPenMcuVersion + "." + tail);
                        break;
                    }

                    //客户ID
                    case -35: {
                        // Two 16-bit little-endian IDs are joined with a space; bytes 01 00 02 00
                        // give "1 2".
                        final int customerFirstID = (buffer[2] & 0xff) | (buffer[3] << 8 & 0xff00);
                        final int customerSecondID = (buffer[4] & 0xff) | (buffer[5] << 8 & 0xff00);
                        String sbID = customerFirstID + " " + customerSecondID;
                        BLELogUtil.d(TAG, "NOTIFY_CUSTOMER_ID:" + sbID);
                        status.mPenCustomer = sbID;
                        penSignal.onReceivePenCustomer(sbID);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqCustomerIDTimeOutRunnable);
                        break;
                    }
                    //压力感应笔
                    case -39: {
                        // Bytes 2 and 3 and bytes 4 and 5 are two 16-bit little-endian pressure
                        // readings.
                        final int twentyPressure = (buffer[2] & 0xff) | (buffer[3] << 8 & 0xff00);
                        final int threeHPressure = (buffer[4] & 0xff) | (buffer[5] << 8 & 0xff00);
                        BLELogUtil.d(TAG, "NOTIFY_PRESSURE_VALUE twenty:" + twentyPressure + ",threeHundred:" + threeHPressure);
                        status.mPenTwentyPressure = twentyPressure;
                        status.mPenThirdPressure = threeHPressure;
                        penSignal.onReceivePresssureValue(twentyPressure, threeHPressure);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenPressureTimeOutRunnable);
                        break;
                    }
                    //灵敏度
                    case -47: {
                        byte sensitivity = (byte) (buffer[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY:" + sensitivity);
                        // The sensitivity is also kept in a static PenUtils field, so code that
                        // reads PenUtils sees the latest value.
                        PenUtils.mPenSensitivity = sensitivity;
                        status.mPenSensitivity = sensitivity;
                        penSignal.onReceivePenSensitivity(sensitivity);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenSensitivityTimeOutRunnable);
                        break;
                    }
                    //灵敏度设置响应
                    case -45: {
                        boolean bSensitivity = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY_STATUS:" + bSensitivity);
                        penSignal.onPenSensitivitySetUpResponse(bSensitivity);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenSensitivityTimeOutRunnable);
                        break;
                    }
                    //LED灯的设置
                    case -43: {
                        BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_LED");
                        byte led_val = (byte) (buffer[2] & 0xff);

                        BLELogUtil.d(TAG, "NOTIFY_LED:" + led_val);
                        status.mPenLedConfig = led_val;
                        penSignal.onReceivePenLedConfig(led_val);
                        //T101A 在此上报全部状态
                        if (penType == 3) {
                            penSignal.onReceivePenAllStatus(status);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenLEDTimeOutRunnable);
                        break;
                    }

                    //笔名设置响应
                    case -93:
                        boolean bNameSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_NAME_STATUS:" + bNameSuccess);
                        penSignal.onPenNameSetupResponse(bNameSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenNameTimeOutRunnable);
                        break;
                    //客户ID写入响应
                    case -33:
                        boolean bIDSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_CUSTOMERID:" + bIDSuccess);
                        penSignal.onPenWriteCustomerIDResponse(bIDSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenCustomerIDTimeOutRunnable);
                        break;
                    //笔的时间
                    case -85: {
                        // Bytes 2 to 5 are a 32-bit little-endian value; a top byte of 0x80 or
                        // more makes it negative.
                        final int TimeValue = (buffer[2] & 0xff) | (buffer[3] << 8 & 0xff00) | (buffer[4] << 16 & 0xff0000) | (buffer[5] << 24 & 0xff000000);
                        BLELogUtil.d(TAG, "NOTIFY_TIME:" + TimeValue);
                        status.mPenTime = TimeValue;
                        penSignal.onReceivePenTime(TimeValue);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenTimeTimeOutRunnable);
                        break;
                    }
                    //时间设置响应
                    case -83:
                        boolean bTimeSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_TIME_STATUS:" + bTimeSuccess);
                        penSignal.onPenTimetickSetupResponse(bTimeSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenTimeTimeOutRunnable);
                        break;
                    //自动关机时间
                    case -79: {
                        byte[] autoTime = new byte[2];
                        System.arraycopy(buffer, 2, autoTime, 0, autoTime.length);
                        // The 16-bit value is then cast to byte, which keeps only the low byte;
                        // for example, 0x012C (300) becomes 44.
                        int time = (autoTime[0] & 0xff) | (autoTime[1] << 8 & 0xff00);
                        BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME:" + (byte) time);
                        status.mPenAutoOffTime = (byte) time;
                        penSignal.onReceivePenAutoOffTime((byte) time);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenAutoOffTimeTimeOutRunnable);
                        break;
                    }
                    //自动关机时间设置响应
                    case -77:
                        boolean bAutoOffTime = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME_STATUS:" + bAutoOffTime);
                        penSignal.onPenAutoShutdownSetUpResponse(bAutoOffTime);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenAutoOffTimeTimeOutRunnable);
                        break;
                    //蜂鸣器
                    case -67: {
                        // Beep is on only when byte 2 is exactly 1; any other value reads as off.
                        final Boolean beep = buffer[2] == 1;
                        BLELogUtil.d(TAG, "NOTIFY_BEEP:" + beep);
                        status.mPenBeep = beep;
                        penSignal.onReceivePenBeepModel(beep);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenBeepTimeOutRunnable);
                        break;
                    }
                    //蜂鸣器设置响应
                    case -65:
                        final boolean bBeep = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_BEEP_STATUS:" + bBeep);
                        penSignal.onPenBeepSetUpResponse(bBeep);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenBeepTimeOutRunnable);
                        break;
                    //自动开机模式
                    case -71: {
                        // Auto power-on is on only when byte 2 is exactly 1.
                        final Boolean autoOnMode = buffer[2] == 1;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE:" + autoOnMode);
                        status.mPenPowerOnMode = autoOnMode;
                        penSignal.onReceivePenAutoPowerOnModel(autoOnMode);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenAutoOnModeTimeOutRunnable);
                        break;
                    }
                    //自动开机模式设置响应
                    case -69:
                        boolean bAutoOnMode = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE_STATUS:" + bAutoOnMode);
                        penSignal.onPenAutoPowerOnSetUpResponse(bAutoOnMode);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenAutoOnModeTimeOutRunnable);
                        break;
                    //已用存储
                    case -73: {
                        byte memory = (byte) (buffer[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_USEDMEM:" + memory);
                        status.mPenMemory = memory;
                        penSignal.onReceivePenMemory(memory);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenUsedMemTimeOutRunnable);
                        break;
                    }
                    //恢复出厂设置响应
                    case -75:
                        boolean bFactoryReset = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_FACTORYRESET_STATUS:" + bFactoryReset);
                        penSignal.onPenFactoryResetSetUpResponse(bFactoryReset);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenFactoryRstTimeOutRunnable);
                        break;
                    //保存离线数据设置响应
                    case 72:
                        // The save-offline reply is only logged and its timeout cancelled; it has
                        // no callback.
                        boolean bOfflineSuccess = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS :" + bOfflineSuccess);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mWritePenSaveOfflineDataTimeOutRunnable);
                        break;
                    //双向命令数据
                    case 0:
                        // Two-way commands are told apart by bytes 1 to 4, and the first branch
                        // that matches wins, so order matters. Packets that match none are passed
                        // on raw through onReceivePenBothCommandData.
                        if (buffer[1] == 8 && buffer[2] == 5 && buffer[3] == 0) {
                            //无效码上报范围
                            penSignal.onReceiveInvalidCodeReportingRange(buffer);
                        } else if (buffer[1] == 8 && buffer[2] == 6 && buffer[3] == 5) {
                            //获取无效码状态
                            BLELogUtil.i(TAG, "----set REQ_PEN_INVALID_STATUS----" + false);
                            // Byte 5 set to 0x00 means the invalid-code setting is open. The
                            // result goes to the request callback and the raw packet is passed on
                            // as well.
                            final boolean isOpen = buffer[5] == (byte) 0x00;
                            penSignal.onReceiveInvalidReqCode(isOpen);
                            penSignal.onReceivePenBothCommandData(buffer);
                        } else if (buffer[1] == 8 && buffer[2] == 6 && buffer[3] == 4) {
                            //设置无效码状态
                            boolean close = buffer[5] == (byte) 0x00;
                            BLELogUtil.i(TAG, "----set SET_PEN_INVALID_STATUS----" + close);
                            // A set reply goes to both the request and the set callbacks, with the
                            // same byte-5 result.
                            penSignal.onReceiveInvalidReqCode(close);
                            penSignal.onReceiveInvalidSetCode(close);
                        } else if (buffer[1] == 8 && buffer[2] == 6 && buffer[3] == 0 && buffer[4] == 1) {
                            //--是否设置镜头偏移开关状态
                            boolean isSucc = buffer[5] == (byte) 0x00;
                            penSignal.onLensOffsetSwitchCallback(isSucc);
                        } else if (buffer[1] == 8 && buffer[2] == 3 && buffer[3] == 0
                                && buffer[4] == 0x01) {
                            //开始MCU升级
                            if (mcuUpgrade != null)
                                mcuUpgrade.startMCUUpgrade(buffer[5]);
                        } else if (buffer[1] == 8 && buffer[2] == 3 && buffer[3] == 1
                                && buffer[4] == 0x01) {
                            //结束MCU升级
                            if (mcuUpgrade != null)
                                mcuUpgrade.endMCUUpgrade(buffer[5]);
                        } else if (buffer[1] == 8 && buffer[2] == 3 && buffer[3] == 2 &&
                                buffer[4] == 1) {
                            //开启MCU升级
                            if (mcuUpgrade != null)
                                mcuUpgrade.openMCUUpgrade();
                        } else if (buffer[1] == 23 && buffer[2] == 99) {
                            //请求获取flash芯片status状态
                            byte size = buffer[5];
                            int type = 0;
                            // Size byte 8 maps to type 2 and 128 to type 1; anything else gives 0.
                            // The size byte is passed unsigned, so 128 arrives as 128.
                            switch (size & 0xff) {
                                case 8:
                                    type = 2;
                                    break;
                                case 128:
                                    type = 1;
                                    break;
                                default:
                                    break;
                            }
                            // The size is passed unsigned alongside the type, so a size byte of
                            // 128 arrives as 128 and not -128.
                            penSignal.onReceivePenFlashType(type, size & 0xff);
                            penSignal.onReceivePenBothCommandData(buffer);
                        } else if (4 == buffer[2]) {
                            //蜂鸣器设置响应
                            boolean isBuz = buffer[buffer.length - 1] == (byte) 0x00;
                            BLELogUtil.i(TAG, "----set 蜂鸣器鸣叫是否成功----" + isBuz);
                            penSignal.onReceivePenBuzzerBuzzes(isBuz);
                            penSignal.onReceivePenBothCommandData(buffer);
                        } else {
                            penSignal.onReceivePenBothCommandData(buffer);
                        }
                        break;
                    //无效码上报范围，随后按设置无效码响应处理
                    case 41:
                        penSignal.onReceiveInvalidCodeReportingRange(buffer);
                        // fall through
                    //设置无效码响应
                    case 39: {
                        // For a packet that falls through from case 41, byte 2 of the range packet
                        // is read as the set status.
                        boolean bInvalidCode = buffer[2] == 0x00;
                        BLELogUtil.i(TAG, "----set SET_PEN_INVALID_CODE----" + bInvalidCode);
                        penSignal.onReceiveInvalidSetCode(bInvalidCode);
                        break;
                    }
                    //点阵(dot)类型
                    case -25: {
                        final byte realType = (byte) (buffer[2] & 0xff);
                        // The dot type is stored both in static PenUtils and in the status object.
                        PenUtils.penDotType = realType;
                        status.mPenDotType = realType;
                        // Two sets of type values control two separate flags. For example, 51 sets
                        // both, 35 sets only the large-distance flag, and 18 sets only the
                        // deviation flag.
                        if (realType == 18 || realType == 19 ||
                                realType == 20 || realType == 51 ||
                                realType == 52 || realType == 83 ||
                                realType == 115) {
                            status.isOpenDeviation = true;
                        } else {
                            status.isOpenDeviation = false;
                        }
                        if (realType == 35 || realType == 51 ||
                                realType == 115 || realType == 36
                                || realType == 52) {
                            Constants.isLargeXdistPerunit = true;
                        } else {
                            Constants.isLargeXdistPerunit = false;
                        }
                        penSignal.onReceivePenDotType(realType);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenDotTypeTimeOutRunnable);
                        break;
                    }
                    //笔LED颜色设置响应
                    case -17:
                        boolean bEnableLedStatus = buffer[2] == 0x00;
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_PENENABLE_LED :" + bEnableLedStatus);
                        penSignal.onPenChangeLedColorResponse(bEnableLedStatus);
                        handler.removeCallbacks(penCommAgent.getTimeOut().mSetPenEnableLEDTimeOutRunnable);
                        break;
                    //笔LED使能
                    case -19:
                        // Enabled only when byte 2 is exactly 1. Pen types 1, 2, 5 and 16 report
                        // their full status at this point.
                        Boolean enableLed = buffer[2] == 0x01;
                        BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PENENABLE_LED");
                        BLELogUtil.d(TAG, "NOTIFY_PENENABLE_LED :" + enableLed);
                        status.mPenEnableLed = enableLed;
                        penSignal.onReceivePenEnableLed(enableLed);
                        if (penType == 1 ||
                                penType == 2 ||
                                penType == 16 ||
                                penType == 5) {
                            penSignal.onReceivePenAllStatus(status);
                        }
                        handler.removeCallbacks(penCommAgent.getTimeOut().mReqPenEnableLEDTimeOutRunnable);
                        break;
                    //书写颜色
                    case -16:
                        // The colour notice cancels no timeout, since it is not answered by a
                        // tracked request.
                        final byte color = (byte) (buffer[2] & 0xff);
                        BLELogUtil.d(TAG, "NOTIFY_WRITE_CHANGE_APPLED :" + color);
                        penSignal.onReceivePenHandwritingColor(color);
                        break;
                    default:
                        // Unknown codes are only logged, so any timeout for them keeps running.
                        BLELogUtil.d(TAG, "unKnow Command");
                        break;
                }
            } else {
                BLELogUtil.e(TAG, "penSignal Callback is null");
            }
        } catch (Exception e) {
            // Exceptions from short packets or failed parsing are printed and swallowed, which
            // skips the timeout removal for that packet.
            e.printStackTrace();
        }
    }

    /**
     * Builds the MCU version text in one of two formats chosen by PenUtils.is130GetPenAllStatus.
     * With the flag set, byte 2 equal to 1 gives prefix V (otherwise B), followed by v1 * 10 + v2,
     * a dot, and byte 7: v1 1, v2 2, byte 7 3 gives "V12.3".
     */
    private String getMcuString(byte[] buffer, int v1, int v2) {
        String mcuString;
        if (PenUtils.is130GetPenAllStatus) {
            int curResource = buffer[2] & 0xff;
            int staff = buffer[7] & 0xff;
            String subScript = (v1 * 10 + v2) + "." + staff;
            mcuString = (curResource == 1 ? "V" : "B") + subScript;
        } else {
            // Without the flag, byte 2 equal to 1 gives "MCUF_R" plus the number (v1 0, v2 5 gives
            // "MCUF_R05"). Otherwise it gives "MCUF_B" plus the number, an underscore and byte 7
            // (giving "MCUF_B05_3" for byte 7 of 3).
            int curResource = buffer[2] & 0xff;
            int staff = buffer[7] & 0xff;
            String subScript = (v1 * 10 + v2) + "_" + staff;
            String prefix = "MCUF_";
            if (curResource == 1) {
                if (v1 == 0) {
                    mcuString = prefix + "R0" + (v1 * 10 + v2);
                } else {
                    mcuString = prefix + "R" + (v1 * 10 + v2);
                }
            } else {
                if (v1 == 0) {
                    mcuString = prefix + "B0" + subScript;
                } else {
                    mcuString = prefix + "B" + subScript;
                }
            }
            // This reads the static PenUtils.mPenType, not this object's penType field, to decide
            // on the prefix.
            if (PenUtils.mPenType == 16) {
                mcuString = "YX-201-" + mcuString;
            }
        }
        return mcuString;
    }

    /**
     * Until this is set, OTA and MCU upgrade packets are parsed but not acted on.
     */
    public void setMcuUpgrade(PenCommAgent.MCUPenCmdInterface mcuUpgrade) {
        this.mcuUpgrade = mcuUpgrade;
    }


    /**
     * Updates the repeat count, then splits a positive index into fields. The low 16 bits become
     * index, and each following byte becomes SD, SC, SB and SA in turn. For example,
     * 0x0A0B0C0D0005 gives index 5, SD 13, SC 12, SB 11 and SA 10.
     */
    private ElementCode checkElementCode(long index) {
        if (tmpElementCode == index)
            times++;
        else
            times = 0;
        tmpElementCode = index;
        ElementCode elementCode = null;
        // An index of zero or below yields null, so penNotifyCommand sends no element-code
        // callback.
        if (index > 0) {
            elementCode = new ElementCode();
            elementCode.index = (int) (index % 0x10000);
            elementCode.SD = (int) (index / 0x10000) % 0x100;
            elementCode.SC = (int) (index / 0x10000 / 0x100) % 0x100;
            elementCode.SB = (int) (index / 0x10000 / 0x100 / 0x100) % 0x100;
            elementCode.SA = (int) (index / 0x10000 / 0x100 / 0x100 / 0x100) % 0x100;
        }
        return elementCode;
    }

    /**
     * Bytes 2 and 3 form a 16-bit little-endian checksum that is only logged; completion is always
     * reported as successful.
     */
    private void offlineEndCheckSum(final byte[] buffer) {
        int checkSum = (buffer[2] & 0xff) | ((buffer[3] << 8) & 0xff00);
        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + checkSum);
        // The callback runs 1000 ms later on the handler's thread and reads penSignal at that
        // moment, so it uses whichever listener is set by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                penSignal.onFinishedOfflineDownload(true);
            }
        }, 1000);
    }

}
