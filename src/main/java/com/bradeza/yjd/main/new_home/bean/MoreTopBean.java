/*
 * Holds a top category entry. All fields, including id and level, are Strings.
 */
package com.bradeza.yjd.main.new_home.bean;

public class MoreTopBean {
    public String icon;
    public String id;
    public String level;
    public String name;
}
