/*
 * Product detail screen with two tabs that swap a goods fragment and a detail fragment in one
 * container, both built for the goods id from the intent. onCreateUI reads the extras, then finds
 * views, wires listeners and shows the first tab, in that order. The activity forwards resume,
 * pause, back and destroy to the Jzvd video player, shows a shortcut menu from the more button and
 * releases the message badge when destroyed.
 */
package com.bradeza.yjd.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.module.goods.fragment.DetailFragment;
import com.bradeza.yjd.module.goods.fragment.GoodFragment;
import com.bradeza.yjd.views.MsgBadge;

public class GoodsDetailActivity extends BaseActivity {
    private RadioGroup radioGroupTitle;
    private ImageView ivBtnMore;
    private TextView tvTitleCenter;

    private int goodsId;
    private int specialSale;
    private boolean hasCensus = false;

    private GoodFragment fragment1;
    private DetailFragment fragment2;

    private ShortcutMenu shortcutMenu;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context,GoodsDetailActivity.class);
        intent.putExtra("goodsId",goodsId);
        context.startActivity(intent);
    }

    /**
     * Also passes promotionSource as specialSale, which the first-tab fragment receives; the other
     * overload leaves it at 0.
     */
    public static void start(Context context, int goodsId, int promotionSource) {
        Intent intent = new Intent(context,GoodsDetailActivity.class);
        intent.putExtra("goodsId",goodsId);
        intent.putExtra("specialSale",promotionSource);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        // Extras must be read first, since initView builds the fragments from goodsId and
        // specialSale.
        initIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * 得到参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        if(intent!=null){
            goodsId=intent.getIntExtra("goodsId",-1);
            specialSale=intent.getIntExtra("specialSale",0);
            // A missing or negative id closes the screen; finish() does not return, so the
            // remaining setup in onCreateUI still runs.
            if(goodsId<0){
                finish();
            }
        }
    }

    private void initView(){
        ivBtnMore=findViewById(R.id.iv_btn_more);
        tvTitleCenter = findViewById(R.id.tv_title_center);
        radioGroupTitle= findViewById(R.id.rg_type);
        // Both fragments are created once and kept, so switching tabs reuses the same instances.
        fragment1= GoodFragment.newInstance(goodsId,specialSale);
        fragment2=DetailFragment.newInstance(goodsId);
        tvTitleCenter.setText("商品详情");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgBadge = new MsgBadge(this, ivBtnMore);
    }

    private void initListener(){
        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_2 shows the first fragment.
                if(checkedId==R.id.rb_2){
                    showFragment(fragment2);
                }else {
                    showFragment(fragment1);
                }
            }
        });

        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is created on the first tap and reused afterwards.
                if(shortcutMenu==null){
                    shortcutMenu=new ShortcutMenu(GoodsDetailActivity.this);
                }
                shortcutMenu.show();
            }
        });
    }

    private void initData(){
        showFragment(fragment1);
    }


    private void showFragment(Fragment fragment){
        // replace removes whatever fragment is in the container, so only one tab's fragment is
        // attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd video so playback stops with the screen.
        Jzvd.releaseAllVideos();
        if(msgBadge!=null){
            msgBadge.unRegister();
        }
    }

    public void playCensus() {
        // Only the first call sets the flag; later calls return at once.
        if(hasCensus) return;
        hasCensus=true;
    }
}
