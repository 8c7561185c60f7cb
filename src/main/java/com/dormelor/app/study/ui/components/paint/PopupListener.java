package com.dormelor.app.study.ui.components.paint;

/**
 * 自定义弹出框
 */
public interface PopupListener {
    /**
     * 自定义监听事件
     */
   public void click(int actionId);
}
