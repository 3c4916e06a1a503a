/*
 * Process-wide singleton that holds the unread message count and the cart count, refreshes each
 * from CommonApi and pushes both to every registered OnCountListener. Each update method throttles
 * non-forced calls to one request per ten seconds, measured from when the last request was sent,
 * and a failed request clears its timestamp so the next call goes out. It also keeps two flags and
 * a UserData object that last only as long as this instance.
 */
package com.bradeza.yjd.manage;

import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.base.UserData;
import com.bradeza.yjd.bean.common.CartItem;
import com.bradeza.yjd.dao.CommonApi;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息数、购物车数量（从后台取，交给注册的监听，如 MsgBadge），以及本次运行内的一次性标记和用户数据
 */
public class MsgManger {
    private static MsgManger instance;
    /**
     * 非强制刷新的最小间隔
     */
    private static final long MIN_UPDATE_TIME = 10 * 1000;

    private int msgCount;
    private int cartCount;
    /**
     * Send time of the last message-count request; 0 after a failure so the throttle lets the next
     * call through.
     */
    private long msgTime;
    private long cartTime;
    /**
     * A listener stays here until unRegister, and one registered twice is kept once.
     */
    private final List<OnCountListener> listeners = new ArrayList<>();
    private UserData userData = new UserData();
    //促销页提示是否已显示
    private boolean showPromotion;
    //我的页面引导是否已显示
    private boolean showGuideInMyFragment;

    public interface OnCountListener {
        void onCount(int msgCount, int cartCount);
    }

    public static synchronized MsgManger getInstance() {
        if (instance == null) {
            instance = new MsgManger();
        }
        return instance;
    }

    /**
     * 注册后立即收到当前数量
     */
    public void register(OnCountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The current counts are sent even when the listener was already registered.
        listener.onCount(msgCount, cartCount);
    }

    public void unRegister(OnCountListener listener) {
        listeners.remove(listener);
    }

    private void notifyCount() {
        // Iterating over a copy lets a listener register or unregister from inside onCount without
        // disturbing the loop.
        for (OnCountListener listener : new ArrayList<>(listeners)) {
            listener.onCount(msgCount, cartCount);
        }
    }

    /**
     * 刷新未读消息数
     * @param force false 时距上次请求不足 10 秒则不请求
     */
    public void updateMsgCount(boolean force) {
        // With msgTime 4 seconds old a non-forced call returns here; with msgTime 0 after a
        // failure the difference exceeds 10 seconds and the request goes out.
        if (!force && System.currentTimeMillis() - msgTime < MIN_UPDATE_TIME) {
            return;
        }
        // The time is stamped before sending, so calls made while this request is in flight are
        // throttled too.
        msgTime = System.currentTimeMillis();
        CommonApi.buildMsgCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // A non-"000000" code or null content keeps the old count and notifies nobody.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    msgCount = data.getContent();
                    notifyCount();
                }
            }

            @Override
            public void onFailed(ERR err) {
                msgTime = 0;
            }
        });
    }

    /**
     * 刷新购物车数量
     * @param force false 时距上次请求不足 10 秒则不请求
     */
    public void updateCartCount(boolean force) {
        if (!force && System.currentTimeMillis() - cartTime < MIN_UPDATE_TIME) {
            return;
        }
        cartTime = System.currentTimeMillis();
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                if ("000000".equals(data.getCode())) {
                    // 商品行数
                    int count = 0;
                    if (data.getContent() != null) {
                        // The cart count is the number of goods rows across all groups: groups
                        // with 3 and 2 rows give 5, and a group with a null list adds 0.
                        for (CartItem item : data.getContent()) {
                            if (item.getList() != null) count += item.getList().size();
                        }
                    }
                    // A success with null content sets the count to 0 and still notifies.
                    cartCount = count;
                    notifyCount();
                }
            }

            @Override
            public void onFailed(ERR err) {
                cartTime = 0;
            }
        });
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public UserData getUserData() {
        return userData;
    }

    public boolean isShowPromotion() {
        return showPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    public boolean isShowGuideInMyFragment() {
        return showGuideInMyFragment;
    }

    public void setShowGuideInMyFragment(boolean showGuideInMyFragment) {
        this.showGuideInMyFragment = showGuideInMyFragment;
    }
}
