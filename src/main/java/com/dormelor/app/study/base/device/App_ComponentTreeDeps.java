package com.dormelor.app.study.base.device;

/**
 * Hilt uses this class to collect App's component tree. It has no members.
 */
public final class App_ComponentTreeDeps {}
