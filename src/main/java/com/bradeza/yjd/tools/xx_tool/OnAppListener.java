/*
 * Groups callback types; BaseXPopup exposes OnViewChangeListener so popups can report choices.
 */
package com.bradeza.yjd.tools.xx_tool;

/**
 * 通用回调
 */
public interface OnAppListener {
    /**
     * 控件选择结果：what 为选择的类型，extras 为附带数据
     */
    interface OnViewChangeListener {
        void onCallback(int what, Object... extras);
    }
}
