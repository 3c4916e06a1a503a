/*
 * Shows one flash-sale event as a list of group titles and goods rows, with a header that counts
 * down to the event's start or end. setSeckillData loads the event, records how far the device
 * clock is from the server clock, and flattens the event's groups into the list. A CountTimer
 * started in onResume then calls updateTime, checkStatus and getStock on each tick. These move the
 * header and every row between upcoming, running and ended, poll pending purchase codes, and
 * refresh stock. A tap on a row's buy button goes through buyGoods, which marks the row as
 * processing and sets its final state from the server reply. The tick callbacks and the request
 * callbacks share the codes list, commitLock and the row objects returned by getAllData.
 */
package com.bradeza.yjd.module.activits.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.old.DataListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.GoodsImg;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.FlashGoods;
import com.bradeza.yjd.bean.common.SeckilTitle;
import com.bradeza.yjd.bean.common.SeckillCode;
import com.bradeza.yjd.bean.common.SeckillItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends DataListFragment {
    /**
     * Stays null until setSeckillData runs. updateTime and getStock do nothing while it is null.
     */
    private SeckillItem seckillItem;
    /**
     * Holds pending purchase submit codes added by buyGoodsSyn. An entry leaves the list once
     * checkStatus gets a final answer for it or toOutTime expires it.
     */
    private List<SeckillCode> codes = new ArrayList<>();

    public static SeckillFragment newInstance() {
        Bundle args = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // The header views are cached in fields for updateTime. updateTime returns early while
        // tvSoonMM is still null, that is, before this method has run.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_activits_seckill_top, parent, false);
        tvStatusEnd = topView.findViewById(R.id.tv_status_end);
        llStatusGoing = topView.findViewById(R.id.ll_status_going);
        llStatusSoon = topView.findViewById(R.id.ll_status_soon);
        tvGoingHH = topView.findViewById(R.id.tv_going_hh);
        tvGoingMM = topView.findViewById(R.id.tv_going_mm);
        tvGoingSS = topView.findViewById(R.id.tv_going_ss);
        tvSoonHH = topView.findViewById(R.id.tv_soon_hh);
        tvSoonMM = topView.findViewById(R.id.tv_soon_mm);
        tvSoonSS = topView.findViewById(R.id.tv_soon_ss);
        return topView;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any running timer is stopped before a new schedule starts, so only one schedule drives
        // the ticks after each resume. A timer is created here if initView has not made one.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // The timer gets a four-hour total and 200 as its tick argument. checkStatus and getStock
        // throttle themselves to 800 ms and 10 s, so most ticks only redraw the countdown.
        countTimer.startCountTimer(4 * 60 * 60 * 1000l, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime();// 刷新UI显示
                checkStatus();
                getStock();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onStop() {
        // The timer stops whenever the fragment is no longer visible, and onResume starts it again
        // from scratch.
        super.onStop();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * The offset in milliseconds added to the device clock to estimate server time. It is set in
     * setSeckillData and is 0 before that.
     */
    private long dTime;
    private TextView tvStatusEnd;
    private LinearLayout llStatusGoing;
    private LinearLayout llStatusSoon;
    private TextView tvGoingHH;
    private TextView tvGoingMM;
    private TextView tvGoingSS;
    private TextView tvSoonHH;
    private TextView tvSoonMM;
    private TextView tvSoonSS;
    private CountTimer countTimer;
    /**
     * Parses the event's start and end strings. A string that does not match this pattern throws
     * ParseException, which updateTime catches.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initView() {
        super.initView();
        this.setDataViewBackgroundColor(Color.parseColor("#f1f2f6"));
        countTimer = new CountTimer();
    }

    /**
     * Estimates the server time that all countdowns and click-time checks use.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    public void setSeckillData(SeckillItem seckillItem) {
        this.seckillItem = seckillItem;
        // The offset also adds 500 ms. Example: server now 1,000,000 and device 999,000 give dTime
        // 1,500, so getCurrentTime returns the device time plus 1,500.
        dTime = seckillItem.getNow() + 500l - System.currentTimeMillis();

        List<Object> allData = new ArrayList<>();
        for (SeckillItem.TypeItem typeItem : seckillItem.getTypeList()) {
            if (typeItem.getResult().getGoodsList() != null) {
                for (int i = 0; i < typeItem.getResult().getGoodsList().size(); i++) {
                    // Each goods row's chosen quantity starts at its maximum. GoodsViewHolder2
                    // then shows this value and buyGoods sends it.
                    typeItem.getResult().getGoodsList().get(i).setMynum(typeItem.getResult().getGoodsList().get(i).getMaximum());
                }
            }
            List<Object> datItems = new ArrayList<>();
            // Each group becomes a title entry followed by its goods. The view type of each entry
            // is chosen later by its class, in getRvItemViewType.
            datItems.add(new SeckilTitle(typeItem.getType(), 1, typeItem.getResult().getDesc(), typeItem.getResult().tt));
            // A group with a null goods list adds nothing, not even its title.
            if (typeItem.getResult().getGoodsList() != null) {
                datItems.addAll(typeItem.getResult().getGoodsList());
                if (typeItem.getType() == 1) { // 加在最前面
                    // Type 1 groups are moved to the front. When there are several, each later one
                    // lands ahead of the earlier ones.
                    allData.addAll(0, datItems);
                } else {
                    allData.addAll(datItems);
                }
            }
        }
        setData(allData);
    }


    /**
     * Picks the event phase from the estimated server time: past the end, past the start, or
     * before the start. It shows the matching header block with an HH:MM:SS countdown and stamps
     * every goods row with the phase when the phase changes.
     */
    public void updateTime() {
        if (seckillItem == null) {
            return;
        }

        if (tvSoonMM == null) {
            return;
        }

        try {
            long nowTime = getCurrentTime();

            // A positive value means the end time has passed, so the event has ended.
            long lostSS = nowTime - simpleDateFormat.parse(seckillItem.getEndTime()).getTime();
            if (lostSS > 0) { // 已结束
                boolean isChange = false;
                int changStatus = 2;
                // localStatus on the event codes 0 as ended, 1 as running and 2 as upcoming. The
                // goods rows' goingStatus codes 0 as upcoming, 1 as running and 2 as ended.
                if (seckillItem.getLocalStatus() != 0) {
                    seckillItem.setLocalStatus(0);
                    isChange = true;
                    changStatus = 2;
                }

                llStatusSoon.setVisibility(View.GONE);
                llStatusGoing.setVisibility(View.GONE);
                tvStatusEnd.setVisibility(View.VISIBLE);

                // Rows are restamped and the list is redrawn only on a phase change, not on every
                // 200 ms tick.
                if (isChange) {
                    List<Object> allData = getAllData();
                    for (Object o : allData) {
                        if (o instanceof SeckillItem.Goods) {
                            ((SeckillItem.Goods) o).setGoingStatus(changStatus);
                        }
                    }
                    notifyDataSetChanged();
                }
                return;
            }

            lostSS = nowTime - simpleDateFormat.parse(seckillItem.getStartTime()).getTime();
            if (lostSS > 0) { //进行中
                boolean isChange = false;
                int changStatus = 1;
                if (seckillItem.getLocalStatus() != 1) {
                    seckillItem.setLocalStatus(1);
                    isChange = true;
                    changStatus = 1;
                }

                llStatusSoon.setVisibility(View.GONE);
                tvStatusEnd.setVisibility(View.GONE);
                llStatusGoing.setVisibility(View.VISIBLE);

                // Seconds left until the end, split into hours, minutes and seconds. Example: 3725
                // s gives 1, 2 and 5, shown as "01", "02", "05". Hours are not capped, so 100
                // hours shows "100".
                lostSS = (simpleDateFormat.parse(seckillItem.getEndTime()).getTime() - nowTime) / 1000;
                long lost_hh = (lostSS / 60) / 60;
                long lost_mm = (lostSS / 60) % 60;
                long lost_ss = lostSS % 60;
                tvGoingHH.setText(getShowTime(lost_hh));
                tvGoingMM.setText(getShowTime(lost_mm));
                tvGoingSS.setText(getShowTime(lost_ss));

                if (isChange) {
                    List<Object> allData = getAllData();
                    for (Object o : allData) {
                        if (o instanceof SeckillItem.Goods) {
                            ((SeckillItem.Goods) o).setGoingStatus(changStatus);
                        }
                    }
                    notifyDataSetChanged();
                }
                return;
            }

            //即将开始
            boolean isChange = false;
            if (seckillItem.getLocalStatus() != 2) {
                seckillItem.setLocalStatus(2);
                isChange = true;
            }

            llStatusSoon.setVisibility(View.VISIBLE);
            tvStatusEnd.setVisibility(View.GONE);
            llStatusGoing.setVisibility(View.GONE);

            // Same split, counted down to the start time.
            lostSS = (simpleDateFormat.parse(seckillItem.getStartTime()).getTime() - nowTime) / 1000;
            long lost_hh = (lostSS / 60) / 60;
            long lost_mm = (lostSS / 60) % 60;
            long lost_ss = lostSS % 60;
            tvSoonHH.setText(getShowTime(lost_hh));
            tvSoonMM.setText(getShowTime(lost_mm));
            tvSoonSS.setText(getShowTime(lost_ss));


            if (isChange) {
                List<Object> allData = getAllData();
                for (Object o : allData) {
                    if (o instanceof SeckillItem.Goods) {
                        ((SeckillItem.Goods) o).setGoingStatus(0);
                    }
                }
                notifyDataSetChanged();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pads single digits to two characters. Example: 7 gives "07", while 12 and 100 are returned
     * unchanged.
     */
    public String getShowTime(long time) {
        if (time > 9) {
            return "" + time;
        } else {
            return "0" + time;
        }
    }


    /**
     * Holds the time of the last stock query and gates getStock to one query per 10 s.
     */
    private long seekTime = -1;

    /**
     * 秒杀进行中时,最多每10秒查询一次仍有库存商品的库存.
     */
    public void getStock() {
        if (seckillItem == null) {
            return;
        }

        // Stock is polled only while the event is running, that is, while localStatus is 1.
        if (seckillItem.getLocalStatus() != 1) {
            return;
        }

        if (seekTime < -1) {
            seekTime = System.currentTimeMillis() - (int) (Math.random() * 5 * 1000);
        }

        // Example: a query at 20,000 blocks further queries until the device clock reaches 30,000.
        if (System.currentTimeMillis() - seekTime < 10 * 1000) {
            return;
        }

        // Only one stock request may be in flight. Every path after the lock is taken must release
        // it: the empty list below, onSuccess and onFailed.
        if (!commitLock.getCommitLock()) {
            return;
        }

        // Only goods that still have stock are sent. Within this class, a row whose quantity
        // reaches 0 is not queried again until setSeckillData reloads the data.
        List<FlashGoods> flashGoodsList = getHasStockGoods();

        if (flashGoodsList.size() < 1) {
            commitLock.setCommitUnLock();
            return;
        }

        CommonApi.buildSeckillStockApi(flashGoodsList).submit(new RequestBack<ResponseData<List<FlashGoods>>>() {
            @Override
            public void onSuccess(ResponseData<List<FlashGoods>> data) {
                // Any reply resets the 10 s window, even one whose code is not "000000".
                seekTime = System.currentTimeMillis();
                commitLock.setCommitUnLock();
                if (data.getCode().equals("000000")) {
                    setGoodsStock(data.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure is backdated by 5 s, so the next attempt comes about 5 s later instead
                // of 10.
                seekTime = System.currentTimeMillis() - 5 * 1000;
                commitLock.setCommitUnLock();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Copies fresh quantities onto the matching rows, then redraws. Rows missing from the reply
     * keep their quantity, and a null list changes nothing.
     */
    private void setGoodsStock(List<FlashGoods> flashGoodsList) {
        if (flashGoodsList == null) {
            return;
        }

        List<Object> allData = getAllData();
        for (Object o : allData) {
            if (o instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) o;

                FlashGoods flashGoods = getFlashGoods(flashGoodsList, goods);
                if (flashGoods != null) {
                    goods.setQuantity(flashGoods.getQuantity());
                }

            }
        }

        notifyDataSetChanged();
    }


    /**
     * Linear search that matches on both sale info id and goods id and returns the first hit, or
     * null.
     */
    private FlashGoods getFlashGoods(List<FlashGoods> flashGoodsList, SeckillItem.Goods goods) {
        if (flashGoodsList == null) {
            return null;
        }

        for (FlashGoods flashGoods : flashGoodsList) {
            if (flashGoods.getInfoId() == goods.getFlashSaleInfoId() && flashGoods.getGoodsId() == goods.getGoodsId()) {
                return flashGoods;
            }
        }

        return null;
    }


    /**
     * Builds the stock query payload from the rows whose quantity is above 0. With no such rows
     * the list is empty, and getStock returns without a request.
     */
    public List<FlashGoods> getHasStockGoods() {
        List<FlashGoods> flashGoodsList = new ArrayList<>();
        List<Object> allData = getAllData();
        for (Object o : allData) {
            if (o instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) o;
                if (goods.getQuantity() > 0) {
                    flashGoodsList.add(new FlashGoods(goods.getFlashSaleInfoId(), goods.getGoodsId()));
                }
            }
        }

        return flashGoodsList;
    }


    /**
     * Returns the sale info id of the first goods row in list order, or -1 when the list holds no
     * goods.
     */
    public int getFlashSaleInfoId() {
        List<Object> allData = getAllData();
        for (Object o : allData) {
            if (o instanceof SeckillItem.Goods) {
                return ((SeckillItem.Goods) o).getFlashSaleInfoId();
            }
        }

        return -1;
    }


    /**
     * Time of the last status poll. It starts at 0, so the first poll runs at once.
     */
    long checkStatusTime = 0;

    public void checkStatus() {
        // 限制检测频率,两次检测至少间隔800毫秒
        if (System.currentTimeMillis() - checkStatusTime < 800) {
            return;
        }

        checkStatusTime = System.currentTimeMillis();

        // Each pending code gets one request per poll. Replies may arrive after the next poll
        // starts, so the same code can be queried again before it is removed.
        for (int i = 0; i < codes.size(); i++) {
            checkStatus(codes.get(i).code);
        }
    }

    public void checkStatus(String code) {
        // onFailed does nothing, so after a network failure the code stays in codes and is queried
        // again at the next poll.
        CommonApi.buildSeckillStatusApi(code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // 1抢购成功；0 已售罄
                    // 售罄 --- 可以从任务中剔除
                    // 成功 --- 可以从任务中剔除
                    if ("1".equals(data.getContent())) {
                        updateBuyStatus(code, true);
                        CmToast.showShort(getContext(), "" + data.getMessage());
                    } else if ("0".equals(data.getContent())) {
                        updateBuyStatus(code, false);
                        CmToast.showShort(getContext(), "" + data.getMessage());
                    } else if (TextUtils.isEmpty(data.getContent())) { // 查询状态无结果时, 5秒后,表示查询超时
                        toOutTime(code);
                    } else {
                        // Any other content, and any reply code other than "000000", counts as a
                        // failed purchase.
                        updateBuyStatus(code, false);
                    }
                } else {
                    updateBuyStatus(code, false);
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
     * A success sets cartBasketStatus to 1 (bought); a failure sets it to 0, which lets the user
     * buy again. Only the first entry with this code is changed. A code already removed by an
     * earlier reply is ignored.
     */
    private void updateBuyStatus(String code, boolean success) {
        if (success) {
            for (int i = 0; i < codes.size(); i++) {
                SeckillCode sc = codes.get(i);
                if (sc.code.equals(code)) {
                    sc.goods.setCartBasketStatus(1);
                    // Removing inside the index loop is fine here because the loop breaks right
                    // after the removal.
                    codes.remove(sc);
                    notifyDataSetChanged();
                    break;
                }
            }

        } else {
            for (int i = 0; i < codes.size(); i++) {
                SeckillCode sc = codes.get(i);
                if (sc.code.equals(code)) {
                    sc.goods.setCartBasketStatus(0);
                    codes.remove(sc);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * Drops a code only when more than 5 s have passed since its row's click time, measured in
     * estimated server time. Example: click at 10,000 keeps the code at 14,000 (4,000 ms); at
     * 15,001 the row goes back to 0 and the code is removed.
     */
    public void toOutTime(String code) {
        for (int i = 0; i < codes.size(); i++) {
            SeckillCode sc = codes.get(i);
            if (sc.code.equals(code)) {
                if (getCurrentTime() - sc.goods.getClickTime() > 5 * 1000) {
                    sc.goods.setCartBasketStatus(0);
                    codes.remove(sc);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }


    public void buyGoods(SeckillItem.Goods data) {
        // The status is set to 2 before the request, so the button reads "抢购中" and onClick rejects
        // taps. Every reply path below sets the status back to 0 or 1.
        data.setCartBasketStatus(2);
        notifyDataSetChanged();

        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMynum(), data.getFlashSaleInfoId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> content) {
                if (content.getCode().equals("000000")) {
                    // 0 已售罄; 1 抢购成功; 2 暂无相关资质
                    if ("0".equals(content.getContent())) {
                        data.setCartBasketStatus(0);
                        // A sold-out reply also sets the stock to 0. setBtnStatus then shows sold
                        // out, and getStock stops querying this row.
                        data.setQuantity(0); // 修改库存信息
                        CmToast.showLong(getContext(), "已售罄");
                    } else if ("1".equals(content.getContent())) {
                        data.setCartBasketStatus(1);
                        CmToast.showLong(getContext(), "抢购成功");
                    } else if ("2".equals(content.getContent())) {
                        data.setCartBasketStatus(0);
                        CmToast.showLong(getContext(), "暂无相关资质");
                    } else {
                        data.setCartBasketStatus(0);
                        CmToast.showLong(getContext(), content.getMessage());
                    }

                    notifyDataSetChanged();
                } else {
                    data.setCartBasketStatus(0);
                    notifyDataSetChanged();
                    CmToast.showLong(getContext(), content.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                data.setCartBasketStatus(0);
                notifyDataSetChanged();
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Asynchronous variant of buyGoods. The reply content is kept as a submit code and the row is
     * marked as processing. The final result comes later through checkStatus and toOutTime. On an
     * error code or a network failure only a toast is shown, and the row status is left unchanged.
     */
    public void buyGoodsSyn(SeckillItem.Goods data) {
        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMynum(), data.getFlashSaleInfoId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> content) {
                if (content.getCode().equals("000000")) {
                    data.setSumbitCode(content.getContent()); // 记录提交码
                    data.setCartBasketStatus(2);

                    // The code is stored with the estimated server time, and the row is linked to
                    // it so updateBuyStatus can set the row's status later.
                    SeckillCode seckillCode = new SeckillCode(content.getContent(), getCurrentTime());
                    seckillCode.goods = data;
                    codes.add(seckillCode);
                    notifyDataSetChanged();
                } else {
                    CmToast.showLong(getContext(), content.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    protected int getRvItemViewType(int position) {
        Object data = getData(position);
        if (data instanceof SeckilTitle) {
            return 1;
        } else if (data instanceof SeckillItem.Goods) {
            return 2;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the GoodsViewHolder2 layout, including type 0.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        }
        return new GoodsViewHolder2(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_goods2, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            Object data = getData(position);
            if (data instanceof SeckilTitle) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bindData((SeckilTitle) data);
            } else {
                notifyDataSetChanged();
            }
        } else if (holder instanceof GoodsViewHolder) {
            Object data = getData(position);
            if (data instanceof SeckillItem.Goods) {
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                goodsViewHolder.bindData((SeckillItem.Goods) data);
            } else {
                notifyDataSetChanged();
            }

        } else if (holder instanceof GoodsViewHolder2) {
            Object data = getData(position);
            if (data instanceof SeckillItem.Goods) {
                GoodsViewHolder2 goodsViewHolder = (GoodsViewHolder2) holder;
                goodsViewHolder.bindData((SeckillItem.Goods) data);
            } else {
                notifyDataSetChanged();
            }

        }
    }


    /**
     * Goods row that shows a fixed purchase quantity and a stock count. Its buy button starts a
     * purchase through buyGoods.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_region)
        TextView tvRegion;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;
        /**
         * The row object from the last bindData. onClick and setBtnStatus read it.
         */
        SeckillItem.Goods data;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //设置删除线
            tvPrice0.getPaint().setStrikeThruText(true);
            tvBtnBuy.setOnClickListener(this);
        }

        /**
         * Checks run in this order: already bought, then the 600 ms repeat-tap guard, then
         * legality. Only legality 1 starts a purchase; 2 to 4 show their reason and anything else
         * shows "无资质". Example: click time 10,000 and a tap at 10,400 gives 400 < 600, so only the
         * toast appears.
         */
        @Override
        public void onClick(View v) {
            if (data.getCartBasketStatus() == 1) {
                CmToast.showLong(getContext(), "已抢购");
            } else if (data.getCartBasketStatus() == 0) {
                if (getCurrentTime() - data.getClickTime() < 600) {
                    CmToast.showLong(getContext(), "抢购中...");
                } else {
                    if (data.getLegalityStatus() == 1) {
                        // The click time is stored before the request. The repeat-tap guard and
                        // toOutTime both measure from it.
                        data.setClickTime(getCurrentTime());
                        buyGoods(data);
                    } else if (data.getLegalityStatus() == 2) {
                        CmToast.showLong(getContext(), "仅限终端");
                    } else if (data.getLegalityStatus() == 3) {
                        CmToast.showLong(getContext(), "资质失效");
                    } else if (data.getLegalityStatus() == 4) {
                        CmToast.showLong(getContext(), "限购");
                    } else {
                        CmToast.showLong(getContext(), "无资质");
                    }
                }

            } else {
                CmToast.showLong(getContext(), "抢购中...");
            }
        }

        public void bindData(SeckillItem.Goods data) {
            this.data = data;
            // Only the first image's thumbnail is loaded. With no images, the recycled view keeps
            // its earlier picture.
            if (!ListUtils.isEmpty(data.getList()) && data.getList().size() > 0) {
                ImgDown.loadGoods(this.ivImg, data.getList().get(0).getThumbnail());
            }

            tvName.setText("" + data.getName());
            tvModel.setText(data.getSpecification());
            tvCompany.setText(data.getManufacturerName());
            tvNum.setText("固定购买：" + data.getMaximum());
            tvDate.setText("效期：" + (TextUtils.isEmpty(data.getExpirationDate()) ? "-" : data.getExpirationDate()));
            tvStock.setText("库存：" + data.getQuantity());
            tvPrice0.setText(BankTools.showRmbMoney(data.getOriginalPrice()));
            tvPrice.setText(BankTools.showMoney(data.getPrice()));
            // goingStatus comes from updateTime. A value outside 0 to 2 leaves the button as the
            // previous bind set it.
            int status = data.getGoingStatus();
            switch (status) {
                case 0:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("即将开始");
                    break;
                case 1:
                    setBtnStatus(data.getCartBasketStatus());
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已结束");
                    break;
            }

            // The region line is hidden when the description is empty and shown trimmed otherwise.
            if (TextUtils.isEmpty(data.getDesc())) {
                tvRegion.setVisibility(View.GONE);
            } else {
                tvRegion.setVisibility(View.VISIBLE);
                tvRegion.setText(data.getDesc().trim());
            }

        }

        /**
         * 0马上购买:
         * 1 已经购买
         * 2 处理中
         */
        public void setBtnStatus(int status) {
            // Used only while the sale is running. With stock, legality 2 to 5 disable the button
            // with their reason; any other value enables it.
            switch (status) {
                case 0:
                    // 根据库存,再做判断
                    if (data.getQuantity() > 0) { // 有库存
                        if (data.getLegalityStatus() == 2) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("仅限终端");
                        } else if (data.getLegalityStatus() == 3) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("资质失效");
                        } else if (data.getLegalityStatus() == 4) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("限购");
                        } else if (data.getLegalityStatus() == 5) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("无资质");
                        } else {
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("立即抢购");
                        }
                    } else { // 已售罄
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("已售罄");
                    }
                    break;
                case 1:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已抢购");
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("抢购中");
                    break;
            }
        }
    }

    /**
     * Goods row with an editable quantity, minus and plus buttons, and a stock progress bar.
     * onCreateRvViewHolder builds this holder for every goods row.
     */
    class GoodsViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.im_num_min)
        ImageView im_num_min;
        @BindView(R.id.im_num_add)
        ImageView im_num_add;
        @BindView(R.id.tv_num)
        EditText tvNum;
        @BindView(R.id.tv_num2)
        TextView tvNum2;
        @BindView(R.id.tv_num_text)
        TextView tvNumMsg;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;
        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;
        @BindView(R.id.progress_bar_text)
        TextView progress_bar_text;

        SeckillItem.Goods data;

        public GoodsViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //设置删除线
            tvPrice0.getPaint().setStrikeThruText(true);
            tvBtnBuy.setOnClickListener(this);

            tvNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that is empty or not a number counts as 1. The field is not rewritten
                    // in that case, so an empty field stores 1 but still shows nothing.
                    int num = 1;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                    }

                    // Example: maximum 20 and the user types 35. The field is set to "20", which
                    // fires this watcher again with 20; that value is in range and is stored. The
                    // watcher does not round to a multiple of packages.
                    if (num > data.getMaximum()) {
                        num = data.getMaximum();
                        tvNum.setText("" + num);
                        tvNum.setSelection(("" + num).length());
                        tvNum2.setText("" + num);
                    }
                    // A typed 0 or a negative number is replaced by "1".
                    if (num < 1) {
                        num = 1;
                        tvNum.setText("" + num);
                        tvNum.setSelection(("" + num).length());
                        tvNum2.setText("" + num);
                    }

                    data.setMynum(num);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            im_num_min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = 1;
                    try {
                        num = Integer.parseInt(tvNum.getText().toString().trim());
                    } catch (Exception e) {
                    }
                    // Steps down by one package. Example: packages 5 and field 15 gives 10. With
                    // field 5 the result would be 0, which is below 5, so a toast shows and the
                    // field is unchanged.
                    num = num - data.getPackages();
                    if (num < data.getPackages()) {
                        ToastUtils.show("该商品最少抢购" + data.getPackages());
                        return;
                    }

                    // Setting the text fires the watcher, which stores the new quantity on the
                    // row.
                    tvNum.setText("" + num);
                    tvNum.setSelection(("" + num).length());
                    tvNum2.setText("" + num);
                }
            });
            im_num_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = 1;
                    try {
                        num = Integer.parseInt(tvNum.getText().toString().trim());
                    } catch (Exception e) {
                    }
                    // Steps up by one package. Example: packages 5, maximum 20 and field 15 gives
                    // 20. With field 20 the result would be 25, so a toast shows instead.
                    num = num + data.getPackages();
                    if (num > data.getMaximum()) {
                        ToastUtils.show("该商品最多可抢" + data.getMaximum());
                        return;
                    }
                    tvNum.setText("" + num);
                    tvNum.setSelection(("" + num).length());
                    tvNum2.setText("" + num);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (data.getCartBasketStatus() == 1) {
                CmToast.showLong(getContext(), "已抢购");
            } else if (data.getCartBasketStatus() == 0) {
                if (getCurrentTime() - data.getClickTime() < 600) {
                    CmToast.showLong(getContext(), "抢购中...");
                } else {
                    if (data.getLegalityStatus() == 1) {
                        data.setClickTime(getCurrentTime());
                        buyGoods(data);
                    } else if (data.getLegalityStatus() == 2) {
                        CmToast.showLong(getContext(), "仅限终端");
                    } else if (data.getLegalityStatus() == 3) {
                        CmToast.showLong(getContext(), "资质失效");
                    } else if (data.getLegalityStatus() == 4) {
                        CmToast.showLong(getContext(), "限购");
                    } else {
                        CmToast.showLong(getContext(), "无资质");
                    }
                }

            } else {
                CmToast.showLong(getContext(), "抢购中...");
            }
        }

        public void bindData(SeckillItem.Goods data) {
            // data must be assigned before the setText call below, because that call fires the
            // watcher, which clamps against this row's maximum and writes mynum back.
            this.data = data;
            if (!ListUtils.isEmpty(data.getList()) && data.getList().size() > 0) {
                ImgDown.loadGoods(this.ivImg, data.getList().get(0).getThumbnail());
            }

            tvName.setText("" + data.getName());
            tvModel.setText(data.getSpecification());
            tvCompany.setText(data.getManufacturerName());
            tvNum.setText("" + data.getMynum());
            tvNum2.setText("" + data.getMynum());
            tvDate.setText("效期：" + (TextUtils.isEmpty(data.getExpirationDate()) ? "-" : data.getExpirationDate()));

            // Shows packages and maximum, each followed by the unit. Example: 5, "盒" and 20 give
            // "最低抢：5盒" and "最大抢：20盒".
            String msg = String.format("最低抢：%1$d%2$s          " + "最大抢：%3$d%4$s", data.getPackages(), data.getUnit(), data.getMaximum(), data.getUnit());
            tvNumMsg.setText(msg);

            tvPrice0.setText("原价：" + BankTools.showRmbMoney(data.getOriginalPrice()));
            tvPrice.setText(BankTools.showRmbMoney(data.getPrice()));
            int status = data.getGoingStatus();
            switch (status) {
                case 0:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("即将开始");
                    break;
                case 1:
                    setBtnStatus(data.getCartBasketStatus());
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已结束");
                    break;
            }

            // Integer percentage of remaining stock. Example: quantity 30 of total 120 gives 25
            // and the text "25%".
            int progress = data.getQuantity() * 100 / data.getTotal();
            progress_bar.setProgress(progress);
            progress_bar_text.setText(progress + "%");

        }

        /**
         * 0马上购买:
         * 1 已经购买
         * 2 处理中
         */
        public void setBtnStatus(int status) {
            switch (status) {
                case 0:
                    // 根据库存,再做判断
                    if (data.getQuantity() > 0) { // 有库存
                        if (data.getLegalityStatus() == 2) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("仅限终端");
                        } else if (data.getLegalityStatus() == 3) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("资质失效");
                        } else if (data.getLegalityStatus() == 4) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("限购");
                        } else if (data.getLegalityStatus() == 5) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("无资质");
                        } else {
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("立即抢购");
                        }
                    } else { // 已售罄
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("已售罄");
                    }
                    break;
                case 1:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已抢购");
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("抢购中");
                    break;
            }
        }
    }


    /**
     * Guards getStock so that only one stock request is outstanding at a time.
     */
    private CommitLock commitLock = new CommitLock();

    /**
     * Title row bound with plain findViewById. It picks an icon and shows the group description
     * only when it is not empty.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);

            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(SeckilTitle data) {
            // The tt check runs first, so a title with tt 1 uses the first icon whatever its type.
            // Otherwise type 1 and all other types each get their own icon.
            if (data.tt == 1) {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_tt_1);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + data.desc);
                }
            } else if (data.type == 1) {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + data.desc);
                }
            } else {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + data.desc);
                }
            }
        }
    }
}
