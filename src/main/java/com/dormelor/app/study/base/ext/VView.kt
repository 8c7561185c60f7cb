/*
 * Extension helpers for Android views that set visibility, listen to layout and text, inflate
 * layouts, set up a WebView, draw a view into a bitmap, swap drawables, colours and text on a
 * boolean flag, and start a marquee, a blink animation or a snackbar. Each helper acts on its own
 * receiver at the moment it is called, and the helpers share no state.
 */
package com.dormelor.app.study.base.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

import com.google.android.material.snackbar.Snackbar

/**
 * False makes the view VISIBLE, not GONE.
 */
internal fun View.beInvisibleIf(beInvisible: Boolean) = if (beInvisible) beInvisible() else beVisible()
/**
 * False makes the view GONE, so it also gives up its layout space.
 */
internal fun View.beVisibleIf(beVisible: Boolean) = if (beVisible) beVisible() else beGone()
/**
 * True gives beVisibleIf(false), which sets GONE; false sets VISIBLE.
 */
internal fun View.beGoneIf(beGone: Boolean) = beVisibleIf(!beGone)
internal fun View.beInvisible() {
    visibility = View.INVISIBLE
}

internal fun View.beVisible() {
    visibility = View.VISIBLE
}

internal fun View.beGone() {
    visibility = View.GONE
}

internal fun View.isVisible(): Boolean = visibility == View.VISIBLE

internal fun View.isInvisible(): Boolean = visibility == View.INVISIBLE

internal fun View.isGone(): Boolean = visibility == View.GONE


internal fun View.performHapticFeedback(): Boolean {
    return performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * The listener removes itself before it calls back, so the callback runs once, on the next global
 * layout pass, when sizes are known.
 */
internal fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}


/**
 * Passing the parent with attachToRoot false gives the view the parent's layout params but leaves
 * adding it to the caller.
 */
internal fun ViewGroup.vInflate(@LayoutRes layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

internal fun View.onClick(block: () -> Unit) = setOnClickListener { block.invoke() }

/**
 * Scrollbars are hidden and pinch zoom is on with the on-screen zoom buttons hidden. The client
 * returns false, so every link loads inside this WebView.
 */
fun WebView.VInitSettings() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
    settings.apply {
        allowContentAccess = true
        allowFileAccess = true
        javaScriptEnabled = true
        setSupportZoom(true)
        builtInZoomControls = true
        displayZoomControls = false
    }
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }
}

/**
 * The bitmap takes the view's current width and height. Bitmap.createBitmap throws when either is
 * zero, so call this only after the view has been laid out.
 */
internal fun View.convertToBitmap(): Bitmap {
    val screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(screenShot)
    draw(canvas)
    layout(0, 0, width, height)
    draw(canvas)
    return screenShot
}

/**
 * Names the compound-drawable slot for setDrawable and toggleDrawable.
 */
sealed class Position {
    object LEFT : Position()
    object TOP : Position()
    object RIGHT : Position()
    object BOTTOM : Position()
}

/**
 * Sets all four compound drawables at once, so the slots other than position are cleared to null.
 */
internal fun TextView.setDrawable(resId: Int, position: Position = Position.LEFT) = when (position) {
    is Position.LEFT -> setCompoundDrawablesWithIntrinsicBounds(
        context.vDrawable(resId),
        null,
        null,
        null
    )
    is Position.TOP -> setCompoundDrawablesWithIntrinsicBounds(
        null, context.vDrawable(
            resId
        ), null, null
    )
    is Position.RIGHT -> setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        context.vDrawable(resId),
        null
    )
    is Position.BOTTOM -> setCompoundDrawablesWithIntrinsicBounds(
        null, null, null,
        context.vDrawable(resId)
    )
}

/**
 * True shows posResId and false shows negResID in the same slot.
 */
internal fun TextView.toggleDrawable(
    needToggle: Boolean,
    posResId: Int,
    negResID: Int,
    position: Position = Position.LEFT
) {
    if (needToggle) setDrawable(resId = posResId, position = position)
    else setDrawable(resId = negResID, position = position)
}

/**
 * Both arguments are colour resource ids, resolved through the context.
 */
internal fun TextView.toggleTextColor(needToggle: Boolean, posRes: Int, negRes: Int) {
    if (needToggle) setTextColor(context.getColor(posRes))
    else setTextColor(context.getColor(negRes))
}

internal fun TextView.toggleText(needToggle: Boolean, posRes: String, negRes: String) {
    text = if (needToggle) posRes else negRes
}

internal fun ImageView.toggleDrawable(needToggle: Boolean, posResId: Int, negResID: Int) {
    if (needToggle) setImageResource(posResId)
    else setImageResource(negResID)
}


/**
 * The marquee scrolls only while the view holds focus, so focus is enabled and requested. A repeat
 * limit of -1 makes it scroll forever.
 */
internal fun TextView.marquee() {
    run {
        this.apply {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}

/**
 * A null Editable reaches the callback as the string "null", because toString is called on a
 * nullable value.
 */
internal fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = afterTextChanged.invoke(editable.toString())
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
})

/**
 * True shows the plain text and false masks it, so showPassword(false) hides it again.
 */
internal fun EditText.showPassword(showPsd: Boolean = true) {
    transformationMethod = if (showPsd) {
        HideReturnsTransformationMethod.getInstance()
    } else {
        PasswordTransformationMethod.getInstance()
    }
}

/**
 * The alpha goes from 0 to 1 over 500 ms and then back, so one blink takes 1000 ms. It repeats
 * until the animation is cleared.
 */
internal fun View.flicker() {
    AlphaAnimation(0f, 1f).apply {
        duration = 500
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }.also {
        startAnimation(it)
    }
}

/**
 * The snackbar is anchored to this view, so it is placed just above it. Its view gets wrap-content
 * LinearLayout params with no gravity.
 */
internal fun View.showSnackBar(msg: String) {
    Snackbar.make(this, msg, Snackbar.LENGTH_LONG)
        .setAction("Action", null)
        .setAnchorView(this)
        .also {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.NO_GRAVITY
            it.view.layoutParams = params
            it.show()
        }
}

/**
 * Replaces every existing input filter with a single length limit.
 */
internal fun EditText.setMaxInput(length: Int) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}
