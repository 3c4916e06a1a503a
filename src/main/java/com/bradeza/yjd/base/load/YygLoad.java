/*
 * Overrides only BaseLoad's two layout hooks with this app's resource ids; all other behaviour is
 * inherited from BaseLoad unchanged.
 */
package com.bradeza.yjd.base.load;

import com.bradeza.yjd.R;
import com.lornelio.xbase.xui.load.BaseLoad;

/**
 * 本应用的加载样式：加载中是转圈加提示，空数据是应用自己的空页，失败页沿用 xbase 的（点击重试）
 */
public class YygLoad extends BaseLoad {

    @Override
    protected int getLoadLayoutId() {
        return R.layout.yyg_load_loading;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.yyg_load_empty;
    }
}
