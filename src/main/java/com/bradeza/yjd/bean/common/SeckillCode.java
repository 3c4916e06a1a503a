/*
 * Pairs a submit code with its submit time; goods is not set by the constructor and stays null
 * until assigned.
 */
package com.bradeza.yjd.bean.common;

/**
 * 待查询结果的秒杀提交码
 */
public class SeckillCode {
    public String code;//提交码
    public long time;//提交时间
    public SeckillItem.Goods goods;

    public SeckillCode(String code, long time) {
        this.code = code;
        this.time = time;
    }
}
