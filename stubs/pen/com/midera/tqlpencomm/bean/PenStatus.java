// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.bean;

/** The connected pen's state. One shared object: PenCommandNotify keeps it and writes every reply into it. */
public class PenStatus {
    private static final PenStatus INSTANCE = new PenStatus();

    public String mPenType, mPenName, mPenMac, mBtFirmware, mPenMcuVersion, mCurrentPenMcuVersion,
            mPenBoot, mTail, mPenCustomer;
    public int mPenMold, mPenDataType, mPenBattery, mPenFlash, mPenTwentyPressure, mPenThirdPressure,
            mPenSensitivity, mPenLedConfig, mPenAutoOffTime, mPenMemory, mPenDotType;
    public long mPenTime;
    public boolean mPenBeep, mPenPowerOnMode, isOpenDeviation, mPenEnableLed;

    public static PenStatus GetInstance() {
        return INSTANCE;
    }

    public static PenStatus getInstance() {
        return INSTANCE;
    }

    /** Clears every field in place, so holders of this object see the reset. */
    public void initialization() {
        mPenType = mPenName = mPenMac = mBtFirmware = mPenMcuVersion = mCurrentPenMcuVersion = null;
        mPenBoot = mTail = mPenCustomer = null;
        mPenMold = mPenDataType = mPenBattery = mPenFlash = mPenTwentyPressure = mPenThirdPressure = 0;
        mPenSensitivity = mPenLedConfig = mPenAutoOffTime = mPenMemory = mPenDotType = 0;
        mPenTime = 0;
        mPenBeep = mPenPowerOnMode = isOpenDeviation = mPenEnableLed = false;
    }
}
