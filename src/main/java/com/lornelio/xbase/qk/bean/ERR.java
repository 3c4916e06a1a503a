/*
 * Carries a readable failure message from the request layer to its callbacks.
 */
package com.lornelio.xbase.qk.bean;

/**
 * 请求失败的信息（网络不通、HTTP 错误码、返回体无法解析）
 */
public class ERR {
    public String msg;

    public ERR(String msg) {
        this.msg = msg;
    }
}
