/*
 * Home-page flash-sale section: shows sale items in a 3-column grid, with a countdown and a title
 * for "starting soon", "time left" or "ended". setData works out the offset between the server
 * clock and the device clock, then updateUi fills the grid and starts a CountTimer that ticks
 * every 200 ms for 4 hours. Each tick calls updateTime, which compares startTime and endTime with
 * the server-adjusted clock. The timer is stopped when the view is detached and started again on
 * reattach, once it exists. Tapping an item or the header button opens SeckillActivity.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.bradeza.yjd.R;
import com.bradeza.yjd.event.MessageEvent;
import com.bradeza.yjd.main.new_home.adapter.HomeMsAdapter;
import com.bradeza.yjd.main.new_home.bean.IndexFlashSale;
import com.bradeza.yjd.main.new_home.bean.SaleList;
import com.bradeza.yjd.module.activits.SeckillActivity;
import com.bradeza.yjd.tools.TimeTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;
import com.bradeza.yjd.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 首页秒杀专区
 */
public class HomeMsView extends BaseXViewGroup {

    /**
     * Backing list handed to the adapter in iniView; updateUi clears and refills it in place
     * rather than replacing it.
     */
    private List<SaleList> goods = new ArrayList<>();

    private RecyclerView rvGoods;
    private HomeMsAdapter adapter;

    private TextView tvTitle;
    private SeckillTimeView skillView;

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);

        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(goods);
        rvGoods.setAdapter(adapter);

        // Hidden until setData supplies flash-sale data.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            SeckillActivity.start(getContext());
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SeckillActivity.start(getContext());
            }
        });
    }

    public void setData(IndexFlashSale data) {
        flashItems = data;
        // 通过服务器时间计算时间差
        long serverTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss");
        // Offset is server time minus device time; for example, server 10:00:05 against device
        // 10:00:00 gives dTime 5000, and getCurrentTime adds this back to the device clock.
        dTime = serverTime - System.currentTimeMillis();
        updateUi();
        // Runs after updateUi's own visibility choice, so the section ends up visible whatever the
        // item count.
        setVisibility(VISIBLE);
    }

    public void updateUi() {
        // Reads flashItems, so setData must have run before any call here.
        goods.clear();
        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
        }
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        adapter.setNewData(goods);

        //更新倒计时
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // 14400000 ms is 4 hours of ticks at 200 ms each; any exception from updateTime is caught
        // so that one bad tick does not propagate out of the listener.
        countTimer.startCountTimer(14400000L, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    updateTime();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private CountTimer countTimer;
    /**
     * Server-adjusted time of the last ended-sale event post, used to limit posts to one per
     * minute.
     */
    private long pustTime;
    private IndexFlashSale flashItems;
    /**
     * Server-minus-device clock difference in ms; it stays 0 until setData runs, so until then the
     * device clock is used.
     */
    private long dTime = 0;
    /**
     * Pattern for the startTime and endTime strings, which are parsed again on every tick.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void updateTime() {
        if (null == skillView)
            return;
        // With no items, the countdown shows the -1 state and no time strings are parsed.
        if (flashItems.list.size() < 1) {
            skillView.show(-1);
            return;
        }
        try {
            // Start is still in the future: count down in whole seconds to the start; for example,
            // 90500 ms remaining shows 90.
            if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                long countDown = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(countDown);
                tvTitle.setText("即将开始");
            } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                long countDown = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(countDown);
                tvTitle.setText("本场剩余");
            } else {
                // Sale is over: post MessageEvent(3) at most once per 60 s. pustTime starts at 0,
                // so the first ended tick always posts. Then show the ended state.
                if (getCurrentTime() - pustTime > 60 * 1000) {
                    EventBus.getDefault().post(new MessageEvent(3));
                    pustTime = getCurrentTime();
                }
                skillView.show(-1);
                tvTitle.setText("本场已结束");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            skillView.show(-1);
        }
    }

    /**
     * 结合服务器时间获取实际事件
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        if (countTimer != null) {
            // Stops ticking while the view is off screen.
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Only restarts a timer that updateUi has already created, so attaching before setData
        // starts nothing.
        if (null != countTimer) {
            countTimer.startCountTimer(14400000L, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        updateTime();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    public RecyclerView getRe() {
        return rvGoods;
    }
}
