/*
 * Generic holder for one page of rows; data stays null until it is set.
 */
package com.bradeza.yjd.bean.base;

import java.util.List;

/**
 * 积分等明细的分页数据, data 为当页列表
 */
public class JpfPageResult<T> {
    private List<T> data; //当页数据

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
