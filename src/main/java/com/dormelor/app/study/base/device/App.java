/*
 * Serves as the Android application object and as the single listener for a smart pen connection:
 * onCreate creates the PenCommAgent and registers this object for its signals, so every pen
 * callback arrives here. Most callbacks either forward the payload as an EventBus event or store
 * the reported value in a public static field. They then post ReceiveStatus(null) so that screens
 * re-read those fields. The connection state is kept in a flag that is set by deviceConnect and
 * deviceDisConnect and by the agent's connect callbacks. Settings the pen confirms (beep, power-on
 * mode) are staged in tmp_ fields and copied into the live fields only when the pen reports
 * success. A list of BaseDeviceActivity instances is kept in resume order, and its last element is
 * treated as the top screen.
 */
package com.dormelor.app.study.base.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dormelor.app.study.MainActivity;
import com.dormelor.app.study.data.events.Events;
import com.dormelor.app.study.ui.practise.WordWritingActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.OnTestDataListener;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.pen.PenUtils;
import com.midera.tqlpencomm.util.BLELogUtil;
import com.ellevik.common.StorageUtils;

import dagger.hilt.android.HiltAndroidApp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@HiltAndroidApp(Application.class)
public class App extends Hilt_App implements TQLPenSignal, OnTestDataListener {

    private static final String TAG = "App";
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Created once in onCreate; every method that uses it, such as deviceConnect or isConnected,
     * fails with a NullPointerException if it runs before onCreate.
     */
    private PenCommAgent mPenAgent;


    /**
     * Cached connection state kept by this class's own calls and callbacks; isConnected instead
     * queries the agent for the current address.
     */
    private boolean mDeviceConnected;
    // 传入蓝牙设备对象的设备名和设备地址
    public static String mDeviceName;
    public static String tmp_mPenName;
    public static String mPenName = "";
    private String mDeviceBattery;
    /**
     * These defaults stay in place until the pen reports its own values through the matching
     * onReceivePen callbacks.
     */
    public static String mBTMac = "00:00:00:00:00:00";
    public static String mFirmWare = "BT";
    public static String mMCUFirmWare = "MCU";
    public static String mDeviceAddress;
    public static int mBattery = 100;
    public static String mCustomerID = "0000";

    private int mDeviceType;
    /**
     * Stays at -1 until onReceivePenTypeInt stores the reported type here and in mDeviceType.
     */
    public static int mPenType = -1;
    public static int mFlash;
    public static int mPowerOffTime = 20;
    public static int tmp_mPowerOffTime;
    public static int tmp_mPenSens;
    public static int mThreeHundredPressure;
    public static int mTwentyPressure;
    public static int mUsedMem;

    // 是否保存sdk记录
    public static boolean isSaveSDKLog;

    public static long mTimer;
    public static long tmp_mTimer;
    public static int mPenSens;
    public static boolean mEnableLED;
    private boolean tmp_mEnableLED = false;
    public static int mUsbEnable;
    public static boolean isInvalidCode;

    public static boolean mBeep = true;
    public static boolean isShowHandCode = false;

    public static boolean isDrawStroke = false;
    /**
     * Pushes the staged LED value to the registered ParameterListener; mEnableLED itself changes
     * only when the pen reports its state through onReceivePenEnableLed.
     */
    public void setTmp_mEnableLED(boolean tmp_mEnableLED) {
        this.tmp_mEnableLED = tmp_mEnableLED;
        if (mParameterListener != null){
            mParameterListener.penLed(tmp_mEnableLED);
        }
    }

    public boolean isTmp_mEnableLED() {
        return tmp_mEnableLED;
    }

    /**
     * Staged beep setting that onPenBeepSetUpResponse copies into mBeep only when the pen accepts
     * the setup.
     */
    public static boolean tmp_mBeep;
    public static boolean mPowerOnMode;
    /**
     * Staged power-on setting that onPenAutoPowerOnSetUpResponse copies into mPowerOnMode only
     * when the pen reports success.
     */
    public static boolean tmp_mPowerOnMode;
    public static boolean mCharging;
    private long tmpTime;
    public static boolean is415Pen;
    public static String is415BootPen;
    public static boolean isUsbOpen;
    public static boolean isNoGoToMain;
    public static String SP_LANGUAGE = "language";
    public static String SP_COUNTRY = "country";

    public static boolean isShowAlgorithm = true;


    private String topActivity = "";
    //工具类。
    private ActivityManager activityManager = null;
    //存储
    private ArrayList<BaseDeviceActivity> activities = new ArrayList<>();

    /**
     * Reads versionCode for this package; returns 0 when the package lookup throws
     * NameNotFoundException.
     */
    public static int getLocalVersion(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            Log.d("TAG", "本软件的版本号。。" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Same lookup as getLocalVersion, but returns the versionName string, or "" when the package
     * is not found.
     */
    public static String getLocalVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Log.d("TAG", "本软件的版本号。。" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the manifest flags with a bitwise AND; a failed package
     * lookup is swallowed and reported as false.
     */
    public static boolean isDebuggable(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    public PenCommAgent getPenAgent() {
        return mPenAgent;
    }

    /**
     * instance is assigned before the other setup steps so that code reached from them can already
     * use getInstance. Registering this object as the TQLPenSignal listener is what routes every
     * pen callback below.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StorageUtils.INSTANCE.init(this);
        initX5();

        mPenAgent = PenCommAgent.GetInstance(this);
        mPenAgent.setLogStatus(true);
        mPenAgent.setTQLPenSignalListener(this);
    }


    /**
     * Starts the X5 web environment with a callback whose methods do nothing, so the outcome of
     * the initialisation is never checked here.
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        };

        QbSdk.initX5Environment(this, cb);
    }

    private void closeAndroidPDialog() {
    }

    /**
     * Test-dot callbacks are delivered only after this is called; onCreate registers just the
     * TQLPenSignal listener.
     */
    public void setTestDataListener() {
        mPenAgent.setOnTestDataListener(this);
    }

    public void activityCreate(BaseDeviceActivity activity) {
        this.activities.add(activity);
        return;
    }

    /**
     * Removing first and then appending moves an already tracked activity to the end. An activity
     * that was not tracked is simply appended.
     */
    public void activityResume(BaseDeviceActivity activity) {
        // 移到列表末尾，作为栈顶
        activities.remove(activity);
        activities.add(activity);
        return;
    }

    public void activityDestroy(BaseDeviceActivity activity) {
        activities.remove(activity);
        return;
    }

    /**
     * Clears each tracked activity's dialogs before finishing it; entries leave the list only when
     * activityDestroy is called for them.
     */
    public void activityClear() {
        for (BaseDeviceActivity activity : activities) {
            activity.dialogClear();
            activity.finish();
        }
    }

    /**
     * With an empty list every activity counts as not on top. Otherwise the check compares by
     * reference against the last element, so only the most recently resumed activity returns
     * false.
     */
    public boolean activityNotTop(BaseDeviceActivity activity) {
        int i = activities.size();
        if (i == 0) return true;
        return activity != activities.get(i - 1);
    }

    /**
     * 知道mac地址的时候才可以使用这个
     *
     * @param name    蓝牙的名称
     * @param address 蓝牙的mac地址
     */
    public final void deviceConnect(String name, String address) {
        // The flag is reset and DeviceConnecting is posted before any decision. If the same
        // address is already connected through the agent, DeviceConnected is posted at once with
        // no reconnect. Otherwise the previous address is disconnected, the new name is stored (an
        // empty name becomes "SmartPen") together with the address, and connect is issued; the
        // result arrives later through onConnected or onConnectFailed. The address must not be
        // null because equals is called on it.
        mDeviceConnected = false;
        EventBus.getDefault().post(new Events.DeviceConnecting(name, address));
        if (address.equals(mDeviceAddress) && mPenAgent.isConnect(address)) {
            mDeviceConnected = true;
            EventBus.getDefault().post(new Events.DeviceConnected());
        } else {
            if (mPenAgent.isConnect(mDeviceAddress)) {
                mPenAgent.disconnect(mDeviceAddress);
            }
            mDeviceName = TextUtils.isEmpty(name) ? "SmartPen" : name;
            mDeviceAddress = address;

            LogUtils.eTag("zvv", "deviceConnect: " + mDeviceConnected + " " + mDeviceName + "  " + mDeviceAddress);
            mPenAgent.connect(mDeviceAddress);
        }
    }

    /**
     * 断开连接
     */
    public final void deviceDisConnect() {
        // The flag is cleared immediately, while the DeviceDisconnected event comes later from
        // onDisconnected when the agent reports it.
        mDeviceConnected = false;
        mPenAgent.disconnect(mDeviceAddress);
    }


    public final String getDeviceName() {
        return mDeviceName;
    }


    public final String getDeviceAddress() {
        return mDeviceAddress;
    }


    public final String getDeviceBattery() {
        return mDeviceBattery;
    }


    public final int getDeviceType() {
        return mDeviceType;
    }

    /**
     * Asks the agent live about the stored address, unlike isDeviceConnected, which returns the
     * cached flag.
     */
    public final boolean isConnected() {
        return mPenAgent.isConnect(mDeviceAddress);
    }

    public boolean isDeviceConnected() {
        return mDeviceConnected;
    }

    @Override
    public void onConnected() {
        mDeviceConnected = true;
        EventBus.getDefault().post(new Events.DeviceConnected());
    }

    ;

    @Override
    public void onDisconnected() {
        mDeviceConnected = false;
        EventBus.getDefault().post(new Events.DeviceDisconnected());
        Log.i(TAG, "onDisconnected: ");
    }

    ;

    @Override
    public void onConnectFailed() {
        // A failed connect posts the same DeviceDisconnected event as a normal disconnect, so
        // subscribers see both cases the same way.
        mDeviceConnected = false;
        EventBus.getDefault().post(new Events.DeviceDisconnected());
        Log.i(TAG, "onConnectFailed: ");
    }

    ;

    @Override
    public void onReceiveDotNDK(Dot dot) {
        // The boolean in these dot events marks live input (true) versus offline strokes (false),
        // for the NDK and Link dot variants alike.
        EventBus.getDefault().post(new Events.ReceiveDotNDK(dot, true));
    }

    ;

    @Override
    public void onReceiveOfflineStrokesNDK(Dot dot) {
        EventBus.getDefault().post(new Events.ReceiveDotNDK(dot, false));
    }

    ;

    @Override
    public void onReceiveDotLinK(Dot dot) {
        EventBus.getDefault().post(new Events.ReceiveDotLink(dot, true));
    }

    @Override
    public void onReceiveOfflineStrokesLinK(Dot dot) {
        EventBus.getDefault().post(new Events.ReceiveDotLink(dot, false));

    }

    @Override
    public void onReceiveDotTest(Dot dot) {
        EventBus.getDefault().post(new Events.ReceiveDotTest(dot, false));
    }

    @Override
    public void onReceiveOfflineStrokesTest(Dot dot) {
        EventBus.getDefault().post(new Events.ReceiveDotTest(dot, false));
    }

    @Override
    public void onReceiveNumber() {
        // Forwards the pen's number notification as an MCU reply carrying the fixed value 1.
        EventBus.getDefault().post(new Events.ReceiveMcuReply(1));
    }

    private ParameterListener mParameterListener;

    @Override
    public void onReceiveDot(Dot dot) {
        // While isNoGoToMain is set, dots are posted as sticky error-page events and no screen is
        // opened. Otherwise, when no main activity has been flagged, WordWritingActivity is
        // started. NEW_TASK is needed because the start comes from the application context, and
        // SINGLE_TOP reuses an instance that is already on top. The dot is then posted sticky so
        // that a screen which registers after starting still receives it.
        if (isNoGoToMain) {
            EventBus.getDefault().postSticky(new Events.ReceiveDotErrorPage(dot, true));
            return;
        }
        if (!currMainActivity) {
            Intent intent = new Intent(this, WordWritingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        EventBus.getDefault().postSticky(new Events.ReceiveDot(dot, true));
    }

    /**
     * Defaults to false, so until setMainActivity(true) is called each live dot or element code
     * also starts an activity.
     */
    private boolean currMainActivity;

    public void setParameterListener(ParameterListener parameterListener) {
        this.mParameterListener = parameterListener;
    }

    public void setMainActivity(boolean hadMainActivity) {
        this.currMainActivity = hadMainActivity;
    }

    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        // Offline strokes are posted as plain events, not sticky ones, so only subscribers
        // registered at that moment get them.
        EventBus.getDefault().post(new Events.ReceiveDot(dot, false));
    }

    @Override
    public void onOfflineDataList(int length) {
        EventBus.getDefault().post(new Events.ReceiveOffline(length));
    }

    @Override
    public void onPenPauseOfflineDataTransferResponse(boolean b) {
        EventBus.getDefault().post(new Events.ReceiveOfflineDataTransferResponse(b));
    }

    @Override
    public void onPenContinueOfflineDataTransferResponse(boolean b) {

    }

    @Override
    public void onStartOfflineDownload(boolean b) {

    }

    @Override
    public void onStopOfflineDownload(boolean b) {

    }

    @Override
    public void onFinishedOfflineDownload(boolean b) {
        // Download completion is reported as the progress event with its finished flag set and
        // 100, while onReceiveOfflineProgress posts the running value with the flag false.
        EventBus.getDefault().post(new Events.ReceiveOfflineProgress(true, 100));
    }

    @Override
    public void onReceiveOfflineProgress(int i) {
        EventBus.getDefault().post(new Events.ReceiveOfflineProgress(false, i));
    }

    @Override
    public void onPenDeleteOfflineDataResponse(boolean b) {
        EventBus.getDefault().post(new Events.ReceiveOfflineDeleteStatus(b));
    }

    @Override
    public void onPenNameSetupResponse(boolean b) {
        Log.i(TAG, "onPenNameSetupResponse: " + b);
        EventBus.getDefault().post(new Events.ReceiveSetNameResponse(b));
    }

    @Override
    public void onReceivePenName(String name) {
        Log.i(TAG, "onReceivePenName: " + name);
        // The reported name replaces both the connection name and mPenName; the null status event
        // tells screens to re-read these statics.
        mDeviceName = name;
        mPenName = name;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenMac(String mac) {
        mBTMac = mac;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenBtFirmware(String firmware) {
        mFirmWare = firmware;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenBattery(int battery, boolean isCharging) {
        // The level is kept both as text, for example 85 becoming "85%", and as an int; the
        // charging flag is not stored.
        mDeviceBattery = battery + "%";
        mBattery = battery;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenTime(long date) {
        mTimer = date;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenAutoOffTime(int time) {
        mPowerOffTime = time;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenMemory(int mem) {
        mUsedMem = mem;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onPenAutoPowerOnSetUpResponse(boolean b) {
        // A false response leaves mPowerOnMode at its previous value and posts no event.
        if (b) {
            mPowerOnMode = tmp_mPowerOnMode;
        }
    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean b) {

    }

    @Override
    public void onReceivePenAutoPowerOnModel(boolean isOn) {
        mPowerOnMode = isOn;
        if (mParameterListener != null) {
            // The reported power-on mode is passed on to the listener's penPressure method before
            // the refresh event is posted.
            mParameterListener.penPressure(isOn);
        }
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onPenBeepSetUpResponse(boolean b) {
        if (b) {
            mBeep = tmp_mBeep;
        }
    }

    @Override
    public void onReceivePenBeepModel(boolean isOn) {
        mBeep = isOn;
        if (mParameterListener != null) {
            mParameterListener.penBeep(isOn);
        }
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean b) {

    }

    @Override
    public void onReceivePenSensitivity(int sens) {
        mPenSens = sens;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePresssureValue(int twentyPressure, int threeHundredPressure) {
        mTwentyPressure = twentyPressure;
        mThreeHundredPressure = threeHundredPressure;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onPenWriteCustomerIDResponse(boolean b) {

    }

    @Override
    public void onReceivePenCustomer(String customerID) {
        mCustomerID = customerID;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenDataType(byte dataType) {

    }

    @Override
    public void onReceivePenDotType(int dotType) {
        BLELogUtil.d(TAG, "NOTIFY_PEN_DOTTYPE :" + dotType);
    }

    @Override
    public void onPenDotTypeResponse(boolean b) {

    }

    @Override
    public void onPenFactoryResetSetUpResponse(boolean b) {
    }

    /**
     * Unlike the single-value callbacks, this one forwards the complete PenStatus object inside
     * the event instead of null.
     */
    @Override
    public void onReceivePenAllStatus(PenStatus status) {
        EventBus.getDefault().post(new Events.ReceiveStatus(status));
    }

    @Override
    public void onReceivePenType(String type) {
    }

    @Override
    public void onReceivePenTypeInt(int type) {
        // The type is stored in both the instance field returned by getDeviceType and the static
        // mPenType.
        mDeviceType = type;
        mPenType = type;
        EventBus.getDefault().post(new Events.ReceiveStatus(null));
    }

    @Override
    public void onReceivePenEnableLed(boolean enable) {
        // Only stores the state; no event is posted, so screens see it only when they next read
        // mEnableLED.
        mEnableLED = enable;
    }

    @Override
    public void onReceivePenHandwritingColor(int color) {

    }

    @Override
    public void onPenTimetickSetupResponse(boolean b) {

    }

    @Override
    public void onPenChangeLedColorResponse(boolean b) {

    }

    @Override
    public void onReceivePenLedConfig(int status) {

    }

    @Override
    public void onReceiveElementCode(ElementCode elementCode, long time) {
        Log.i(TAG, "onReceiveElementCode: " + elementCode.toString());
        // Element codes open MainActivity, not the writing screen, under the same currMainActivity
        // check and intent flags as onReceiveDot. The event is then posted as non-sticky.
        if (!currMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        EventBus.getDefault().post(new Events.ReceiveElementCode(elementCode, time));
    }

    @Override
    public void onWriteCmdResult(int result) {
        // The numeric command result is converted to text so that it fits the same ReceiveError
        // event that onException fills with an exception message.
        EventBus.getDefault().post(new Events.ReceiveError(result + ""));
        Log.i(TAG, "onWriteCmdResult: " + result);
    }

    @Override
    public void onException(BLEException e) {
        EventBus.getDefault().post(new Events.ReceiveError(e.getMessage()));
    }

    @Override
    public void onReceivePenBuzzerBuzzes(boolean flag) {
        EventBus.getDefault().post(new Events.ReceiveBuzzes(flag));
    }

    @Override
    public void onReceivePenBothCommandData(byte[] data) {

    }

    @Override
    public void onReceiveInvalidCodeReportingRange(byte[] data) {
        EventBus.getDefault().post(new Events.ReceiveInvalidCode(data));
    }

    @Override
    public void onReceiveInvalidSetCode(boolean flag) {
        Log.i(TAG, "onReceiveInvalidSetCode :" + flag);
    }

    @Override
    public void onReceiveInvalidReqCode(boolean flag) {

    }

    @Override
    public void onLensOffsetSwitchCallback(boolean flag) {
        EventBus.getDefault().post(new Events.LensOffsetSwitch(flag));
    }

    @Override
    public void onReceivePenMcuTestCode(String mcuVersion, boolean is510, String bootFirmWare) {
        // The model flags are stored on every report. The MCU version and the refresh event depend
        // on PenUtils.is130GetPenAllStatus, which onReceivePenMcuVersion checks as well.
        is415Pen = is510;
        is415BootPen = bootFirmWare;
        if (PenUtils.is130GetPenAllStatus) {
            mMCUFirmWare = mcuVersion;
            EventBus.getDefault().post(new Events.ReceiveStatus(null));
        }
    }

    @Override
    public void onReceivePenMcuVersion(String MCUversion) {
        if (PenUtils.is130GetPenAllStatus) {
            mMCUFirmWare = MCUversion;
            EventBus.getDefault().post(new Events.ReceiveStatus(null));
        }
    }

    @Override
    public void onReceivePenFlashType(int flashType, int type) {
        // Only the second argument is kept; flashType is not used.
        mFlash = type;

    }

    // 笔参数变化回调接口
    public interface ParameterListener {

        /**
         * penPressure is called from onReceivePenAutoPowerOnModel, penLed from setTmp_mEnableLED,
         * and penBeep from onReceivePenBeepModel, each only while a listener is set.
         */
        public void penPressure(boolean is300);

        public void penLed(boolean enable);

        public void penBeep(boolean on);

    }
}
