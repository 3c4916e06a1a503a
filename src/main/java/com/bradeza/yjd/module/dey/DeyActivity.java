/*
 * Hosts the weekly-picks goods list: a titled screen that places one ItemDeyDataFragment in its
 * fragment_content container when created.
 */
package com.bradeza.yjd.module.dey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

public class DeyActivity extends BaseXActivity {
    private ItemDeyDataFragment dataFragment;

    public static void start(Context context){
        context.startActivity(new Intent(context, DeyActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("每周精选");
        dataFragment = ItemDeyDataFragment.newInstance();
        // replace leaves only this list in the container; all loading and row handling happen
        // inside the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,dataFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dey;
    }
}
