/*
 * One title row in the flash-sale list: the constructor sets all four public fields, and callers
 * may still reassign them directly afterwards.
 */
package com.bradeza.yjd.bean.common;

/**
 * 秒杀列表中一组商品的标题行
 */
public class SeckilTitle {
    public int type;//组类型, 1 排在最前
    public int itemType;//列表行类型, 1 为标题
    public String desc;//标题说明
    public int tt;//1:特殊组

    public SeckilTitle(int type, int itemType, String desc, int tt) {
        this.type = type;
        this.itemType = itemType;
        this.desc = desc;
        this.tt = tt;
    }
}
