/*
 * Lists the accounts the server returns for the current login and lets the user switch to one.
 * initData loads the list into the adapter. Tapping an item asks for confirmation, then change
 * requests a new token for that username. When the response carries the code checked in the
 * callbacks, the token is stored in MyApp, the activities MyActivitys holds are finished and
 * MainActivity is started. Other codes show the server's message, and request failures show a
 * network error.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;

import java.util.HashMap;
import java.util.List;

/**
 * 切换会员：本账号关联的会员，选一个即以它重新登录（新的 token），回到首页；也可登录其他账号
 */
public class ChangeAccountActivity extends BaseXActivity {
    private BaseQuickAdapter<AboutBean.PersonalBasicInfoBean, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeAccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("切换会员");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AboutBean.PersonalBasicInfoBean, BaseViewHolder>(R.layout.item_change_account) {
            @Override
            protected void convert(BaseViewHolder holder, AboutBean.PersonalBasicInfoBean item) {
                holder.setText(R.id.tv_name, item.getUsername());
                holder.setText(R.id.tv_company, item.getMerchantName());
            }
        };
        adapter.bindToRecyclerView(rvList);
        // Shown while the adapter holds no items, including after a response with an empty list.
        adapter.setEmptyView(R.layout.yyg_load_empty);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Read now, so the dialog callback switches to the name that was tapped.
            final String name = adapter.getData().get(position).getUsername();
            DialogUI.createHint(this, "确定切换到会员 " + name + " 吗?", "切换", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    dialog.dismiss();
                    change(name);
                }
            });
        });
        // Opens the login screen while this screen stays open.
        findViewById(R.id.tv_login).setOnClickListener(v -> LoginActivity.start(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Each callback path hides the overlay again; onStart does nothing, so this overlay is the
        // only progress sign.
        showLoadingView();
        CommonApi.buildAccountApi().submit(new RequestBack<ResponseData<List<AboutBean.PersonalBasicInfoBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<AboutBean.PersonalBasicInfoBean>> data) {
                hideLoadingView();
                // Only this exact code string fills the list; any other code shows the message the
                // server sent instead.
                if (data.getCode().equals("000000")) {
                    adapter.setNewData(data.getContent());
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ChangeAccountActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void change(String name) {
        showLoadingView();
        CommonApi.buildAccountChangeApi(name).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The token is read from the response map under the key token and stored
                    // before the activities are cleared, so the new MainActivity starts with it.
                    MyApp.getInstance().setToken(data.getContent().get("token"));
                    // Finishes the activities MyActivitys holds before MainActivity starts again.
                    MyActivitys.finishAll();
                    MainActivity.start(ChangeAccountActivity.this, 3);
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed switch leaves the current token in place.
                hideLoadingView();
                CmToast.showLong(ChangeAccountActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }
}
