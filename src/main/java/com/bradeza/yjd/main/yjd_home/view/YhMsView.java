/*
 * Runs the flash-sale section: a horizontal strip of sale goods plus a countdown that tracks the
 * sale's start and end against server time. setData stores the IndexFlashSale, sets dTime to
 * server time minus device time, and calls updateUi. updateUi refills goods, picks a looping
 * layout or a three-column grid, and starts a CountTimer that calls updateTime every 200 ms.
 * updateTime compares startTime and endTime with getCurrentTime (device time plus dTime) to show
 * seconds to start, seconds left, or an ended state that posts an event. The timer stops when the
 * view leaves the window and restarts when it returns.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.event.MessageEvent;
import com.bradeza.yjd.main.new_home.bean.IndexFlashSale;
import com.bradeza.yjd.main.new_home.bean.SaleList;
import com.bradeza.yjd.main.yjd_home.adapter.YhMsAdapter;
import com.bradeza.yjd.module.activits.SeckillActivity;
import com.bradeza.yjd.tools.TimeTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;
import com.nxg.recyclerview.widget.LooperLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class YhMsView extends BaseXViewGroup {
    private IndexFlashSale flashItems;
    private TextView tvTitle;
    private TextView tvName;
    private GifImageView givIcon;
    private YhSeckillTimeView skillView;
    private RecyclerView rvGoods;
    private List<SaleList> goods = new ArrayList<>();
    private YhMsAdapter adapter;
    /**
     * Offset in ms added to the device clock to approximate server time; it stays 0 until setData
     * runs.
     */
    private long dTime = 0;
    /**
     * Parses startTime and endTime in the device's default time zone; a string that does not match
     * this pattern makes updateTime show -1.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CountTimer countTimer;
    /**
     * Server-adjusted time of the last sale-ended event. Because it starts at 0, the first tick
     * after the sale ends posts at once.
     */
    private long pustTime;

    public YhMsView(Context context) {
        super(context);
    }

    public YhMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        givIcon = findViewBy(R.id.giv_icon);
        skillView = findViewById(R.id.sv_time);
        rvGoods =findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setNestedScrollingEnabled(false);
        // goods is the adapter's list; updateUi refills it in place and passes it back through
        // setNewData.
        adapter = new YhMsAdapter(goods);
        rvGoods.setAdapter(adapter);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens the same sale page by the section's saleInfoId; the tapped
                // position is not used.
                SeckillActivity.start(getContext(), flashItems.saleInfoId);
            }
        });
    }

    public void setData(IndexFlashSale items) {
        this.flashItems =items;
        // Example: the server's now is 12:00:10 while the device reads 12:00:00, giving dTime =
        // +10000, so getCurrentTime runs 10 s ahead of the device clock.
        dTime = TimeTools.getStringToLong(items.now, "yyyy-MM-dd HH:mm:ss")
                - System.currentTimeMillis();
        updateUi();
        setVisibility(VISIBLE);

        // tt == 1 selects the daily-sale title and any other value the limited-time title; both
        // branches load the same icon.
        if (items.tt==1){
            tvName.setText("天天秒杀");
            ImgDown.loadGif(givIcon,"http://img.example/icon/fire.gif");
        }else {
            tvName.setText("限时秒杀");
           ImgDown.loadGif(givIcon,"http://img.example/icon/fire.gif");
        }
    }

    public void updateUi() {
        // setData must have stored flashItems, with a non-null list, before this runs.
        goods.clear();
        if (flashItems.list.size()>0){
            goods.addAll(flashItems.list);
        }
        if (goods.size()>0){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
        //多于三个，复制一份用于循环滚动
        if (goods.size() > 3) {
            // Appending the list to itself doubles it, so 4 items become 8 and the looping manager
            // has enough items to wrap around.
            goods.addAll(goods);
        }
        //不超过三个，更换模式
        if (goods.size() > 3) {
            // This check runs after doubling, but doubling only happens above 3 items, so the
            // result is the same as checking the original count. Four or more items loop
            // horizontally; 0 to 3 sit in a fixed three-column grid.
            rvGoods.setLayoutManager(new LooperLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        adapter.setNewData(goods);

        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Runs for 4 hours (14,400,000 ms) with a tick every 200 ms. Each tick refreshes the
        // countdown, and any exception from updateTime is swallowed so the timer keeps going.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 200L, new CountTimer.TimerListener() {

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void updateTime() {
        //时间按服务器时间计算（见 getCurrentTime）

        if (skillView != null) {
            // With no goods the countdown shows -1 and the title text is left unchanged.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Before the start, shows whole seconds until startTime; integer division drops
                // the remainder, so 5999 ms left shows as 5.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long timeStart = simpleDateFormat.parse(flashItems.startTime).getTime();
                    long q = timeStart - getCurrentTime();
                    skillView.show(q / 1000);
                    tvTitle.setText("即将开始");

                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    // Started but not yet ended: shows seconds until endTime.
                    long timeOver = simpleDateFormat.parse(flashItems.endTime).getTime();
                    long q = timeOver - getCurrentTime();
                    skillView.show(q / 1000);
                    tvTitle.setText("本场剩余");
                } else {

                    //间隔60秒发送一次事件
                    if (getCurrentTime() - pustTime > 1000 * 60) {
                        // Ended: posts MessageEvent(3) at most once per 60 s of server-adjusted
                        // time, even though ticks arrive every 200 ms.
                        EventBus.getDefault().post(new MessageEvent(3));
                        pustTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");

                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable start or end time shows -1.
                skillView.show(-1);
            }
        }
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        if (countTimer != null) {
            // Stopping here keeps ticks from updating a view that is no longer in the window.
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // Only restarts a timer that updateUi already created; before setData there is nothing to
        // count down.
        if (countTimer != null) {
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 200L, new CountTimer.TimerListener() {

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

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_ms;
    }
}
