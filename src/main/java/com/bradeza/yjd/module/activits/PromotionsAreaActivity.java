/*
 * Shows a promotions screen in one of two variants, chosen by a "type" string passed in the
 * launching Intent. The value "discountNormal" picks the normal variant, and any other value picks
 * the activity variant. The type sets the title and is handed to the content fragment. It also
 * picks both the ad position requested from CommonApi and the banner key read from the reply,
 * whose items fill the ad fragment. Views must be bound before the type is read, because reading
 * it also sets the title.
 */
package com.bradeza.yjd.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeUnit;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.activits.fragment.PromotionFragment;
import com.bradeza.yjd.ui.base.AdvFragment;
import com.bradeza.yjd.views.MsgBadge;

import java.util.HashMap;

/** 特惠专区 */
public class PromotionsAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more) ImageView ivBtnMore;

    /** 菜单 */
    private ShortcutMenu mShortcutMenu;
    private AdvFragment advFragment;
    private PromotionFragment promotionFragment;
    private String type ;

    /**
     * Launches this screen; the "type" extra written here is the one initIntentData reads back.
     */
    public static void start(Context context,String type){
        Intent starter = new Intent(context, PromotionsAreaActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }
    /**
     * The steps run in a fixed order: binding first so the title view exists, then the intent so
     * type is set before the fragment is built with it, and the request last because its callback
     * writes into the advFragment created by initView.
     */
    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        ButterKnife.bind(this);
        initIntentData();
        initView();
        initData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            type = intent.getStringExtra("type");
        }
        // Only the exact string "discountNormal" gives the first title; every other value,
        // including one that differs only in letter case, gets the second.
        if (type.equals("discountNormal")){
            tvTitleCenter.setText("商品特价");
        }else {
            tvTitleCenter.setText("活动特价");
        }
    }

    private void initView() {
        ivBtnMore.setVisibility(View.VISIBLE);
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        // Both fragments go into their containers in one transaction, so they are attached
        // together when it commits.
        promotionFragment = PromotionFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, promotionFragment).commit();
    }
    private void initData() {
        // The ad position name comes from type, e.g. "discountNormal" gives "normalPromotional".
        // The reply map is then read under the matching "...Banner" key below.
        CommonApi.buildAdvApi(type.equals("discountNormal") ? "normalPromotional" : "activityPromotional").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                // Only this success code fills the banner; any other code shows the server's
                // message as a long toast.
                if (responseData.getCode().equals("000000")){
                    if (type.equals("discountNormal")) {
                        advFragment.setDatas(responseData.getContent().get("normalPromotionalBanner").getItems());
                    } else {
                        advFragment.setDatas(responseData.getContent().get("activityPromotionalBanner").getItems());
                    }
                }else {
                    CmToast.showLong(PromotionsAreaActivity.this, responseData.getMessage());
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


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused after that.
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
        // Releases the badge created in initView when the screen goes away.
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
    }
}
