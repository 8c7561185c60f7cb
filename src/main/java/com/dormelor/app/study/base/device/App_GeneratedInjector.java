package com.dormelor.app.study.base.device;

/**
 * Hilt's component implements this to inject App's fields.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
