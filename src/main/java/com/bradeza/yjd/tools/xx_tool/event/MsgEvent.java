package com.bradeza.yjd.tools.xx_tool.event;

/**
 * EventBus 消息: action 为动作, o 为附带的数据
 */
public class MsgEvent {
    public int action;
    public Object[] o;

    public MsgEvent(int action, Object... o) {
        this.action = action;
        this.o = o;
    }
}
