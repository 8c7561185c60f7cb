/*
 * Scans for Bluetooth pen devices, lists them and connects to the one tapped. initData takes the
 * PenCommAgent instance, resets its pen status, registers a Bluetooth state receiver and calls
 * requestPermission. That requests location and Bluetooth permissions if needed and then calls
 * requestBluetooth, which either starts FindAllDevices with scanCallback feeding SearchAdapter or
 * asks the system to enable Bluetooth; after enabling, the STATE_ON broadcast restarts the chain.
 * Pausing stops the scan and empties the list, and a later resume restarts it when permissions are
 * held. A DeviceConnected event closes the screen.
 */
package com.dormelor.app.study.ui.device;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormelor.app.study.R;
import com.dormelor.app.study.base.device.BaseDeviceActivity;
import com.dormelor.app.study.base.device.BindEventBus;
import com.dormelor.app.study.data.events.Events;
import com.dormelor.app.study.databinding.ActivityDeviceScanBinding;
import com.dormelor.app.study.ui.components.VTopLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.PenCommAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SearchActivity extends BaseDeviceActivity<ActivityDeviceScanBinding> {

    /**
     * Used by the first enable request from requestBluetooth. REQUEST_BLUETOOTH_ENABLE_RETRY is used by
     * the retry offered after a refusal.
     */
    private static final int REQUEST_BLUETOOTH_ENABLE = 300;
    private static final int REQUEST_BLUETOOTH_ENABLE_RETRY = 301;

    private SearchAdapter searchAdapter;

    private PenCommAgent penCommAgent;

    private boolean isScanning;
    /**
     * Time of the last accepted device tap in milliseconds; it starts at 0, so the first tap
     * always passes the 2-second check.
     */
    private long lastClickTime = 0;
    //是否正在请求权限
    private boolean isRequesting;
    //是否onPause
    private boolean isOnPause;

    @Override
    public ActivityDeviceScanBinding getViewBinding() {
        return ActivityDeviceScanBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The agent is kept for starting and stopping device scans.
        penCommAgent = PenCommAgent.GetInstance(getApplication());
        penCommAgent.getPenStatus().initialization();
        initViews();
        requestPermission();
    }

    private void initViews() {
        // Registered before the first request so a Bluetooth state change caused by the enable
        // prompt is seen; unregistered in onDestroy.
        registerReceiver(receiver, filter);
        searchAdapter = new SearchAdapter(this);
        // Starts from an empty list; scan results are appended through addDevice.
        searchAdapter.clearDevice();
        searchAdapter.setOnItemClickListener(onItemClickListener);
        binding.rvBluetooth.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBluetooth.setAdapter(searchAdapter);
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button restarts the whole permission check, not just the scan.
                requestPermission();
            }
        });
        //返回按钮
        binding.vTop.onBackClick(new VTopLayout.ITopClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public boolean enableFullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isOnPause is set and never cleared, so every resume after the first pause rechecks,
        // while the first resume after creation does not because initData has already started the
        // flow. All four permissions must be granted, or nothing restarts here.
        if (isOnPause) {
            if (XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION, Permission.BLUETOOTH_CONNECT, Permission.ACCESS_FINE_LOCATION, Permission.BLUETOOTH_SCAN)) {
                requestBluetooth();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping also clears the list, so devices found before pausing are found again after
        // resuming.
        stopScan();
        isOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听蓝牙开启广播
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        //隐藏授权框
        ServiceHintDialog.dismissDialog();
        searchAdapter.clearDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenStatus(Events.DeviceConnected connected) {
        Log.i("zvv", "receivePenStatus Connected: " + connected);
        hideLoadingDialog();
        // A connection ends the search screen; a disconnect, handled below, only hides the loading
        // dialog and leaves the user here to pick again.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenStatus(Events.DeviceDisconnected disconnected) {
        Log.e("zvv", "receivePenStatus Connected: 断开连接");
        hideLoadingDialog();
    }

    BLEScanner.OnBLEScanListener scanCallback = new BLEScanner.OnBLEScanListener() {
        @Override
        public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.i("zvv", " onScanResult: " + device.getAddress());
            // Adds each reported device with its advertisement bytes; repeated reports of one
            // device are left to SearchAdapter.addDevice.
            searchAdapter.addDevice(device, scanRecord);
        }

        @Override
        public void onScanFailed(BLEException exception) {
            Log.e("zvv", exception.getMessage());
            isScanning = false;
            // The not-found panel appears only when the failure leaves the list empty;
            // requestBluetooth hides it again on the next attempt.
            if (searchAdapter.getItemCount() == 0) {
                binding.llNotFound.setVisibility(View.VISIBLE);
            }
        }
    };

    private IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ERROR is the value used when the extra is missing; it matches no case and is
            // ignored, as are the two transitional states.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:

                    break;
                case BluetoothAdapter.STATE_ON:
                    // Turning Bluetooth on, from the system prompt or elsewhere, re-enters the
                    // permission check and so starts scanning.
                    requestPermission();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                // When Bluetooth goes off, the scan is stopped and the list emptied.
                case BluetoothAdapter.STATE_OFF:
                    //已关闭
                    stopScan();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_BLUETOOTH_ENABLE:
                //开启蓝牙
                if (resultCode != RESULT_OK) {
                    // A refusal offers one retry; its result comes back under
                    // REQUEST_BLUETOOTH_ENABLE_RETRY, where a second refusal only shows a toast.
                    dialogShow(new AlertDialog.Builder(this, R.style.Theme_VTemplate)
                            .setTitle(R.string.permissions_tips1)
                            .setMessage(R.string.permissions_tips4)
                            .setPositiveButton(R.string.toSet, (dialog, which) -> {
                                // isRequesting is cleared by both buttons so a later
                                // requestBluetooth may launch the enable prompt again.
                                isRequesting = false;
                                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_BLUETOOTH_ENABLE_RETRY);
                                dialogCancel(dialog);
                                ServiceHintDialog.dismissDialog();
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                isRequesting = false;
                                dialogCancel(dialog);
                                ServiceHintDialog.dismissDialog();
                            }).setCancelable(false).create());
                } else {
                    // Acceptance only clears the hint and the flag; the STATE_ON broadcast starts
                    // the scan.
                    ServiceHintDialog.dismissDialog();
                    isRequesting = false;
                }
                break;
            case REQUEST_BLUETOOTH_ENABLE_RETRY:
                // No scan starts here. If Bluetooth turns on, the STATE_ON broadcast calls
                // requestPermission.
                ServiceHintDialog.dismissDialog();
                //重新设置
                if (resultCode != RESULT_OK) {
                    showToast("请重新再试");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean getGpsStatus(Context context) {
        return isOpenLocService(context);
    }

    /**
     * Treats location as on when either the GPS or the network provider is enabled; a null context
     * or a missing LocationManager gives false.
     */
    public static boolean isOpenLocService(Context context) {
        boolean isOpen = false;
        if (context != null) {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 通过GPS卫星定位
            boolean gps = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 通过WLAN或移动网络确定的位置
            boolean network = locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isOpen = gps || network;
        }
        return isOpen;
    }

    /**
     * Opens system location settings without waiting for a result; when the user returns, onResume
     * re-enters requestBluetooth if permissions are held.
     */
    public static void goToOpenGps(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    private void requestPermission() {
        // All four permissions must be held; otherwise the request flow runs.
        if (XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_SCAN)) {
            requestBluetooth();
        } else {
            getPermissions();
        }
    }

    private void getPermissions() {
        // The explanation dialog stays up during the system prompt. Each callback path dismisses
        // it, except a permanent denial, where the buttons of showPermissions do.
        ServiceHintDialog.showDialog(this, "设备权限使用说明", "用于正常搜索蓝牙智能笔设备服务");
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_SCAN)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        ServiceHintDialog.dismissDialog();
                        // A partial grant dismisses the hint and stops; no scan starts until the
                        // user tries again.
                        if (all) {
                            //请求蓝牙
                            requestBluetooth();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            //拒绝、不再提示权限
                            showPermissions(permissions);
                        } else {
                            ServiceHintDialog.dismissDialog();
                        }
                    }
                });
    }

    private void showPermissions(List<String> permissions) {
        // Shown only after a permanent denial; the positive button opens the app's permission
        // settings for the denied permissions.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Theme_VTemplate)
                .setTitle(R.string.permissions_tips1)
                .setMessage(R.string.permissions_tips2)
                .setPositiveButton(R.string.toSet, (dialog, which) -> {
                    isRequesting = false;
                    dialogCancel(dialog);
                    XXPermissions.startPermissionActivity(this, permissions);
                    ServiceHintDialog.dismissDialog();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    isRequesting = false;
                    dialogCancel(dialog);
                    ServiceHintDialog.dismissDialog();
                })
                .create();
        alertDialog.setCancelable(false);
        dialogShow(alertDialog);
    }

    private void requestBluetooth() {
        // The location dialog does not stop the flow: the scan below is still attempted whether or
        // not location is on.
        if (!getGpsStatus(this)) {
            //需要打开GPS定位
            AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Theme_VTemplate)
                    .setTitle("需要打开定位服务")
                    .setMessage("搜索蓝牙设备需要打开定位服务")
                    .setPositiveButton(R.string.toSet, (dialog, which) -> goToOpenGps(SearchActivity.this))
                    .create();
            dialogShow(alertDialog);
        }
        binding.llNotFound.setVisibility(View.GONE);
        Log.i("zvv", "requestBluetooth");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            //蓝牙已开启
            isRequesting = false;
            isScanning = true;
            //开始扫描
            Log.i("zvv", "requestBluetooth   FindAllDevices");
            // Results arrive later through scanCallback.
            penCommAgent.FindAllDevices(scanCallback);
        } else if (!isRequesting) {
            //蓝牙未开启
            isRequesting = true;
            Log.i("zvv", "requestBluetooth   null");
            ServiceHintDialog.showDialog(this, "设备权限使用说明", "用于正常搜索蓝牙智能笔设备服务");
            // isRequesting stops repeated calls, such as those from onResume or STATE_ON, from
            // stacking enable prompts while one is pending; when it is already set, nothing is
            // done.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_BLUETOOTH_ENABLE);
        }
    }

    private void stopScan() {
        isScanning = false;
        searchAdapter.clearDevice();
        penCommAgent.stopFindAllDevices();
    }

    SearchAdapter.OnItemClickListener onItemClickListener = new SearchAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(final BluetoothDevice device) {
            // Taps within 2000 ms of the last accepted one are dropped: after a tap accepted at
            // 1000, a tap at 2500 (1500 ms later) is ignored, while one at 3100 (2100 ms later)
            // connects.
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                Log.e("zvv", "device:" + device.getAddress());
                lastClickTime = System.currentTimeMillis();
                deviceConnect(device.getName(), device.getAddress());
            }
        }
    };

}
