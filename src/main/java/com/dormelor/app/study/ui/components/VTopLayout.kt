/*
 * Reusable title bar that inflates its own layout, sets its texts and visibility from XML
 * attributes, and forwards back, setting and connect taps to optional callbacks. All four
 * constructors route into init, which binds the lateinit view fields, so init must finish before
 * any setter is used. The setters return the same instance so calls can be chained.
 * setConnectStatus swaps the connect icon asynchronously through Coil.
 */
package com.dormelor.app.study.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.beGoneIf
import com.dormelor.app.study.base.ext.beVisibleIf

class VTopLayout : ConstraintLayout
{
	private lateinit var ivBack: ImageView
	private lateinit var tvTitle: TextView
	private lateinit var tvCenterTitle: TextView
	private lateinit var tvSetting: TextView
	private lateinit var lRight: LinearLayout
	private lateinit var ivConnect: ImageView
	// The three listeners are nullable, and a tap arriving before one is set is ignored.
	private var listener: ITopClickListener? = null
	private var settingListener: ISettingClickListener? = null
	private var connectListener: IConnectClickListener? = null

	constructor(context: Context) : super(context)
	{
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	{
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
	{
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)
	{
		init(context, attrs)
	}

	private fun init(context: Context, attrs: AttributeSet?)
	{
		// With attachToRoot true, the inflated views become children of this layout, and layout is
		// this view itself.
		val layout = LayoutInflater.from(context).inflate(R.layout.v_ui_topbar_layout, this, true)

		ivBack = layout.findViewById(R.id.ivBack)
		tvTitle = layout.findViewById(R.id.tvTitle)
		tvCenterTitle = layout.findViewById(R.id.tvCenterTitle)
		tvSetting = layout.findViewById(R.id.tvSetting)
		lRight = layout.findViewById(R.id.lRight)
		ivConnect = layout.findViewById(R.id.ivConnect)

		// When attrs is null, as from the one-argument constructor, every value falls back to its
		// default. The titles become null, back and setting stay shown, and the right group and
		// connect icon stay hidden.
		val typeArray = context.obtainStyledAttributes(attrs, R.styleable.VTopLayout)
		val title = typeArray.getString(R.styleable.VTopLayout_v_top_title)
		val centerTitle = typeArray.getString(R.styleable.VTopLayout_v_top_center_title)
		val setting = typeArray.getString(R.styleable.VTopLayout_v_top_setting)
		val showBack = typeArray.getBoolean(R.styleable.VTopLayout_v_top_showBack, true)
		val showSetting = typeArray.getBoolean(R.styleable.VTopLayout_v_top_showSetting, true)
		val showRight = typeArray.getBoolean(R.styleable.VTopLayout_v_top_showRight, false)
		val showConnect = typeArray.getBoolean(R.styleable.VTopLayout_v_top_showConnect, false)

		tvTitle.text = title
		tvCenterTitle.text = centerTitle
		tvSetting.text = setting

		ivBack.beGoneIf(!showBack)
		tvSetting.beGoneIf(!showSetting)
		lRight.beVisibleIf(showRight)
		ivConnect.beVisibleIf(showConnect)

		// The click lambdas read the listener fields at tap time, so listeners attached later
		// through onBackClick, onSettingClick or onConnectClick still take effect.
		ivBack.setOnClickListener { listener?.onBackClick() }
		tvSetting.setOnClickListener { settingListener?.onSettingClick() }
		ivConnect.setOnClickListener { connectListener?.onConnectClick() }

		// The TypedArray is recycled only after every value has been read, because it must not be
		// read after recycling.
		typeArray.recycle()
	}

	fun setTitle(title: String): VTopLayout
	{
		tvTitle.text = title
		return this
	}

	fun setRightTitle(title: String): VTopLayout
	{
		tvSetting.text = title
		return this
	}

	fun onBackClick(listener: ITopClickListener?): VTopLayout
	{
		this.listener = listener
		return this
	}

	fun onSettingClick(listener: ISettingClickListener?): VTopLayout
	{
		this.settingListener = listener
		return this
	}

	fun onConnectClick(listener: IConnectClickListener?): VTopLayout
	{
		this.connectListener = listener
		return this
	}

	// Picks the connected or disconnected mipmap and enqueues a Coil request targeting ivConnect.
	// The icon therefore changes when the load completes, not when this method returns.
	fun setConnectStatus(isConnect: Boolean)
	{
		val resId = if (isConnect) R.mipmap.icon_connected else R.mipmap.icon_disconnected
		val loader = Coil.imageLoader(ivConnect.context)
		val req = ImageRequest.Builder(ivConnect.context).data(resId).target(ivConnect).build()
		loader.enqueue(req)
	}

	fun interface ITopClickListener
	{
		fun onBackClick()
	}

	fun interface ISettingClickListener
	{
		fun onSettingClick()
	}

	fun interface IConnectClickListener
	{
		fun onConnectClick()
	}
}
