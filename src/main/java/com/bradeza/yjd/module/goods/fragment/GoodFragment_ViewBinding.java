/*
 * Connects GoodFragment's view fields and click handlers to one inflated layout and takes them
 * apart again. The constructor looks up every view in source by id, stores it in the matching
 * field of target and, for the clickable ones, installs listeners that call back into target;
 * unbind reverses all of this. The eight View fields exist only so unbind can detach those
 * listeners. Bind and unbind are paired: the constructor once per inflated view, then unbind once,
 * since a second unbind throws.
 */
package com.bradeza.yjd.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;
import com.bradeza.yjd.views.TextBannerView;
import com.youth.banner.Banner;

/**
 * Assigns the annotated view fields of GoodFragment, routes the collect button to
 * updateChangeCollect and the other buttons to onViewClicked. Written by hand in the form
 * ButterKnife generates; ButterKnife.bind finds it by name.
 */
public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private GoodFragment target;

  /**
   * Holds a view that got a click listener so unbind can remove it; the seven fields below serve
   * the same purpose for the other clickable views.
   */
  private View llactivitPPlyoutView;
  private View llActivitZhgView;
  private View tvCollectView;
  private View tvBtnAddCartView;
  private View tvCartView;
  private View ivBtnAddView;
  private View ivBtnCutView;
  private View tvCouponScanView;

  /**
   * Each findRequired call throws if the id is missing from the layout or has another view type.
   */
  public GoodFragment_ViewBinding(final GoodFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // The quoted text only names the field in the exception thrown when the view is missing or of
    // the wrong type; the id is what the layout must contain.
    target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost, "field 'llLadderPriceCost'", LinearLayout.class);
    target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
    target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
    target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
    target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
    target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
    target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
    // Views that get a click handler are fetched as a plain View first, so the listener can be
    // attached and the View kept, then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
    target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
    llactivitPPlyoutView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a second click
    // on any bound view in the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view, so one handler serves every button routed to it
        // and can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
    target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
    target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
    target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
    llActivitZhgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
    // The field banner is bound to the id v_banner; the names differ but only the id matters for
    // the lookup.
    target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
    target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
    target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // The field tvXG is bound to the id tv_maxBuy; a layout change must keep that id.
    target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
    target.llFreeShipping = Utils.findRequiredViewAsType(source, R.id.ll_free_shipping, "field 'llFreeShipping'", LinearLayout.class);
    target.tvFreeShipping = Utils.findRequiredViewAsType(source, R.id.tv_free_shipping, "field 'tvFreeShipping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The collect button calls updateChangeCollect with no argument, unlike the buttons routed
        // to onViewClicked.
        target.updateChangeCollect();
      }
    });
    target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
    // The add-to-cart and cart buttons both go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
    target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
    tvBtnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
    target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
    target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
    target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
    target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
    // This view has no field in GoodFragment; only its listener is bound, and the View is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    ivBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only, like iv_btn_add.
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    ivBtnCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only, like iv_btn_add and iv_btn_cut.
    view = Utils.findRequiredView(source, R.id.tv_coupon_scan, "method 'onViewClicked'");
    tvCouponScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is cleared before the fields are nulled.
    GoodFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a layout no longer in use; a
    // field added to the constructor needs a matching line here.
    target.detailLyout = null;
    target.tvInfo = null;
    target.tvLadderPriceCost = null;
    target.llCouponInfo = null;
    target.tvCouponPrice = null;
    target.llLadderPrice = null;
    target.llLadderPriceCost = null;
    target.llActivitInfo = null;
    target.llActivitCx = null;
    target.tvActivitCxTitle = null;
    target.tbvActivitCx = null;
    target.llActivitBpj = null;
    target.tbvActivitBpj = null;
    target.llactivitPPlyout = null;
    target.llActivitPP = null;
    target.imgActivitPP = null;
    target.tvActivitPPtext = null;
    target.llActivitZhg = null;
    target.tvActivitZhg = null;
    target.banner = null;
    target.tvImgNum = null;
    target.tlContent = null;
    target.tvName = null;
    target.tvPriceSell = null;
    target.tvPriceCost = null;
    target.tvPriceInfo = null;
    target.llPrice = null;
    target.tvPriceShop = null;
    target.llPriceShop = null;
    target.tvStock = null;
    target.tvXG = null;
    target.llFreeShipping = null;
    target.tvFreeShipping = null;
    target.tvCollect = null;
    target.etNumIn = null;
    target.tvBtnAddCart = null;
    target.tvCart = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvbuySpetext = null;
    target.tvbuyEfftext = null;
    target.llbuySpe = null;
    target.llBuyFixed = null;
    target.tvBuyFixed = null;

    // Each listener captures target directly, so clearing this.target is not enough; removing the
    // listeners stops the views from holding the fragment through them.
    llactivitPPlyoutView.setOnClickListener(null);
    llactivitPPlyoutView = null;
    llActivitZhgView.setOnClickListener(null);
    llActivitZhgView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvBtnAddCartView.setOnClickListener(null);
    tvBtnAddCartView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    ivBtnAddView.setOnClickListener(null);
    ivBtnAddView = null;
    ivBtnCutView.setOnClickListener(null);
    ivBtnCutView = null;
    tvCouponScanView.setOnClickListener(null);
    tvCouponScanView = null;
  }
}
