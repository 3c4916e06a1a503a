/*
 * Holds one selection tab: a name, its items and an isClick state that HomeWeekTitleAdapter reads.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.common.HomeItem;

import java.util.List;

public class SelectionItem {

    public String name;
    public List<HomeItem> list;
    public boolean isClick;
}
