/*
 * Shows flash-sale sessions as a horizontal tab strip with one content fragment per session, plus
 * an ad banner on top. requestData loads the session list, and handleData rebuilds both the
 * strip's list and the fragment list, which share indexes. It then opens the session whose id came
 * in the Intent, or else the first. The reply's server time sets an offset, dTime, and a timer
 * running while the screen is resumed calls checkStatus. That method recomputes each session's
 * status from the corrected clock and jumps to a session the moment it starts. Fragments are
 * swapped in one container, so only the chosen session's fragment is attached.
 */
package com.bradeza.yjd.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeUnit;
import com.bradeza.yjd.bean.common.SeckillItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.activits.adapter.SeckillTopAdapter;
import com.bradeza.yjd.module.activits.fragment.SeckillFragment;
import com.bradeza.yjd.ui.base.AdvFragment;
import com.bradeza.yjd.views.MsgBadge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 秒杀专区 */
public class SeckillActivity extends BaseActivity {
    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more) ImageView ivBtnMore;
    @BindView(R.id.rv_item) RecyclerView rvItem;
    @BindView(R.id.v_load) DefaultLoadView vLoad;

    /**
     * seckillItems and fragments are kept in step, so index i of one belongs to index i of the
     * other. The adapter draws from seckillItems directly.
     */
    private List<SeckillItem> seckillItems = new ArrayList<SeckillItem>();
    SeckillTopAdapter adapter;
    private List<SeckillFragment> fragments = new ArrayList<SeckillFragment>();
    private LinearLayoutManager linearLayoutManager;
    private CountTimer countTimer;
    /** 菜单 */
    private ShortcutMenu mShortcutMenu;
    private AdvFragment advFragment;
    /**
     * Stays -1 when the launching Intent carries no id.
     */
    private int saleInfoId = -1;
    /**
     * Milliseconds added to the device clock to match the server; it stays 0 until the first
     * successful load.
     */
    private long dTime;

    /**
     * Opens the screen focused on the session with this id. The plain start below leaves
     * saleInfoId at -1, so unless a session's id equals -1, handleData falls back to index 0.
     */
    public static void start(Context context,int saleInfoId){
        Intent starter = new Intent(context, SeckillActivity.class);
        starter.putExtra("saleInfoId",saleInfoId);
        context.startActivity(starter);
    }

    public static void start(Context context){
        Intent starter = new Intent(context, SeckillActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            saleInfoId = intent.getIntExtra("saleInfoId", -1);
        }
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("秒杀专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, advFragment).commit();

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(linearLayoutManager);
        adapter = new SeckillTopAdapter(this,seckillItems);
        rvItem.setAdapter(adapter);
        countTimer = new CountTimer();
    }

    private void initListener() {
        // The retry hook reloads only the session list, not the banner.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                vLoad.showLoad();
                requestData();
            }
        });
        adapter.setOnItemClickListener((pos) ->{

            // Ignores a tab position that has no fragment at the same index.
            if (pos >= fragments.size()) {
                return;
            }
            showFragment(fragments.get(pos));
            scrollToShow(pos);
        });
    }

    private void initData() {
        vLoad.showLoad();
        requestData();
        requestBannerData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts on every resume with a span of 4 * 60 * 60 * 1000 = 14,400,000 ms and a step of
        // 200 ms. Each tick re-runs checkStatus, and onStop stops the timer.
        countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200L, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
               checkStatus();
            }
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * Returns the server-adjusted clock: with dTime = 2,000 and a device clock of 1,000,000, it
     * returns 1,002,000.
     */
    public long getCurrentTime(){
        return System.currentTimeMillis() + dTime ;
    }

    /**
     * Each item's status is written only when it changes, so the strip is redrawn only when at
     * least one session crosses a boundary.
     */
    private void checkStatus() {
        boolean isRefresh = false;
        int isStartIndex = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);

            // End time is checked before start time, so a passed end wins. For example, an end of
            // 12:00:00 with a clock of 12:00:01 gives a positive difference and status 0, while
            // exactly 12:00:00 does not count as ended.
            try {
                // 状态: 0 已结束, 1 进行中, 2 未开始
                if (getCurrentTime() - simpleDateFormat.parse(item.getEndTime()).getTime() > 0) {
                    if (item.getStatus() == 0) {
                        continue;
                    }
                    item.setStatus(0);
                    isRefresh = true;
                } else if (getCurrentTime() - simpleDateFormat.parse(item.getStartTime()).getTime() > 0) {
                    if (item.getStatus() == 1) {
                        continue;
                    }
                    item.setStatus(1);
                    // If several sessions start on the same tick, the last one in the list is the
                    // one selected.
                    isStartIndex = i;
                    isRefresh = true;
                } else {

                    if (item.getStatus() == 2) {
                        continue;
                    }
                    item.setStatus(2);
                    isRefresh = true;

                }

            } catch (ParseException e) {
                // An unparsable time leaves that item's status unchanged, and the loop moves on to
                // the next item.
                e.printStackTrace();

            }
        }

        // 刷新头部
        if (isRefresh) {
            if (adapter != null) {
                // The jump to a newly started session happens only when a fragment exists at that
                // index; any other change just redraws the strip.
                if (isStartIndex > -1 && isStartIndex < fragments.size()) {
                    adapter.setChoice(isStartIndex);
                    showFragment(fragments.get(isStartIndex));
                    scrollToShow(isStartIndex);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
    private void requestBannerData() {
        CommonApi.buildAdvApi("flashSale").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                if (responseData.getCode().equals("000000")){
                    advFragment.setDatas(responseData.getContent().get("flashSalePoster").getItems());
                }else {
                    CmToast.showLong(SeckillActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });

    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" strings in the device's default time zone; checkStatus uses it
     * for every item on every tick.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private void requestData() {
         CommonApi.buildActiivitsSeckillApi().submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
             @Override
             public void onSuccess(ResponseData<List<SeckillItem>> responseData) {
                 if (responseData.getCode().equals("000000")){
                     // An empty or missing list closes the screen after a toast, as does code
                     // "200508" below. Other non-success codes keep the screen open with a retry
                     // view.
                     if(responseData.getContent() == null || responseData.getContent().size() < 1) {
                         vLoad.showEmpty();
                         CmToast.showLong(SeckillActivity.this, "无秒杀数据");
                         finish();
                         return;
                     }
                     // A failure while rebuilding is only logged, and the data view is shown
                     // regardless.
                     try {
                         handleData(responseData.getContent());
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     vLoad.showData();
                 }else if ("200508".equals(responseData.getCode())){
                     vLoad.showEmpty();
                     CmToast.showLong(SeckillActivity.this, responseData.getMessage());
                     finish();
                 }else {
                     vLoad.showFaill();
                     CmToast.showLong(SeckillActivity.this, responseData.getMessage());
                 }
             }

             @Override
             public void onFailed(ERR err) {
                 vLoad.showFaill();
                 CmToast.showLong(SeckillActivity.this, "数据加载失败,请检查网络是否通畅");
             }

             @Override
             public void onStart() {

             }
         });

    }

    private void handleData(List<SeckillItem> content) {
        seckillItems.clear();
        if (content != null) {
            seckillItems.addAll(content);
        }
        fragments.clear();

        if (seckillItems.size() > 0) {
            // Takes the first item's getNow value plus 400 and stores its difference from the
            // device clock. For example, getNow 1,000,000 and a device clock of 999,000 give dTime
            // = 1,000,400 - 999,000 = 1,400.
            long now = seckillItems.get(0).getNow() + 400;
            dTime = now - System.currentTimeMillis();
        }
        int index = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            // Each load creates fresh fragments, replacing the earlier set.
            SeckillFragment fragment = SeckillFragment.newInstance();
            fragment.setSeckillData(item);
            fragments.add(fragment);
            // If several items share the requested id, the last match wins.
            if (item.getSaleInfoId() == saleInfoId) {
                index = i;
            }
        }

        if (index < 0) {
            index = 0;
        }
        adapter.setChoice(index);
        // The only caller passes a non-empty list, so index 0 exists here.
        showFragment(fragments.get(index));
        scrollToShow(index);
    }

    private void showFragment(Fragment f) {
        // replace removes whatever fragment the container held, so only one session fragment is
        // attached at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, f).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (mShortcutMenu == null) {
                    mShortcutMenu = new ShortcutMenu(this);
                }
                mShortcutMenu.show();
                break;
        }
    }

    /**
     * 销毁Activity执行
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
       if (countTimer != null) {
           countTimer.stopCountTimer();
       }
    }

    /**
     * Keeps a neighbour of the chosen tab in view. Positions 0 to 2 scroll to the start.
     * Otherwise, if the tab before is off the left edge, it is scrolled to; else, if the tab after
     * is past the right edge, it is scrolled to, clamped to the last item. For example, position 6
     * with first visible 6 scrolls to 5.
     */
    private void scrollToShow(int position) {
        try {
            if (position < 3) {
                rvItem.scrollToPosition(0);
            } else {
                int newPosition = position - 1;
                if (newPosition < linearLayoutManager.findFirstVisibleItemPosition()) {
                    rvItem.scrollToPosition(newPosition);
                } else {
                    newPosition = position + 1;
                    if (newPosition
                            > linearLayoutManager.findLastVisibleItemPosition()) {
                        if (newPosition >= adapter.getItemCount()) {
                            rvItem.scrollToPosition(adapter.getItemCount() - 1);
                        } else {
                            rvItem.scrollToPosition(newPosition);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
