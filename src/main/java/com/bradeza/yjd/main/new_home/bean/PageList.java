/*
 * Holds paging counters plus a generic list of records.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class PageList<T> {
    public int pageSize;
    public int pageNumber;
    public int totalPage;
    public int totalRecords;
    public List<T> list;
}
