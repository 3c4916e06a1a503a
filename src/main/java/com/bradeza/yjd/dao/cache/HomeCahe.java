/*
 * Supplies the home screen's built-in shortcut entries. getDefaultShortCut builds four ShortBean
 * items, each with a "res:"-prefixed icon name, a title, type 0 and a target id equal to the
 * number in its icon name.
 */
package com.bradeza.yjd.dao.cache;

import com.lornelio.xbase.plug.CacheData;
import com.bradeza.yjd.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：首页相关——可以进行本地化数据
 */
public class HomeCahe {
    /**
     * A new mutable list is built on every call, so a caller can reorder or extend it without
     * changing what later calls return.
     */
    public static List<ShortBean> getDefaultShortCut(){
        List<ShortBean> sses = new ArrayList<>();
        ShortBean sBean1 = new ShortBean();
        sBean1.setIcon("res:icon_cate_1");
        sBean1.setTitle("普药");
        sBean1.setType(0);
        sBean1.setTargetId(1);
        sses.add(sBean1);

        ShortBean sBean2 = new ShortBean();
        sBean2.setIcon("res:icon_cate_15");
        sBean2.setTitle("促销专区");
        sBean2.setType(0);
        sBean2.setTargetId(15);
        sses.add(sBean2);

        ShortBean sBean3 = new ShortBean();
        sBean3.setIcon("res:icon_cate_5");
        sBean3.setTitle("品牌专区");
        sBean3.setType(0);
        sBean3.setTargetId(5);
        sses.add(sBean3);

        ShortBean sBean4 = new ShortBean();
        sBean4.setIcon("res:icon_cate_2");
        sBean4.setTitle("精品专区");
        sBean4.setType(0);
        sBean4.setTargetId(2);
        sses.add(sBean4);

        return sses;
    }

    public static CacheData<List<ShortBean>> getShortCut(){
       return null;
    }
}
