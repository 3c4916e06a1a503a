/*
 * Holds a list of HomeBanner banners and a list of HomeUnit entries as public fields.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.main.new_home.bean.HomeBanner;

import java.util.List;

public class NewBrandBean {

    public List<HomeBanner> banner;
    public List<HomeUnit> list;
}
