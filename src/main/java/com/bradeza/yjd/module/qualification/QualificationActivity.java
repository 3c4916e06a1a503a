/*
 * Shows a qualification application screen where the user views, fills in and submits identity and
 * qualification images. On creation it shows a consent hint, builds two image lists backed by a
 * QualificationModel, and loads the current application from the server. updateDataUI turns that
 * response into a status card, radio selections and ImgItem rows, and switches edit mode according
 * to the auth state. Picking an image runs through ItemAdapter callbacks: addImg records the
 * target typeId, and the base class's picker returns into imgNotifyDataSetChanged, which gives the
 * picked media to the model. submit validates and groups the images before posting them, and sure
 * confirms a pending application; on success each reopens a fresh copy of this screen.
 */
package com.bradeza.yjd.module.qualification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.view.WrapRecyclerView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.ChoiceImgActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.QualificationBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.GlideEngine;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.ui.activits.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ItemAdapter image listener for both lists and as the IQualifictionView the model
 * reports back to.
 */
public class QualificationActivity extends ChoiceImgActivity implements ItemAdapter.ImgOnclickListener, IQualifictionView {

    @BindView(R.id.tv_btn_edit)
    TextView tvBtnEdit;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rb_apply_1)
    RadioButton rbApply1;
    @BindView(R.id.rb_apply_2)
    RadioButton rbApply2;
    @BindView(R.id.rg_apply)
    RadioGroup rgApply;
    @BindView(R.id.rv_user)
    WrapRecyclerView rvUser;
    @BindView(R.id.rv_item)
    WrapRecyclerView rvItem;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;
    @BindView(R.id.cl_status)
    ConstraintLayout clStatus;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_btn_sure_edit)
    TextView tvBtnSureEdit;

    /**
     * Holds the selected user type, the selected qualification type and the image lists both
     * adapters display. It is created in initView, so every later step depends on initView running
     * first.
     */
    private QualificationModel mModel;
    /**
     * Both adapters use this activity as their click listener. userAdapter shows the model's user
     * (identity) rows and itemAdapter shows its qualification type rows.
     */
    private ItemAdapter userAdapter,itemAdapter;
    /**
     * Set by addImg to the type id of the row whose add button was tapped, and read later in
     * imgNotifyDataSetChanged to tag the picked image. Only one pick can be in flight at a time.
     */
    private int typeId;
    /**
     * Created lazily and reused by the load, confirm and submit requests, so only one progress
     * dialog exists per screen.
     */
    private LoadDialog loadDialog;

    /**
     * Besides opening the screen from outside, this is called after a successful submit or confirm
     * so that a fresh instance reloads the server state.
     */
    public static void start(Context con){
        con.startActivity(new Intent(con,QualificationActivity.class));
    }

    /**
     * The order matters: initView creates mModel and the adapters that setEdit uses. initListener
     * must be in place before initData, because checking radio buttons in updateDataUI fires those
     * listeners to push the types into the model.
     */
    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Both lists get their own vertical LinearLayoutManager with nested scrolling turned off, so
     * they size to their content inside the page's scrolling parent rather than scrolling on their
     * own.
     */
    private void initView(){
        tvTitleCenter.setText("上传资质");
        mModel = new QualificationModel(this);
        // The consent hint opens right away, while the data request from initData is still
        // running.
        showTips();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(layoutManager);
        userAdapter = new ItemAdapter(this,mModel.getUserDatas(),this);
        rvUser.setAdapter(userAdapter);
        rvUser.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvItem.setLayoutManager(layoutManager2);
        itemAdapter = new ItemAdapter(this,mModel.getItems(),this);
        rvItem.setAdapter(itemAdapter);
        rvItem.setNestedScrollingEnabled(false);
    }

    /**
     * Refusing (left button) closes the whole screen. Agreeing (right button) only dismisses the
     * hint and leaves the screen usable.
     */
    private void showTips(){
        DialogUI.createHint(this, "提示",
                getResources().getString(R.string.update_qualification_tips),
                "不同意", "同意", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                       dialog.dismiss();
                       finish();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                       dialog.dismiss();
                    }
                });
    }

    /**
     * Maps radio button ids to model codes and then asks the model to refresh the matching list. A
     * changed selection of any kind, including one made with setChecked in code, lands here.
     */
    private void initListener(){
        rgApply.setOnCheckedChangeListener((radioGroup, i) -> {
            if(i == R.id.rb_apply_1){
                mModel.userType = 1;
            } else if(i == R.id.rb_apply_2){
                mModel.userType = 2;
            }
            mModel.updateUserTypeData();
        });
        // rb_type_1 to rb_type_4 map to model types 1 to 4. submit later translates these into the
        // server's pending type.
        rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            if(i == R.id.rb_type_1){
                mModel.type = 1;
            } else if(i == R.id.rb_type_2){
                mModel.type = 2;
            } else if(i == R.id.rb_type_3){
                mModel.type = 3;
            } else if(i == R.id.rb_type_4){
                mModel.type = 4;
            }
            mModel.updateTypeData();
        });
    }

    /**
     * Fetches the user's existing qualification. On a transport failure the screen closes, because
     * it can't work without this data.
     */
    private void initData(){
        if(loadDialog == null) loadDialog = new LoadDialog(this);
        loadDialog.show();
        CommonApi.buildUserQualifyApi().submit(new RequestBack<ResponseData<QualificationBean>>() {
            @Override
            public void onSuccess(ResponseData<QualificationBean> result) {
                loadDialog.dismiss();
                // Only the fixed success code counts as success. Any other code keeps the screen
                // open and shows the server's message.
                if(result.getCode().equals("000000")){
                    // The UI is filled before the bean is handed to the model. Checking radios
                    // inside updateDataUI therefore reaches the model before setQualificationBean
                    // runs.
                    updateDataUI(result.getContent());
                    mModel.setQualificationBean(result.getContent());
                } else {
                    CmToast.showLong(QualificationActivity.this,result.getMessage());
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                CmToast.showLong(QualificationActivity.this,"资质信息查询失败,请稍微再试");
                finish();
            }
        });
    }

    /**
     * Turns edit mode on or off together for the six radio buttons, both adapters and the model.
     * notifyDataSetChanged makes every row rebind and pick up the new canEdit flag.
     */
    public void setEdit(boolean edit){
        if(edit){
            findViewById(R.id.rb_apply_1).setEnabled(true);
            findViewById(R.id.rb_apply_2).setEnabled(true);
            findViewById(R.id.rb_type_1).setEnabled(true);
            findViewById(R.id.rb_type_2).setEnabled(true);
            findViewById(R.id.rb_type_3).setEnabled(true);
            findViewById(R.id.rb_type_4).setEnabled(true);
            userAdapter.setCanEdit(true);
            itemAdapter.setCanEdit(true);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            mModel.setCanEdit(true);
        } else {
            findViewById(R.id.rb_apply_1).setEnabled(false);
            findViewById(R.id.rb_apply_2).setEnabled(false);
            findViewById(R.id.rb_type_1).setEnabled(false);
            findViewById(R.id.rb_type_2).setEnabled(false);
            findViewById(R.id.rb_type_3).setEnabled(false);
            findViewById(R.id.rb_type_4).setEnabled(false);
            userAdapter.setCanEdit(false);
            itemAdapter.setCanEdit(false);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            mModel.setCanEdit(false);
        }
    }

    /**
     * Turns the server bean into screen state. authState picks the status card and the buttons,
     * authType picks legal-person or agent identity images, and the bean's clinic, pharmacy, chain
     * and business lists add the qualification images. With null data or no authentication, it
     * still passes an empty list to the model.
     */
    public void updateDataUI(QualificationBean data){
        List<QualificationBean.ImgItem> imgTypeItems = new ArrayList<>();
        if (null != data && data.authentication != null) {
            // State 0 hides the status card and starts in edit mode. The submit button appears
            // only when the server's submit flag allows it.
            if (data.authentication.getAuthState() == 0) {
                clStatus.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
                setEdit(true);
            } else if (data.authentication.getAuthState() == 1 || data.authentication.getAuthState() == 5) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("待审核");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_going);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_1);
                tvStatusInfo.setVisibility(View.GONE);
                setEdit(false);
                tvBtnOk.setVisibility(View.VISIBLE);
            } else if (data.authentication.getAuthState() == 2) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("审核成功");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_pass);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_2);
                tvStatusInfo.setVisibility(View.GONE);
                setEdit(false);
                // Approved records stay read-only. The edit button appears only when the server's
                // submit flag allows it, and pressing it enables editing and shows submit.
                tvBtnEdit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
            } else if (data.authentication.getAuthState() == 3) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("审核失败");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_refuse);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_3);
                tvStatusInfo.setVisibility(View.VISIBLE);
                tvStatusInfo.setText("原因："+data.authentication.getAuthRefuseReason());
                // For a refused record, whether editing is allowed and whether submit shows both
                // follow the same submit flag, and the refusal reason is shown.
                setEdit(data.getSubmitButton());
                tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
            } else if (data.authentication.getAuthState() == 4) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("待确定");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_sure);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_4);
                tvStatusInfo.setVisibility(View.VISIBLE);
                tvStatusInfo.setText("请仔细确认资料是否有误！确认无误后需点击下方确认按钮传递资料进行审核。");
                // State 4 is read-only and shows two buttons: one to confirm the data as it is and
                // one to go back to editing.
                setEdit(false);
                tvBtnSure.setVisibility(View.VISIBLE);
                tvBtnSureEdit.setVisibility(View.VISIBLE);
            }

            // authType 2 means agent identity, and any other value falls back to legal-person
            // identity. Checking the radio here sets mModel.userType through the listener.
            if(data.authentication.getAuthType() == 2){
                RadioButton authUserType2 = findViewById(R.id.rb_apply_2);
                authUserType2.setChecked(true);
                if(!ListUtils.isEmpty(data.authentication.getAuthAgentHeadFile())){
                    for(int i = 0;i<data.authentication.getAuthAgentHeadFile().size();i++){
                        QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                        // Negative type ids mark identity images: -1 for legal-person head and
                        // back, -2 for agent head and back, -3 for the agent entrust file. submit
                        // looks images up by these ids. Status 3 marks images already on the
                        // server.
                        item.typeId = -2;
                        item.status = 3;
                        item.url = data.authentication.getAuthAgentHeadFile().get(i).url;
                        imgTypeItems.add(item);
                    }
                }
                if(!ListUtils.isEmpty(data.authentication.getAuthAgentBackFile())){
                    for(int i = 0;i<data.authentication.getAuthAgentBackFile().size();i++){
                        QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                        item.typeId = -2;
                        item.status = 3;
                        item.url = data.authentication.getAuthAgentBackFile().get(i).url;
                        imgTypeItems.add(item);
                    }
                }
                if(!ListUtils.isEmpty(data.authentication.getAuthAgentEntrustFile())){
                    for(int i = 0;i<data.authentication.getAuthAgentEntrustFile().size();i++){
                        QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                        item.typeId = -3;
                        item.status = 3;
                        item.url = data.authentication.getAuthAgentEntrustFile().get(i).url;
                        imgTypeItems.add(item);
                    }
                }
            } else {
                RadioButton authUserType1 = findViewById(R.id.rb_apply_1);
                authUserType1.setChecked(true);
                if(!ListUtils.isEmpty(data.authentication.getAuthLegalHeadFile())){
                    for(int i = 0;i<data.authentication.getAuthLegalHeadFile().size();i++){
                        QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                        item.typeId = -1;
                        item.status = 3;
                        item.url = data.authentication.getAuthLegalHeadFile().get(i).url;
                        imgTypeItems.add(item);
                    }
                }
                if(!ListUtils.isEmpty(data.authentication.getAuthLegalBackFile())){
                    for(int i = 0;i<data.authentication.getAuthLegalBackFile().size();i++){
                        QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                        item.typeId = -1;
                        item.status = 3;
                        item.url = data.authentication.getAuthLegalBackFile().get(i).url;
                        imgTypeItems.add(item);
                    }
                }
            }

            // The server's user type maps crosswise to the buttons: 1 checks rb_type_2 and 2
            // checks rb_type_1. Example: server 1 checks rb_type_2, the listener sets mModel.type
            // to 2, and submit turns type 2 back into pendingType 1. Other values check nothing.
            switch (data.authentication.getUserType()){
                case 1:
                    RadioButton authmemberType2 = findViewById(R.id.rb_type_2);
                    authmemberType2.setChecked(true);
                    break;
                case 2:
                    RadioButton authmemberType1 = findViewById(R.id.rb_type_1);
                    authmemberType1.setChecked(true); break;
                case 3:
                    RadioButton authmemberType3 = findViewById(R.id.rb_type_3);
                    authmemberType3.setChecked(true); break;
                case 4:
                    RadioButton authmemberType4 = findViewById(R.id.rb_type_4);
                    authmemberType4.setChecked(true); break;
            }

            // Qualification images follow the identity images in one flat list, in the order
            // clinic, pharmacy, chain, business.
            imgTypeItems.addAll(toImgItems(data.getClinic()));
            imgTypeItems.addAll(toImgItems(data.getPharmacy()));
            imgTypeItems.addAll(toImgItems(data.getChain()));
            imgTypeItems.addAll(toImgItems(data.getBusiness()));

        }
        // Sits outside the null check, so the model always receives a list, and an empty one when
        // there is no data.
        mModel.addTypeItem(imgTypeItems);
    }

    /**
     * Flattens each ItemBean's pictures into one ImgItem per picture, carrying the bean's type id,
     * the url and the watermark, with status 3. Example: beans with 2 and 1 pictures give 3 items
     * in the same order. A null list gives an empty result.
     */
    public List<QualificationBean.ImgItem> toImgItems(List<QualificationBean.ItemBean> typeBeans){
        List<QualificationBean.ImgItem> typeImgItems = new ArrayList<>();
        if(typeBeans != null){
            for(int j = 0;j<typeBeans.size();j++){
                QualificationBean.ItemBean typeItem = typeBeans.get(j);
                for(int k = 0;k<typeItem.getQualifyPicture().size();k++){
                    QualificationBean.ImgItem imgTypeItem = new QualificationBean.ImgItem();
                    imgTypeItem.typeId = typeItem.getQualifyTypeId();
                    imgTypeItem.status = 3;
                    imgTypeItem.url = typeItem.getQualifyPicture().get(k).url;
                    imgTypeItem.water = typeItem.getQualifyPicture().get(k).watermark;
                    typeImgItems.add(imgTypeItem);
                }
            }
        }
        return typeImgItems;
    }

    /**
     * Back and OK both just close the screen. Edit swaps the edit button for submit. Confirm asks
     * for a final check first.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_submit, R.id.tv_btn_ok, R.id.tv_btn_edit, R.id.tv_btn_sure, R.id.tv_btn_sure_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
            case R.id.tv_btn_ok:
                finish();
                break;
            case R.id.tv_btn_submit:
                submit();
                break;
            case R.id.tv_btn_edit:
                setEdit(true);
                tvBtnEdit.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_btn_sure:
                toSure();
                break;
            case R.id.tv_btn_sure_edit:
                //需要修改数据
                setEdit(true);
                tvBtnSureEdit.setVisibility(View.GONE);
                tvBtnSure.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                mModel.updateTypeData();
                break;
        }
    }

    /**
     * A second dialog stands between the tap and the confirm request, because confirming locks the
     * data. Only the right button goes on to sure().
     */
    private void toSure(){
        DialogUI.createHint(this, "温馨提示",
                "请用户仔细确认资料是否有误！\n确认后将无法修改资料！",
                "返回", "确认无误", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        sure();
                    }
                });
    }

    /**
     * Sends the confirmation. On success it opens a fresh instance and closes this one, so the new
     * screen shows the updated state. On a network failure it shows a toast and closes.
     */
    private void sure(){
        if(loadDialog == null) loadDialog = new LoadDialog(this);
        loadDialog.show();
        CommonApi.buildQualifySureApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadDialog.dismiss();
                if(result.getCode().equals("000000")){
                    CmToast.showLong(QualificationActivity.this,"确定成功");
                    start(QualificationActivity.this);
                    finish();
                } else {
                    CmToast.showLong(QualificationActivity.this,result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                CmToast.showLong(QualificationActivity.this,"确定失败,请稍微再试");
                finish();
            }
        });
    }

    /**
     * Called by an adapter row's add button. The type id must be saved here, because the picker's
     * result comes back later through imgNotifyDataSetChanged with no row information.
     */
    @Override
    public void addImg(int typeId) {
        this.typeId = typeId;
        addImage();
    }

    @Override
    public void delImg(QualificationBean.ImgItem imgItem) {
        mModel.removeTypeItem(imgItem);
    }

    /**
     * Acts only on items with status 4. It sets them back to 1, the status newly picked images
     * get, and lets the model act on the change. Other statuses are ignored.
     */
    @Override
    public void reUp(QualificationBean.ImgItem imgItem) {
        if(imgItem.status ==4){
            imgItem.status = 1;
            mModel.updateImg();
        }
    }

    /**
     * Status 3 images are previewed from their server url. Any other image is previewed from its
     * local media through the picker's external preview. Nothing happens if there is no local
     * media.
     */
    @Override
    public void preview(QualificationBean.ImgItem imgItem) {
        if(imgItem.status == 3){//已提交
            PicturePreviewActivity.start(this,imgItem.url);
        } else {//未上传
            if(imgItem.localMedia!=null){
                List<LocalMedia> medias = new ArrayList<>();
                medias.add(imgItem.localMedia);
                PictureSelector.create(this)
                        .setPictureStyle(getDefaultStyle())
                        .isNotPreviewDownload(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, medias);
            }
        }
    }

    /**
     * Validates the form in order: identity images first, then required qualification types, then
     * unfinished uploads. The first problem shows a toast and returns without sending anything. It
     * then groups image urls by type id and posts them with the identity info.
     */
    private void submit(){
        // Maps the model type to the server's pending type: 1 gives 2, 2 gives 1, and 3 and 4 stay
        // the same. The default of 1 covers any other value.
        int pendingType = 1;
        if(mModel.type == 1){
            pendingType = 2;
        } else if(mModel.type == 2){
            pendingType = 1;
        } else if(mModel.type == 3){
            pendingType = 3;
        } else if(mModel.type == 4){
            pendingType = 4;
        }
        List<UpBean.ImgInfo> infos = new ArrayList<>();
        UpBean.ApplyInfo info = new UpBean.ApplyInfo();

        //判断是法人或者代理人
        if(mModel.userType==1){//法人
            info.type = 1;
            // Only the first -1 image is sent as legalHeadFile. An empty url means the image has
            // not finished uploading, and that blocks submission.
            List<QualificationBean.ImgItem> pathArr = mModel.getTypeIdImgs(-1);
            if(pathArr.size()<=0){
                CmToast.showLong(this,"请上传完整法人身份信息");
                return;
            }
            info.legalHeadFile = pathArr.get(0).url;
            if(TextUtils.isEmpty(info.legalHeadFile)){
                CmToast.showLong(this,"请图片完成上传完成后再提交");
                return;
            }
        } else {//代理人
            info.type = 2;
            // An agent needs both a -2 identity image and a -3 entrust image, each checked for
            // presence and for a finished upload. Only the first of each is sent.
            List<QualificationBean.ImgItem> pathArr2 = mModel.getTypeIdImgs(-2);
            if(pathArr2.size()<=0){
                CmToast.showLong(this,"请完善“代理人身份”信息");
                return;
            }
            info.agentHeadFile = pathArr2.get(0).url;
            if(TextUtils.isEmpty(info.agentHeadFile)){
                CmToast.showLong(this,"请待图片上传完成后再提交");
                return;
            }
            List<QualificationBean.ImgItem> pathArr3 = mModel.getTypeIdImgs(-3);
            if(pathArr3.size()<=0){
                CmToast.showLong(this,"请完善“传委托书”信息");
                return;
            }
            info.agentEntrustFile = pathArr3.get(0).url;
            if(TextUtils.isEmpty(info.agentEntrustFile)){
                CmToast.showLong(this,"请待图片上传完成后再提交");
                return;
            }
        }

        // Walks every qualification type row in the model, including optional ones, so that any
        // image still uploading blocks submission.
        for(int j=0;j<mModel.getItems().size();j++){
            QualificationBean.ItemBean typeItem = mModel.getItems().get(j);
            // A type counts as required when its name contains the marker 必填. It then needs at
            // least getNumber() images. Example: a number of 2 with one image fails here.
            if(typeItem.getQualifyTypeName()!=null && typeItem.getQualifyTypeName().contains("必填")){
                if(typeItem.getImgItems().size() < typeItem.getNumber()){
                    CmToast.showLong(this,"请完善 “"+typeItem.getQualifyTypeName()+"”信息");
                    return;
                }
            }
            for(int k=0;k<typeItem.getImgItems().size();k++){
                if(TextUtils.isEmpty(typeItem.getImgItems().get(k).url)){
                    CmToast.showLong(this,"请待图片上传完成后再提交");
                    return;
                }
                // Images with the same type id are merged into one ImgInfo, with urls and
                // watermarks joined by commas in matching order. Example: two type-7 images with
                // urls a and b give picture "a,b". The first image of each new type creates its
                // own entry.
                if(!ListUtils.isEmpty(infos)){
                    boolean isLive = false;
                    int postion = 0;
                    for(int l=0;l<infos.size();l++){
                        if(typeItem.getImgItems().get(k).typeId == infos.get(l).typeId){
                            isLive = true;
                            postion = l;
                            break;
                        }
                    }
                    if(isLive)
                    {
                        infos.get(postion).picture = infos.get(postion).picture+","+typeItem.getImgItems().get(k).url;
                        infos.get(postion).watermarkPicture = infos.get(postion).watermarkPicture+","+typeItem.getImgItems().get(k).water;
                    } else {
                        UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                        imgInfo.picture = typeItem.getImgItems().get(k).url;
                        imgInfo.typeId = typeItem.getImgItems().get(k).typeId;
                        imgInfo.watermarkPicture = typeItem.getImgItems().get(k).water;
                        infos.add(imgInfo);
                    }
                } else {
                    UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                    imgInfo.picture = typeItem.getImgItems().get(k).url;
                    imgInfo.typeId = typeItem.getImgItems().get(k).typeId;
                    imgInfo.watermarkPicture = typeItem.getImgItems().get(k).water;
                    infos.add(imgInfo);
                }
            }
        }

        // On success the dialog stays up while this screen closes and a fresh one opens. On an
        // error code or a failure it is dismissed and the user stays on the form.
        if(loadDialog == null) loadDialog = new LoadDialog(this);
        loadDialog.show();
        CommonApi.buildSubmitQualifyApi(pendingType,info,infos).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if(result.getCode().equals("000000")){
                    CmToast.showLong(QualificationActivity.this,"提交成功");
                    start(QualificationActivity.this);
                    finish();
                } else {
                    CmToast.showLong(QualificationActivity.this,result.getMessage());
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR error) {
                CmToast.showLong(QualificationActivity.this,"提交失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Called through the base class's image flow. Clearing selectList means the earlier pick is
     * not passed back in as pre-selected. The picker allows exactly one image, taken from the
     * gallery or the camera.
     */
    @Override
    public void openImage() {
        selectList.clear();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .isSingleDirectReturn(false)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(2000)// 小于2000kb的图片不压缩
                .synOrAsy(true)// true同步false异步
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Overrides the base class hook. It uses only the first entry of selectList and tags it with
     * the typeId that addImg saved, status 1 and the local media. An empty selection adds nothing.
     */
    @Override
    protected void imgNotifyDataSetChanged() {
        if(selectList.size()>0){
            QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
            imgItem.typeId = typeId;
            imgItem.status = 1;
            imgItem.localMedia = selectList.get(0);
            mModel.addTypeItem(imgItem);
        }
    }

    /**
     * mModel is null if the screen is destroyed before initView ran, hence the check before
     * releasing the model.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mModel!=null){mModel.onDestroy();}
    }

    /**
     * IQualifictionView callback. It rebinds the whole qualification type list rather than single
     * rows.
     */
    @Override
    public void notifyTypeData() {
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * IQualifictionView callback. It rebinds the whole identity image list.
     */
    @Override
    public void notifyUserData() {
        userAdapter.notifyDataSetChanged();
    }
}
