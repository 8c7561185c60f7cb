package com.dormelor.app.study.ui;

/**
 * Injection entry point taking the SplashActivity instance to fill.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
