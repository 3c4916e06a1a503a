/*
 * Holds a customised recommendation block with a title, target, banners and a HomeItem list.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.common.HomeItem;

import java.util.List;

public class HomeRecoBean {


    public String title;
    public String url;
    public int targetType;
    public String name;
    public List<HomeBanner> banner;
    public List<HomeItem> list;
}
