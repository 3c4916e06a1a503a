/*
 * Message-centre record with public fields and no methods; status starts at 0, unread, until set.
 */
package com.bradeza.yjd.bean.common;

/**
 * 消息中心的一条消息
 */
public class SysMessage {
    public int id;
    public int type;
    public String title;
    public String content;
    public String createTime;
    public int status; //1:已读 0:未读
}
