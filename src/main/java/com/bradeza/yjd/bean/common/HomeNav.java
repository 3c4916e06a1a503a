package com.bradeza.yjd.bean.common;

import java.io.Serializable;

/**
 * 首页导航页签: name 为标题, categoryList 与 defaultCategory 为该页签的分类菜单参数
 */
public class HomeNav implements Serializable {
    public String name;
    public String categoryList;//分类id
    public String defaultCategory;//默认分类级别
}
