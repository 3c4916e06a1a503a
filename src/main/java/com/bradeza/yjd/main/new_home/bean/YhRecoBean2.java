/*
 * Holds the seasonal section under its own field names, before conversion to YhRecoBean.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class YhRecoBean2 {
    public String title;
    public List<HomeBanner> hotSeasonNewCarousel;
    public List<YhRecoList> hotSeasonNewList;

}
