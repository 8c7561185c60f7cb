/*
 * Compound row view that shows an icon, a title and an optional trailing arrow, set from XML
 * attributes or from code. Every constructor calls init, which inflates the row layout into this
 * view, reads the styleable attributes and wires the arrow's click to the listener registered
 * through onNextClick.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGoneIf

class VLabelLayout : ConstraintLayout {

    private lateinit var tvTitle: TextView

    private lateinit var ivNext: ImageView

    private lateinit var ivIcon: ImageView

    private var listener: ILabelClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Unlike the other constructors, this one requires a non-null attrs.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.v_ui_label_layout, this, true)
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvTitle)
        ivNext = view.findViewById(R.id.ivNext)

        // When an attribute is missing, the title and icon come back null, which clears the text
        // and the image. The arrow defaults to shown.
        val array = context.obtainStyledAttributes(attrs, R.styleable.VLabelLayout)
        val title = array.getString(R.styleable.VLabelLayout_v_label_title)
        val icon = array.getDrawable(R.styleable.VLabelLayout_v_label_icon)
        val showArrow = array.getBoolean(R.styleable.VLabelLayout_v_label_showArrow, true)

        tvTitle.text = title
        ivIcon.setImageDrawable(icon)
        ivNext.beGoneIf(!showArrow)

        // Only the arrow forwards clicks, not the whole row. Until a listener is registered, a tap
        // does nothing.
        ivNext.setOnClickListener {
            listener?.onNextClick()
        }

        // The array is recycled only after every attribute has been read, because a TypedArray
        // must not be used once it is recycled.
        array.recycle()
    }

    /**
     * Returns this so that setTitle and onNextClick can be chained.
     */
    fun setTitle(title: String): VLabelLayout {
        tvTitle.text = title
        return this
    }

    fun onNextClick(listener: ILabelClickListener): VLabelLayout {
        this.listener = listener
        return this
    }

    interface ILabelClickListener {

        fun onNextClick()
    }
}
