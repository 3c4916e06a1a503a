/*
 * Posts MsgEvent objects on the default EventBus.
 */
package com.bradeza.yjd.tools.xx_tool.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送 MsgEvent
 */
public class MyEvent {

    public static void sendEvent(int action, Object... o) {
        EventBus.getDefault().post(new MsgEvent(action, o));
    }
}
