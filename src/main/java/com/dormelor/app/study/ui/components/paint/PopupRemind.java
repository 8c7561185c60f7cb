/*
 * Shows a small popup window built from the popup_remind layout. setView fills its title and
 * content text views, and tapping its submit text view dismisses the popup. The constructor
 * inflates and measures the layout, then initView caches the child views and the measured size,
 * which getPopupWidth and getPopupHeight return.
 */
package com.dormelor.app.study.ui.components.paint;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelor.app.study.R;

/**
 * 自定义弹出框
 */
public class PopupRemind extends PopupWindow implements View.OnClickListener{
    private View view;
    private Context mContext;
    //自定义弹出框标题
    private TextView tvTitle;
    //自定义弹出框内容
    private TextView tvContent;
    //自定义弹出框提交
    private TextView tvSubmit;
    //自定义弹出框宽度
    private int popupWidth;
    //自定义弹出框高度
    private int popupHeight;

    //自定义供外界调用监听器
    private PopupListener listener;

    public PopupRemind(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        view = mLayoutInflater.inflate(R.layout.popup_remind, null);
        // Measuring with unspecified specs gives the layout its natural size. initView reads that
        // size, so this call must run before it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);
        initView();
        // Making the popup both focusable and outside-touchable lets a touch outside the window,
        // or the back key, close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(android.R.style.Animation_Dialog);

    }

    /**
     * 设置实时更新数据
     */
    public void setView(String title,String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    private void initView() {
        // The size is taken once, from the text the layout starts with, so text later passed to
        // setView does not change these values.
        popupWidth=view.getMeasuredWidth();//宽度和高度
        popupHeight=view.getMeasuredHeight();
        tvTitle = view.findViewById(R.id.popup_title);
        tvContent = view.findViewById(R.id.popup_content);
        tvSubmit = view.findViewById(R.id.tv_pause_stop);
        tvSubmit.setOnClickListener(this);
    }

    public int getPopupWidth() {
        return  popupWidth;
    }

    public int getPopupHeight() {
        return this.popupHeight;
    }

    @Override
    public void onClick(View view) {
        dismiss();


    }

    /**
     * 设置监听器
     */
    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

}
