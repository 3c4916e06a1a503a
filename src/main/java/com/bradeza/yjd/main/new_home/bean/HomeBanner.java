/*
 * Holds one banner or entry slot: image, name, colour, target type, URL and parameters.
 */
package com.bradeza.yjd.main.new_home.bean;

public class HomeBanner {

    public Integer adId;
    public String backgroundColor;
    public Integer id;
    public String img;
    public String name;
    public Integer newTab;
    public String params;
    public Integer targetType;
    public String url;
}
