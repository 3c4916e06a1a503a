/*
 * Shows a dialog for binding to a salesperson by referral code. When constructed with a non-null
 * name, it only shows that name with the code field and button hidden. Otherwise the user types a
 * code and confirms in a second prompt, and the code is posted through CommonApi.buildMyBdYwy. A
 * success response replaces the shown name with the returned content and hides the input. Closing
 * the dialog by any path also hides the soft keyboard.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.ColorUtil;
import com.bradeza.yjd.tools.DisplayUtil;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.noober.background.drawable.DrawableCreator;

public class BindDialog extends BaseDialog {

    private Activity mActivity;
    private TextView tvName;
    private EditText etCode;
    private TextView tvBind;
    /**
     * A non-null name means a binding already exists and switches the dialog to its read-only
     * state.
     */
    private String mName;

    public BindDialog(Activity activity,String name) {
        super(activity, R.style.dialog_customer_service);
        mActivity = activity;
        mName=name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_bind;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        tvName=findViewById(R.id.tv_name);
        etCode=findViewById(R.id.et_code);
        tvBind=findViewById(R.id.tv_bind);
        findViewById(R.id.iv_btn_close).setOnClickListener(view -> {
            dismiss();
        });
        // The bind button gets a rounded background in the current theme color, with a radius
        // converted from 4dp to pixels.
        Drawable drawable=new DrawableCreator.Builder().setCornersRadius(4)
                .setSolidColor(ColorUtil.getInstance().getThemeColor())
                .setCornersRadius(DisplayUtil.dip2px(mActivity,4))
                .build();
        tvBind.setBackground(drawable);
        // For an existing binding, show the name and hide the code field and button so nothing can
        // be resubmitted.
        if(mName!=null){
            tvName.setText(mName);
            bound();
        }

        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit(){
        // A blank or whitespace-only code is rejected with a toast before any prompt or request.
        if(etCode.getText().toString().trim().isEmpty()){
            CmToast.showLong(mActivity,"请先输入推荐码");
            return;
        }
        // Only the right-hand button posts the code; the left one just closes the prompt.
        DialogUI.createHint(mActivity, "温馨提示", "是否确定绑定此业务员", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
                postData();
            }
        });
    }

    /**
     * 绑定信息后
     */
    private void bound(){
        // INVISIBLE rather than GONE keeps the layout space of the hidden views.
        etCode.setVisibility(View.INVISIBLE);
        tvBind.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交数据
     */
    private void postData(){
        // The code is trimmed again here, matching the check in submit.
        CommonApi.buildMyBdYwy(etCode.getText().toString().trim()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if(data.getCode().equals("000000")){
                    CmToast.showLong(mActivity,"绑定成功");
                    // On the success code, the response content is shown as the bound name.
                    tvName.setText(data.getContent());
                    bound();
                }else {
                    CmToast.showLong(mActivity,data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows the error's own message, and the input stays available
                // for another try.
                CmToast.showLong(mActivity,err.msg);
            }
        });
    }


    //如果是软键盘隐藏
    @Override
    public void dismiss() {
        // The keyboard is hidden after every dismissal, whether from the close icon or from a
        // programmatic call.
        super.dismiss();
        KeyBoardUtils.hideInput(mActivity);
    }
}
