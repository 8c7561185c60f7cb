/*
 * Adds a back-press hook to AppCompatActivity that forwards each handled press to a lambda.
 */
package com.dormelor.app.study.base.ext

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.onBackPressed(enabled:Boolean,callback:()->Unit){
   // Binding to the activity's lifecycle removes the callback when the activity is destroyed.
   this.onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            callback.invoke()
        }
    })
}
