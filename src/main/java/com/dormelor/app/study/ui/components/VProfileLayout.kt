/*
 * Shows one profile row: a label plus one right-side widget picked by the v_profile_rightMode
 * attribute (grade text, sex radio group, text input or avatar). Every constructor runs init,
 * which inflates the binding, applies the attributes and forwards radio changes to the sex
 * listener. Callers then use the getters and setters that match the chosen widget.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGone
import com.dormelor.app.study.base.ext.beVisible
import com.dormelor.app.study.databinding.VUiProfileLayoutBinding

/**
 * 个人信息布局
 *
 */
class VProfileLayout : ConstraintLayout {

    /**
     * Stays null until setOnSexChangeListener is called, so radio changes made before that are
     * dropped.
     */
    private var listener: OnSexChangeListener? = null

    /**
     * Assigned in init, which every constructor calls, so the public methods can use it once
     * construction finishes.
     */
    private lateinit var viewBinding: VUiProfileLayoutBinding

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

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        viewBinding = VUiProfileLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VProfileLayout)

        val label = typedArray.getString(R.styleable.VProfileLayout_v_profile_label)

        val hint = typedArray.getString(R.styleable.VProfileLayout_v_profile_hint)

        // Defaults to 1 (grade) when the attribute is missing. A value outside 1 to 4 matches no
        // branch below and leaves the four right views as the layout declares them.
        val rMode = typedArray.getInt(R.styleable.VProfileLayout_v_profile_rightMode, 1)

        viewBinding.tvLabel.text = label
        viewBinding.etValue.hint = hint


        // Each branch calls beVisible on one right view and beGone on the other three. For
        // example, rMode 3 keeps only etValue.
        when (rMode) {
            1 -> {
                //等级
                viewBinding.lRight.beVisible()
                viewBinding.rbGroup.beGone()
                viewBinding.etValue.beGone()
                viewBinding.ivAvatar.beGone()
            }

            2 -> {
                //性别
                viewBinding.lRight.beGone()
                viewBinding.rbGroup.beVisible()
                viewBinding.etValue.beGone()
                viewBinding.ivAvatar.beGone()
            }

            3 -> {
                //输入
                viewBinding.lRight.beGone()
                viewBinding.rbGroup.beGone()
                viewBinding.etValue.beVisible()
                viewBinding.ivAvatar.beGone()
            }

            4 -> {
                //头像
                viewBinding.lRight.beGone()
                viewBinding.rbGroup.beGone()
                viewBinding.etValue.beGone()
                viewBinding.ivAvatar.beVisible()
            }
        }

        // rbMale maps to 0 and rbFemale to 1. Any other id, such as -1 when the group is cleared,
        // sends no callback.
        viewBinding.rbGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.rbMale) {
                listener?.onChange(0)
            } else if (checkId == R.id.rbFemale) {
                listener?.onChange(1)
            }
        }

        // Recycled only after every attribute has been read. The array must not be touched past
        // this point.
        typedArray.recycle()
    }


    fun getEtValue(): EditText {
        return viewBinding.etValue
    }

    fun getValue(): String {
        return viewBinding.etValue.text.toString()
    }


    fun setRightGradeValue(title: String) {
        viewBinding.tvGrade.text = title
        invalidate()
    }

    fun getRightGradeValue(): String {
        return viewBinding.tvGrade.text.toString()
    }


    /**
     * Coil loads the url asynchronously into ivAvatar. This runs whatever rightMode was chosen,
     * even when the avatar is hidden.
     */
    fun setRightAvatar(url: String) {
        val ivAvatar = viewBinding.ivAvatar
        Coil.imageLoader(ivAvatar.context)
            .enqueue(ImageRequest.Builder(ivAvatar.context).data(url).target(ivAvatar).build())
    }


    /**
     * Replaces any earlier listener and returns this so calls can be chained.
     */
    fun setOnSexChangeListener(listener: OnSexChangeListener): VProfileLayout {
        this.listener = listener
        return this
    }

    /**
     * 性别切换监听
     */
    interface OnSexChangeListener {
        fun onChange(sex: Int)
    }

}
