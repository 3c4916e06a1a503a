/*
 * Hosts MsgFragment in the shared list layout and shows a paged list of SysMessage items.
 * requestData fetches one page and hands it, or null on any error, to setRequestData for that same
 * page. Tapping a row opens its title and content in a dialog. If the message is not yet marked
 * read (status other than 1), a read request is sent; only when it succeeds is the status set to
 * 1, the rows redrawn so the unread dot hides, and the unread count refreshed through MsgManger.
 */
package com.bradeza.yjd.module.msg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.load.YygLoad;
import com.bradeza.yjd.base.new_list.YygBaseListFragment;
import com.bradeza.yjd.bean.base.PageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.SysMessage;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

/**
 * 消息中心：用户的消息，点开一条即已读，未读数（MsgBadge 显示的）随之刷新
 */
public class MsgActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("消息中心");
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing MsgFragment, and replacing it would throw that one away and start a fresh
        // load.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, new MsgFragment()).commit();
        }
    }

    public static class MsgFragment extends YygBaseListFragment {

        @Override
        public void onInitBaseComplete() {
            super.onInitBaseComplete();
            setLoad(new YygLoad());
            // Casts getData(position) to SysMessage, so every item in this list must be a
            // SysMessage.
            getAdapter().setOnItemClickListener((adapter, view, position) -> open((SysMessage) getData(position)));
        }

        @Override
        protected void requestData(final int page) {
            // The page argument travels through to setRequestData, so each response fills the page
            // that asked for it.
            CommonApi.buildNoticeApi(page).submit(new RequestBack<ResponseData<PageResult<SysMessage>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<SysMessage>> data) {
                    if (data.getCode().equals("000000")) {
                        setRequestData(page, data.getContent().getData());
                    } else {
                        // An error code still reports null for this page, alongside a toast with
                        // the server's message, just as a network failure does.
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }
            });
        }

        /**
         * 显示全文；未读的告诉后台已读，再刷新未读数
         */
        private void open(final SysMessage msg) {
            // The dialog opens before the status check, so messages that are already read can
            // still be reopened; both buttons only dismiss it.
            DialogUI.createHintOne(getContext(), msg.title + "\n\n" + msg.content, "知道了", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            // Status 1 is the read state, the same test that hides the dot in onBindViewHolder.
            // Returning here avoids sending a second read request.
            if (msg.status == 1) {
                return;
            }
            CommonApi.buildMsgReadApi(0, msg.id).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode().equals("000000")) {
                        // Marks the message read locally only after the server accepts it.
                        // Redrawing every row then hides its dot.
                        msg.status = 1;
                        getAdapter().notifyDataSetChanged();
                        // The unread count is refreshed only on a successful read, so the count
                        // stays in step with the server.
                        MsgManger.getInstance().updateMsgCount(true);
                    }
                }

                // A failed read leaves status unchanged, so the dot stays and the next tap sends
                // the request again.
                @Override
                public void onFailed(ERR err) {

                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_msg;
        }

        @Override
        public void onBindViewHolder(BaseRvViewHolder holder, int position) {
            SysMessage msg = (SysMessage) getData(position);
            holder.setText(R.id.tv_title, msg.title);
            holder.setText(R.id.tv_content, msg.content);
            holder.setText(R.id.tv_time, msg.createTime);
            // The dot shows for any status other than 1, so an unknown status counts as unread.
            holder.findViewById(R.id.v_dot).setVisibility(msg.status == 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Both paging and pull-to-refresh are enabled; each one calls requestData with the page to
         * load.
         */
        @Override
        protected boolean canLoadMore() {
            return true;
        }

        @Override
        protected boolean canRefresh() {
            return true;
        }
    }
}
