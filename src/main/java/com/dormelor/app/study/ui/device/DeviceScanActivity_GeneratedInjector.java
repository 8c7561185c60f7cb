package com.dormelor.app.study.ui.device;

/**
 * Injects the dependencies of the DeviceScanActivity instance passed in.
 */
public interface DeviceScanActivity_GeneratedInjector {
  void injectDeviceScanActivity(DeviceScanActivity deviceScanActivity);
}
