package com.bradeza.yjd.event;

/**
 * EventBus 消息, type 为消息类型(如 3: 秒杀场次已结束)
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
