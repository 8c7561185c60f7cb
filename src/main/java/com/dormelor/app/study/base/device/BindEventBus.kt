package com.dormelor.app.study.base.device

/**
 * Marks an activity that BaseActivity registers with EventBus for its lifetime.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
