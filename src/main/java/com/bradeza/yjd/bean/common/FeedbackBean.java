/*
 * Plain public fields; type starts at 0, and content and mobile start null.
 */
package com.bradeza.yjd.bean.common;

/**
 * 意见反馈, type 小于0为未选择类型
 */
public class FeedbackBean {
    public int type;
    public String content;
    public String mobile;
}
