/*
 * Holds paging counters plus a single generic data payload.
 */
package com.bradeza.yjd.main.new_home.bean;

public class PageData<T> {

    public int pageSize;
    public int totalRecords;
    public int totalPage;
    public int pageNumber;
    public T data;
}
