/*
 * Generic envelope whose content type T is chosen by the caller; code is kept as a string, so a
 * value with leading zeros, such as the success code, keeps its zeros.
 */
package com.bradeza.yjd.bean.base;

/**
 * 接口返回的外层数据: code 为 "000000" 时成功, message 为提示, content 为数据
 */
public class ResponseData<T> {
    private String code; //状态码,"000000"成功
    private String message; //提示信息
    private T content; //数据

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
