/*
 * Holds one cached value of any type, set once at construction.
 */
package com.lornelio.xbase.plug;

/**
 * 本地缓存的一份数据
 */
public class CacheData<T> {
    private T data;

    public CacheData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
