/*
 * Holds width and height pairs as plain int constants, one pair per image slot; for example, a
 * 1080-wide screen shows the home banner 1080*300/750 = 432 tall.
 */
package com.bradeza.yjd.app;

/**
 * 常量：各处轮播图的设计尺寸（宽、高），显示高度 = 屏幕宽 * 高 / 宽
 */
public class Const {
    //首页轮播
    public static final int HOME_banner_width = 750;
    public static final int HOME_banner_height = 300;
    //首页楼层图
    public static final int HOME_lc_width = 750;
    public static final int HOME_lc_height = 200;
    //活动页轮播
    public static final int Activit_banner_width = 750;
    public static final int Activit_banner_height = 280;
}
