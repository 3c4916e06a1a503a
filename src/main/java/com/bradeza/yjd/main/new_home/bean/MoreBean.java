/*
 * Holds the list screen's data, categories and goods. Both lists start empty, never null, on
 * construction.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {

    public List<CateBean> category = new ArrayList<>();
    public List<Goods> list = new ArrayList<>();


    public MoreBean() {
    }
}
