/*
 * Holds the whole home-page payload as one section per field, from banners, entries and deals to
 * rankings, brands, flash sales and custom blocks. Two helper methods gather the recommendation
 * sections into ordered lists for display. appEntryNum is read through getAppEntryNum so that an
 * unset value of zero falls back to a default.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.bean.common.HomeNav;

import java.util.ArrayList;
import java.util.List;

public class NewHomeItem {
    public SelectionBean selection;
    public String color;
    public String alert;
    public String order_list;
    public List<HomeEntry> appEntry;
    public List<HomeBanner> banner;
    public DailyDealsBean hg;
    public List<HomeBanner> hotEntry;
    public List<HomeNav> nav;
    public YhRecoBean2 hotSeasonNew;
    public YhRecoDisBean dailyPreferential;
    public YhRecoDisBean allPreferential;
    public YhRecoBean faddish;
    public List<HomeItem> salesRanking;
    public List<HomeBanner> bottomAd;
    public List<Brand> brand;
    public List<HomeItem> appCoupon; // 兑换券
    /**
     * The field name is the same as its type name.
     */
    public IndexFlashSale IndexFlashSale;
    public List<HomeRecoBean> customize;
    public IndexFlashSale IndexFlashSaleTt;
    public DailyDealsBean dailyDeals;
    public List<OtherPosition> otherPosition;

    /**
     * 未设置（为0）时默认为4
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }

    public int appEntryNum;

    /**
     * Puts faddish first and hotSeasonNew second, skipping any null one, so the list may be empty.
     * It overwrites each source's title. hotSeasonNew is wrapped in a new YhRecoBean that shares
     * its carousel and list.
     */
    public List<YhRecoBean> getYhRecoList() {
        List<YhRecoBean> yhRecoList = new ArrayList<>();
        if (faddish != null) {
            faddish.title = "爆款推荐";
            yhRecoList.add(faddish);
        }
        if (hotSeasonNew != null) {
            hotSeasonNew.title = "当季热销";
            yhRecoList.add(new YhRecoBean(hotSeasonNew.title, hotSeasonNew.hotSeasonNewCarousel, hotSeasonNew.hotSeasonNewList));
        }
        return yhRecoList;
    }

    /**
     * Puts dailyPreferential before allPreferential, skipping nulls. Each title is overwritten on
     * the original object, so calling it again resets the titles.
     */
    public List<YhRecoDisBean> getYhRecoDisList() {
        List<YhRecoDisBean> dislist = new ArrayList<>();
        if (dailyPreferential != null) {
            dailyPreferential.title = "每日钜惠";
            dislist.add(dailyPreferential);
        }
        if (allPreferential != null) {
            allPreferential.title = "百品特价";
            dislist.add(allPreferential);
        }
        return dislist;
    }
}
