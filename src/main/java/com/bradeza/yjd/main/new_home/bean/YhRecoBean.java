/*
 * Holds a recommendation section with a title, carousel banners and grouped lists. The
 * three-argument constructor lets NewHomeItem build one from YhRecoBean2's differently named
 * fields. The no-argument constructor is for plain instantiation.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class YhRecoBean {
    public String title;
    public List<HomeBanner> faddishCarousel;
    public List<YhRecoList> faddishList;

    public YhRecoBean() {
    }

    public YhRecoBean(String title, List<HomeBanner> faddishCarousel, List<YhRecoList> faddishList) {
        this.title = title;
        this.faddishCarousel = faddishCarousel;
        this.faddishList = faddishList;
    }
}
