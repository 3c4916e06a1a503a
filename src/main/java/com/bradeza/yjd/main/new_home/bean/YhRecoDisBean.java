package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

/**
 * Holds a discount section with a target, a title and product items.
 */
public class YhRecoDisBean {

    public int targetType;
    public String url;
    public String title;
    public List<YhRecoDisItem> items;
}
