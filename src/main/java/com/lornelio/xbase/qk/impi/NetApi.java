package com.lornelio.xbase.qk.impi;

/**
 * 一个已配置好的请求，submit 发出并把结果交给回调
 */
public interface NetApi {
    <T> void submit(RequestBack<T> back);
}
