package com.bradeza.yjd.bean;

import java.util.List;

/**
 * 商品分类, subList 为下级分类
 */
public class CateBean {
    public int id;
    public String name;
    public String pageName;//列表页标题, 为空时用 name
    public int level;//分类级别
    public int count;//商品种数
    public String icon;
    public List<CateBean> subList;
    public boolean isCheck;//本地选中状态
}
