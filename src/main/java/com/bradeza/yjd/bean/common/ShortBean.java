/*
 * Holds one home-page shortcut entry: icon, title, an int type and a target id. The class only
 * stores values; the icon prefix and the meaning of type and targetId are left to callers.
 */
package com.bradeza.yjd.bean.common;

/**
 * 首页快捷入口: icon 为 "res:图片名" 或 "url:地址"
 */
public class ShortBean {
    private String icon;
    private String title;
    private int type;
    private int targetId;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
