/*
 * Lets the user request cancellation of their account. On creation it fetches the user's info, and
 * the cancellation_type in it decides whether the commit button is enabled as a confirm button or
 * disabled with an in-progress label. Pressing commit requires the agreement checkbox to be
 * ticked, then opens a warning dialog whose confirm button sends the cancellation request. On a
 * "000000" reply the button is disabled, the app token is set to null, all activities tracked by
 * MyActivitys are finished and the login screen is opened. Other codes and network failures only
 * show a toast.
 */
package com.bradeza.yjd.ui.activits;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.web.CommonWebActivity;

// 账号注销
public class AccountDestructionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views are found by findViewById in initView, and the activity is itself the click listener
     * for back, notice and commit.
     */
    private LinearLayout mIvBtnBack;
    private TextView mTvTitleCenter;
    private CheckBox mCheckConfirm;
    private Button mBtnCommit;
    private TextView mTvNotice;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // initView must come after setContentView because it looks its views up in this layout,
        // and it ends by firing the status request.
        setContentView(R.layout.activity_account_destruction);
        initView();
    }

    private void initView() {
        mIvBtnBack = findViewById(R.id.iv_btn_back);
        mTvTitleCenter = findViewById(R.id.tv_title_center);
        mCheckConfirm = findViewById(R.id.check_confirm);
        mBtnCommit = findViewById(R.id.btn_commit);
        mTvNotice = findViewById(R.id.tv_notice);
        mTvTitleCenter.setText("账号注销");
        mIvBtnBack.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        // The commit button's final state is not set here; it is settled only when the info
        // request returns.
        setDestruction();
    }

    private void setDestruction() {
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AboutBean> result) {
                // Any code other than "000000" leaves the button as it is and only toasts the
                // server's message.
                if (result.getCode().equals("000000")) {
                    // A cancellation_type of "0" enables the confirm button. Any other value, e.g.
                    // "1", disables it with the in-progress label, so no second request can be
                    // started from this screen.
                    if (result.getContent().getPersonalBasicInfo().getCancellation_type().equals("0")) {
                        mBtnCommit.setText("确认");
                        mBtnCommit.setTextColor(getColor(R.color.C7));
                        mBtnCommit.setBackgroundResource(R.drawable.bg_btn_1);
                        mBtnCommit.setEnabled(true);
                    } else {
                        mBtnCommit.setText("该账户注销中");
                        mBtnCommit.setTextColor(getColor(R.color.C1));
                        mBtnCommit.setBackgroundResource(R.drawable.bg_btn_12);
                        mBtnCommit.setEnabled(false);
                    }
                } else {
                    CmToast.showLong(AccountDestructionActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(AccountDestructionActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_notice:
                CommonWebActivity.start(this, "用户使用协议", "http://web.example:80/#/agreement");
                break;
            case R.id.btn_commit:
                // The checkbox gates the whole flow: if it is unchecked, a toast asks the user to
                // read the agreement and no dialog is shown.
                if (!mCheckConfirm.isChecked()) {
                    CmToast.showLong(AccountDestructionActivity.this, "请认真阅读用户协议");
                    return;
                }
                // Only the right-hand "确定" button sends the request; the left one just dismisses
                // the dialog.
                DialogUI.createHint(this, "警告", "1.申请注销后," + getString(R.string.app_name) + "应用将立即完成账号注销核查和处理。\n2.注销成功后，该手机号或用户名可以重新注册，生成的账号为一个全新账号，不包含账号的任何信息。", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        destruction();
                    }
                });
                break;
        }
    }

    private void destruction() {
        CommonApi.buildAccountCancellationApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    // A content of "1" picks the in-progress label, and any other string, e.g.
                    // "2", picks the already-cancelled one. In both cases the button ends up
                    // disabled.
                    mBtnCommit.setText(result.getContent().equals("1") ? "该账户注销中" : "该账户已注销");
                    mBtnCommit.setTextColor(ContextCompat.getColor(AccountDestructionActivity.this, R.color.C1));
                    mBtnCommit.setBackgroundResource(R.drawable.bg_btn_12);
                    mBtnCommit.setEnabled(false);
                    // The token is set to null and the toast uses this activity before finishAll
                    // runs. LoginActivity is started last, so it is opened after the tracked
                    // activities have been told to finish.
                    MyApp.getInstance().setToken(null);
                    CmToast.showLong(AccountDestructionActivity.this, result.getMessage());
                    MyActivitys.finishAll();
                    LoginActivity.start(AccountDestructionActivity.this);
                } else {
                    CmToast.showLong(AccountDestructionActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(AccountDestructionActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }
}
