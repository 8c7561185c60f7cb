package com.dormelor.app.study.ui;

/**
 * Injection entry point taking the ShareActivity instance to fill.
 */
public interface ShareActivity_GeneratedInjector {
  void injectShareActivity(ShareActivity shareActivity);
}
