/*
 * Holds the weekly selection section: a header with a target, and its tab entries.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class SelectionBean {

    public String name;
    public int targetType;
    public String url;
    public List<SelectionItem> data;
}
