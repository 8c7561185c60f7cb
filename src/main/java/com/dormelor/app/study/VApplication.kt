/*
 * Application subclass whose onCreate only runs the base implementation.
 */
package com.dormelor.app.study

import android.app.Application

class VApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
