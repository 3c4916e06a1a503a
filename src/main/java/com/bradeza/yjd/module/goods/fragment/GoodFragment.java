/*
 * Shows the detail page for one goods item, loaded by the id and special-sale flag passed in the
 * fragment arguments. onCreateView inflates and binds the layout once, then initView sets up the
 * media banner and the recommendation list, initListener wires the banner and the retry action,
 * and initData starts three independent requests: detail, recommendations and an HTML info text. A
 * successful detail response goes through setData into updateUi, which fills the banner, prices,
 * promotions, attributes, stock, quantity and favourite state from the stored goods. The click
 * handlers, the favourite toggle and addCart all read that stored goods, and addCart also needs
 * the GoodNumChange that updateInNum creates.
 */
package com.bradeza.yjd.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.LadderPrice;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.base.UserData;
import com.bradeza.yjd.bean.common.GoodsMedia;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.common.HomeUnit;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.bean.goods.GoodsDetail;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.PriceInfoDialog;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.goods.DragImgActivity;
import com.bradeza.yjd.module.goods.adapter.MideaAdapter;
import com.bradeza.yjd.module.goods.adapter.RecommendAdapter;
import com.bradeza.yjd.module.goods.pop.GoodsJoinPop;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.module.relation.RelationDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.GoodNumChange;
import com.bradeza.yjd.tools.NumTools;
import com.bradeza.yjd.tools.TimeTools;
import com.bradeza.yjd.tools.URLImageParser;
import com.bradeza.yjd.tools.ViewUtil;
import com.bradeza.yjd.ui.activits.CartActivity;
import com.bradeza.yjd.views.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are injected by ButterKnife in onCreateView; goodsId and specialSale drive the
 * requests, and goods drives every render and click.
 */
public class GoodFragment extends Fragment {
    @BindView(R.id.detail_lyout)
    LinearLayout detailLyout;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Looked up by hand in initView rather than injected; it switches between the loading, data
     * and failed states around refreshData.
     */
    private DefaultLoadView loadView;

    @BindView(R.id.tv_ladder_price_cost)
    TextView tvLadderPriceCost;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;

    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.ll_ladder_price_cost)
    LinearLayout llLadderPriceCost;

    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;

    //赠品
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;
    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;

    //冰品价
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;

    //品牌
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;
    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp_text)
    TextView tvActivitPPtext;

    //套餐
    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;

    @BindView(R.id.v_banner)
    Banner banner;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;

    @BindView(R.id.tl_content)
    TableLayout tlContent;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_sell)
    TextView tvPriceSell;
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_maxBuy)
    TextView tvXG;
    @BindView(R.id.ll_free_shipping)
    LinearLayout llFreeShipping;
    @BindView(R.id.tv_free_shipping)
    TextView tvFreeShipping;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.et_num_in)
    EditText etNumIn;
    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    //效期购
    @BindView(R.id.tv_buy_spetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buy_efftext)
    TextView tvbuyEfftext;
    @BindView(R.id.ll_buy_spe)
    LinearLayout llbuySpe;
    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;

    private MideaAdapter mideaAdapter;
    /**
     * Banner media list shared with MideaAdapter from construction; updateUi clears and refills
     * this same instance rather than replacing it.
     */
    private List<GoodsMedia> data = new ArrayList<>();
    /**
     * Recreated on each render by updateInNum; addCart does nothing while it is null and uses its
     * last number to decide the rounding direction.
     */
    private GoodNumChange goodNumChange;
    /**
     * Last detail returned by the server; null until the first successful detail request.
     */
    private GoodsDetail goods;
    private RecommendAdapter recommendAdapter;
    /**
     * -1 when the arguments lack the key; sent with the detail, recommendation, text and favourite
     * requests.
     */
    private int goodsId;
    /**
     * Defaults to 0 and is passed only to the detail request.
     */
    private int specialSale;
    /**
     * Cached so that a second onCreateView returns the same view without binding again or
     * repeating the requests.
     */
    private View rootView;

    /**
     * Stores both ids as arguments under the keys onCreate reads back, so they are restored with
     * the fragment.
     */
    public static GoodFragment newInstance(int goodsId, int specialSale) {
        Bundle bundle = new Bundle();
        GoodFragment fragment = new GoodFragment();
        bundle.putInt("goodsId", goodsId);
        bundle.putInt("specialSale", specialSale);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields stay at 0 rather than the -1 and 0 defaults.
        if (bundle != null) {
            goodsId = bundle.getInt("goodsId", -1);
            specialSale = bundle.getInt("specialSale", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts loading; later calls reuse rootView as
        // is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }


    private void initView() {
        loadView = rootView.findViewById(R.id.v_load);
        // The retail price is drawn struck through to mark it as the former price.
        tvPriceCost.getPaint().setStrikeThruText(true);

        // The adapter is given the shared data list, which updateUi refills before calling
        // setDatas.
        mideaAdapter = new MideaAdapter(getContext(), banner, data);
        banner.setAdapter(mideaAdapter);
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);

        // Recommendations scroll horizontally in a single row.
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(mManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
    }

    private void initListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The viewer shows the pictures alone. When the goods have a video, banner position
                // 0 is the video entry, so the picture index is one less.
                DragImgActivity.start(getContext(), goods, goods.getHasVideo() == 1 ? position - 1 : position);
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Counter is one-based over the real item count, e.g. position 0 with four items shows
            // "1/4"; a video playing on the previous page is paused on each page change.
            @Override
            public void onPageSelected(int position) {
                tvImgNum.setText((position + 1) + "/" + banner.getRealCount());
                Jzvd.goOnPlayOnPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Retry reruns only the detail request; recommendations and the info text are not
        // requested again.
        loadView.setLoadRefresh(() -> refreshData());
    }


    /**
     * The three requests run independently and may answer in any order; only the detail response
     * renders goods data.
     */
    private void initData() {
        refreshData();
        getRecommendGoods();
        getText();
    }

    /**
     * Entry point for detail data; refreshData calls it on success and it renders immediately.
     */
    public void setData(GoodsDetail goods) {
        this.goods = goods;
        updateUi();
    }

    /**
     * Rebuilds the whole page from goods; it returns without doing anything when no goods are
     * stored or the fragment has no context.
     */
    private void updateUi() {
        Context context = getContext();
        if (goods == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Any status other than 1 shows the taken-off-shelf hint after a 300 ms delay; the right
        // button leaves through onBackPressed on the captured context, the left one only closes
        // the dialog. Rendering still continues below.
        if (goods.getGoodsStatus() != 1) {
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    DialogUI.createHintOne(getActivity(), "很遗憾，商品已经下架了", "返回", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface d) {
                            d.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface d) {
                            ((Activity) context).onBackPressed();
                        }
                    });
                }
            }, 300);

        }
        // The adapter keeps its own copy of the list, so the count is read after setDatas.
        data.clear();
        // Media order is the video entry first, when present, then one entry per picture.
        data.addAll(getBannerDatas(goods));
        banner.setDatas(data);
        // The counter is reset to the first item for the new data.
        tvImgNum.setText("1/" + banner.getRealCount());
        banner.start();
        updateBaseInfo(context);
        updateInNum(context);

        // Each map in desc can hold several entries; every key-value pair becomes one key/value
        // row added to tlContent, in the map's iteration order.
        for (Map<String, String> attrs : goods.getDesc()) {
            for (String k : attrs.keySet()) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvK = v.findViewById(R.id.tv_key);
                TextView tvV = v.findViewById(R.id.tv_val);
                tvK.setText(k);
                tvV.setText(attrs.get(k));
                tlContent.addView(v);
            }
        }

        // The favourite icon and label follow the stored favouriteStatus.
        updateCollect(context, goods.getFavoriteStatus());
        ViewUtil.setTagView(rootView, goods);
    }

    /**
     * 设置商品信息
     *
     * @param context
     */
    private void updateBaseInfo(Context context) {
        tvName.setText(goods.getName());

        // An absent or empty tiered list shows the single price block; otherwise the ladder rows
        // replace it.
        if (goods.getTieredPricingList() == null || goods.getTieredPricingList().size() <= 0) {
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            // When price display is disabled, the under-review text is shown in place of the
            // selling price.
            if (goods.isPriceEnable()) {
                tvPriceSell.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            } else {
                tvPriceSell.setText("审核中");
            }

            // The selling price arrives as a string; an unparsable value leaves p at 0, which
            // hides the struck price below.
            double p = 0;
            try {
                p = Double.parseDouble(goods.getSellingPrice());
            } catch (Exception e) {
            }
            // The struck retail price appears only for a selling price above 0.009 and a higher
            // retail price, e.g. selling "9.90" with retail 12.5 shows it, selling "0" hides it.
            if (goods.getRetailPrice() != null && p > 0.009 && goods.getRetailPrice() > p) {
                tvPriceCost.setVisibility(View.VISIBLE);
                tvPriceCost.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
            } else {
                tvPriceCost.setVisibility(View.GONE);
            }
        } else {
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            //移除 阶梯价
            for (int i = llLadderPrice.getChildCount() - 1; i > 0; i--) {
                llLadderPrice.removeViewAt(i);
            }
            for (LadderPrice price : goods.getTieredPricingList()) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                TextView tvP = view.findViewById(R.id.tv_price);
                TextView tvN = view.findViewById(R.id.tv_num);
                tvP.setText(BankTools.showRmbMoney(price.getPrice()));
                // Each row shows a price and its minimum quantity, e.g. quantity 10 gives "x≥10".
                tvN.setText("x≥" + price.getQuantity());
                llLadderPrice.addView(view);
            }
            // With tiered pricing the plain selling price is shown in the ladder's cost slot.
            tvLadderPriceCost.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
        }

        // The coupon row appears when either bound is positive; equal bounds show one amount,
        // differing ones such as 5 and 8 show "low ~ high".
        if (goods.getCouponPriceLow() > 0 || goods.getCouponPriceHigh() > 0) {
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponPrice.setText(goods.getCouponPriceLow().equals(goods.getCouponPriceHigh()) ? BankTools.showRmbMoney(goods.getCouponPriceHigh()) : BankTools.showRmbMoney(goods.getCouponPriceLow()) + " ~ " + BankTools.showRmbMoney(goods.getCouponPriceHigh()));
        } else {
            llCouponInfo.setVisibility(View.GONE);
        }
        // byStatus 1 shows the free-shipping threshold as the quantity followed by the unit.
        if (goods.getByStatus() == 1) {
            llFreeShipping.setVisibility(View.VISIBLE);
            tvFreeShipping.setText("满" + goods.getByNum() + goods.getUnit());
        } else {
            llFreeShipping.setVisibility(View.GONE);
        }
        //市场价
        if (goods.getMarketPrice() != null && goods.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(BankTools.showRmbMoney(goods.getMarketPrice()));
        } else {
            tvPriceShop.setVisibility(View.GONE);
        }

        // The specification/expiry row needs both values non-null; an empty expiry string is shown
        // as "-".
        if (goods.getExpirationDate() != null && goods.getSpecification() != null) {
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格：" + goods.getSpecification());
            tvbuyEfftext.setText("效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
            // Expiry text is recoloured with C1 when TimeTools reports the date as soon.
            if (TimeTools.isGoodsSoon(goods.getExpirationDate())) {
                tvbuyEfftext.setTextColor(ColorUtil.getInstance().getColor(R.color.C1));
            }
        } else {
            llbuySpe.setVisibility(View.GONE);
        }

        // The fixed-purchase row is hidden on every render.
        llBuyFixed.setVisibility(View.GONE);
        //营销促销
        if (goods.getLabel() != null) {
            if (goods.getLabel().contains("4") && goods.getLabel().contains("17")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("促销");
                List<String> list = new ArrayList<>();
                list.add(goods.getGiftRule() + "");
                tbvActivitCx.setDatas(list);
                tbvActivitCx.startViewAnimator1();
            } else if (goods.getLabel().contains("4")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("买赠");
                List<String> list = new ArrayList<>();
                list.add(goods.getGiftRule() + "");
                tbvActivitCx.setDatas(list);
                tbvActivitCx.startViewAnimator1();

            } else if (goods.getLabel().contains("17")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("换购");
                List<String> list = new ArrayList<>();
                list.add(goods.getGiftRule() + "");
                tbvActivitCx.setDatas(list);
                tbvActivitCx.startViewAnimator1();
            }
        } else {
            llActivitCx.setVisibility(View.GONE);
        }

        // The coin-price row needs a positive coin value and a non-empty description, shown as a
        // one-line text banner.
        if (goods.getInVogueCoin() > 0 && !TextUtils.isEmpty(goods.getInVogueDesc())) {
            llActivitBpj.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            list.add(goods.getInVogueDesc() + "");
            tbvActivitBpj.setDatas(list);
            tbvActivitBpj.startViewAnimator1();
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        //套餐
        if (goods.getLabel() != null && goods.getLabel().contains("18")) {
            if (!TextUtils.isEmpty(goods.getDescription())) {
                llActivitZhg.setVisibility(View.VISIBLE);
                tvActivitZhg.setText(goods.getDescription());
            } else {
                llActivitZhg.setVisibility(View.GONE);
            }
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }

        //品牌
        if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() > 0) {
            llActivitPP.setVisibility(View.VISIBLE);
            ImgDown.load(imgActivitPP, goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());
        } else {
            llActivitPP.setVisibility(View.GONE);
        }

    }

    /**
     * 设置加入购物车信息
     *
     * @param context
     */
    public void updateInNum(Context context) {
        // Stock above 800 shows the "sufficient" text instead of a number, e.g. 1000 shows 充足
        // while 35 shows "35".
        tvStock.setText("库存：" + (goods.getQuantity() > 800 ? "充足" : (goods.getQuantity() + "")));
        // A maximum of 0 or less clears the purchase-limit text.
        if (goods.getMaximum() > 0) {
            tvXG.setText("(限购" + goods.getMaximum() + ")");
        } else {
            tvXG.setText("");
        }
        // The quantity field starts at the minimum purchase amount that NumTools computes for
        // these goods.
        etNumIn.setText(NumTools.getInMinNum(goods) + "");
        // A fresh GoodNumChange is bound to the quantity field on every render and replaces the
        // previous one.
        goodNumChange = new GoodNumChange(context, etNumIn, goods);
    }

    /**
     * Only a value of 1 shows the collected icon and text; any other value shows the uncollected
     * state.
     */
    public void updateCollect(Context context, int isCollect) {
        if (context == null) {
            return;
        }
        if (isCollect != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("收藏");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("已收藏");
        }
    }

    /**
     * 获取图片
     *
     * @param goods
     * @return
     */
    private List<GoodsMedia> getBannerDatas(GoodsDetail goods) {
        // Builds the media list with type 1 for the video (its url and cover) and type 2 for each
        // picture's watermark url, which is the order the banner click handler's index shift
        // expects.
        List<GoodsMedia> data = new ArrayList<>();
        if (goods.getHasVideo() == 1) {
            data.add(new GoodsMedia(1, "", goods.getVideo(), goods.getCover()));
        }
        for (Goods.Img img : goods.getPictures()) {
            data.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return data;
    }


    /**
     * Set to 1 while a favourite request is in flight; taps are ignored until a callback resets it
     * to 0.
     */
    private int changeCollect = 0;

    /**
     * 更新是否收藏当前商品
     */
    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        if (changeCollect == 1) {
            return;
        }
        changeCollect = 1;
        // The toggled state is shown at once, while goods keeps the old status until the server
        // confirms; the request sends the target state.
        updateCollect(getContext(), goods.getFavoriteStatus() == 1 ? 0 : 1);
        CommonApi.buildGoodsCollectApi(goodsId, goods.getFavoriteStatus() == 1 ? 0 : 1, 1, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // Only a confirmed success flips the stored status; an error code restores the
                    // icon from the unchanged status and shows the server message.
                    goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    updateCollect(getContext(), goods.getFavoriteStatus());
                    CmToast.showLong(getContext(), data.getMessage());
                }
                changeCollect = 0;

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR errResponse) {
                updateCollect(getContext(), goods.getFavoriteStatus());
                // The stored status still holds the value from before the tap, so 1 selects the
                // failed-to-remove message and anything else the failed-to-add one.
                CmToast.showLong(getContext(), goods.getFavoriteStatus() == 1 ? "取消收藏失败,请检查网络是否通畅" : "收藏失败,请检查网络是否通畅");
                changeCollect = 0;
            }
        });
    }

    /**
     * Shows the loading state and requests the detail; a success code renders it, an error code
     * shows the message and finishes the activity (or shows the failed state when detached), and a
     * network failure shows the failed state with retry.
     */
    private void refreshData() {
        loadView.showLoad();
        CommonApi.buildGoodsDetailApi(goodsId, null, null, specialSale).submit(new RequestBack<ResponseData<GoodsDetail>>() {
            @Override
            public void onSuccess(ResponseData<GoodsDetail> data) {
                if (data.getCode().equals("000000")) {
                    loadView.showData();
                    setData(data.getContent());
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                    Activity cur = getActivity();
                    if (cur == null) {
                        loadView.showFaill();
                    } else {
                        cur.finish();
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR errResponse) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                loadView.showFaill();
            }
        });
    }

    /**
     * 获取推荐商品列表
     */
    public void getRecommendGoods() {
        // Reads the "detailRecommendFor" unit from the response map; the section is shown only
        // when it has items, and a failed request leaves it as it is.
        CommonApi.buildGoodsDetailRecommendApi(goodsId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode().equals("000000")) {
                    HomeUnit unit = data.getContent().get("detailRecommendFor");
                    if (unit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setGoods(unit.getItems());
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR errResponse) {
            }
        });
    }

    public void getText() {
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Content that is empty or a single space is ignored; otherwise it is parsed as
                // HTML, with URLImageParser loading inline images into tvInfo, and the detail
                // section is shown.
                if (data.getCode().equals("000000") && !TextUtils.isEmpty(data.getContent()) && !data.getContent().equals(" ")) {
                    URLImageParser imageGetter = new URLImageParser(tvInfo);
                    Spanned htmlSpan = Html.fromHtml(data.getContent(), imageGetter, null);
                    tvInfo.setText(htmlSpan);
                    detailLyout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR errResponse) {
            }
        });
    }


    @OnClick({R.id.iv_btn_add, R.id.iv_btn_cut, R.id.tv_btn_addcart, R.id.tv_cart, R.id.tv_coupon_scan, R.id.ll_activit_pp_lyout, R.id.ll_activit_zhg})
    public void onViewClicked(View view) {
        // The plus and minus buttons parse the field, treating non-numeric text as 0, let NumTools
        // compute the next allowed quantity and move the cursor to the end.
        int num;
        NumTools.ComNum comNum;
        switch (view.getId()) {
            case R.id.iv_btn_cut:
                try {
                    num = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                comNum = NumTools.computerMinus(getContext(), goods, num);
                etNumIn.setText(comNum.num + "");
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                try {
                    num = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                comNum = NumTools.computerAdd(getContext(), goods, num);
                etNumIn.setText(comNum.num + "");
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.tv_btn_addcart:
                UserData userData = MsgManger.getInstance().getUserData();
                // Goods whose label contains "8" open the join popup instead of adding to the cart
                // when the user has not joined.
                if (goods.getLabel() != null && goods.getLabel().contains("8") && !userData.join) {
                    GoodsJoinPop joinPop = new GoodsJoinPop(getActivity());
                    joinPop.show();
                } else {
                    addCart();
                }
                break;
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
            case R.id.tv_coupon_scan:
                new PriceInfoDialog(getActivity(), goods).show();
                break;
            case R.id.ll_activit_pp_lyout:
                // The brand link needs a name and a non-zero id; the goods list opens filtered by
                // that id as a string.
                if (TextUtils.isEmpty(goods.getBrandName()) || goods.getBrandId() == 0) {
                    return;
                }
                //品牌查看
                GoodsWords words = new GoodsWords();
                words.brandId = goods.getBrandId() + "";
                GoodListActivity.start(getContext(), goods.getBrandName(), words);
                break;
            case R.id.ll_activit_zhg:
                // The package link needs a non-zero id and a non-empty name.
                if (goods.getCombinationSaleId() == 0 || TextUtils.isEmpty(goods.getCombinationSaleName())) {
                    return;
                }
                RelationDetailActivity.start(getContext(), goods.getCombinationSaleId() + "", goods.getCombinationSaleName());
                break;
        }
    }

    /**
     * 加入购物车
     */
    public void addCart() {
        int num = 0;
        try {
            // Non-numeric input stops with the invalid-quantity toast; nothing is sent.
            num = Integer.parseInt(etNumIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) {
            return;
        }
        // Direction is 1 when the typed number exceeds GoodNumChange's last number and -1
        // otherwise, e.g. last 5 and typed 7 gives 1, typed 5 gives -1; the field is rewritten
        // only when the computed amount differs.
        NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, num, num - goodNumChange.getLastNum() > 0 ? 1 : -1);
        if (comNum.num != num) {
            etNumIn.setText(comNum.num + "");
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // The settled amount, the one the field now shows, is checked and sent.
        num = comNum.num;
        // A settled amount of zero or below is rejected with a toast before any request.
        if (num <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // Sends the id taken from the loaded goods together with its cart basket type; either
        // outcome is reported only by a toast.
        CommonApi.buildAddCartApi(goods.getId(), num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "添加成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR errResponse) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

}
