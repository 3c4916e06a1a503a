/*
 * Binds a number badge to a target view and keeps it in step with MsgManger's unread message
 * count. The constructor registers this object as a count listener, onCount shows or hides the
 * badge, and unRegister detaches it.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.view.View;

import com.bradeza.yjd.manage.MsgManger;
import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;

/**
 * 消息角标：挂在目标 view 上显示 MsgManger 的未读消息数，0 不显示。
 * 创建时注册到 MsgManger，页面销毁时 unRegister（可重复调用）。
 */
public class MsgBadge implements MsgManger.OnCountListener {
    private Badge badge;

    public MsgBadge(Context context, View target) {
        badge = new QBadgeView(context).bindTarget(target)
                .setBadgeTextSize(10, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
        MsgManger.getInstance().register(this);
    }

    @Override
    public void onCount(int msgCount, int cartCount) {
        // cartCount is ignored here; a zero or negative message count hides the badge.
        if (msgCount > 0) {
            badge.setBadgeNumber(msgCount);
        } else {
            badge.hide(false);
        }
    }

    public void unRegister() {
        MsgManger.getInstance().unRegister(this);
    }
}
