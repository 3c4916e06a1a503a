/*
 * Shows one advertisement image in a popup, loaded by Glide from the HPBean passed as the first
 * creation argument. Tapping the image opens the bean's target through SkipTools and then hides
 * the popup, while the close image only hides it.
 */
package com.bradeza.yjd.main.new_home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

public class HomeAdvertisementPop extends BaseXPopup {
    private ImageView pop_adv_img, pop_adv_cha;
    private HPBean item;

    public HomeAdvertisementPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }

    @Override
    public void iniCreateData(Object... objects) {
        // The first argument must be an HPBean or the cast throws; initView and both click
        // listeners read item.
        item = (HPBean) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        pop_adv_img = findViewById(R.id.pop_adv_img);
        pop_adv_cha = findViewById(R.id.pop_adv_cha);
        // RESOURCE keeps the decoded, transformed image in Glide's disk cache.
        Glide.with(getContext()).load(item.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pop_adv_img);
    }




    @Override
    protected void initListener() {
        super.initListener();
        // The image tap uses NoDoubleClickListener, while the close image below uses a plain click
        // listener.
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(getContext(), item.targetType, item.url, item.name);
                hide();
            }
        });
        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

}
