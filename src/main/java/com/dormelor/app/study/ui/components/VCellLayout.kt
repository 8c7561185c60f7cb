/*
 * A ConstraintLayout that inflates its cell layout into itself and sets the label text from the
 * v_cell_label XML attribute. Each of the four constructors passes its context and attributes to
 * init, so the view is set up the same way whether it is built in code or inflated from XML.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormelor.app.study.R
import com.dormelor.app.study.databinding.VUiCellLayoutBinding

class VCellLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        this.init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        this.init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the layout's views become children of this view rather than a
        // separate tree.
        val binding = VUiCellLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // With null attrs, as from the one-argument constructor, the attribute is absent and
        // getString returns null, so the label shows empty. recycle must come after every read
        // from the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.VCellLayout).apply {
            val label = getString(R.styleable.VCellLayout_v_cell_label)
            binding.tvLabel.text = label
            recycle()
        }
    }
}
