package com.bradeza.yjd.bean.common;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 商品列表的查询条件. String 为 null、数值为默认值时表示不按该项筛选.
 */
public class GoodsWords implements Serializable {
    public String title;//列表标题
    public String keyWords;//搜索关键字
    public int searchType;//搜索类型
    public int columnType;//栏目类型
    public int sortType;//排序字段
    public int sortOrder;//排序方式
    public String brandId;//品牌id
    public String manufacturer;//生产厂家
    public int preferential;//优惠
    public String specification;//规格
    public String dosageForm;//剂型
    public int containEphedra;//含麻黄碱
    public int pharmaCategoryId = -1;//分类标签id, 小于0不筛选
    public int specialSale;//特价
    public String label;//商品标签
    public int chineseHerb;//中药
    public int categoryLabel;//分类标签
    public int customizedLabel;//自定义标签, 大于0时筛选
    public int clinicCategoryId;//诊所分类, 大于0时筛选
    public int keywordMark;//关键字标记
    public int cateParentId;//分类页: 上级分类id
    public int cateLevel;//分类页: 分类级别
    public String cateName;//分类页: 分类名称

    private String oldString;//上次请求时的条件
    private String initValue;//初始条件

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    /**
     * 记下初始条件
     */
    public void saveInitValue() {
        initValue = toString();
    }

    /**
     * 条件的字符串形式(JSON), 条件相同则字符串相同
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
