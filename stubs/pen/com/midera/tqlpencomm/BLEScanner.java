// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothDevice;

/** Holds the scan callback that PenCommAgent.FindAllDevices reports to. */
public final class BLEScanner {
    public interface OnBLEScanListener {
        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(BLEException e);
    }
}
