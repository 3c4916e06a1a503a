/*
 * Shows a goods item's description, fetched from the server as HTML and rendered into a text view.
 * newInstance passes the goods id through the fragment's arguments, and onCreate reads it back.
 * refreshData runs on every onResume and on the load view's retry, but the state flag lets only
 * one request run. A successful response leaves state at 1, so later resumes do not reload. An
 * error code or a network failure resets it to 0, so a retry can fetch again.
 */
package com.bradeza.yjd.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.URLImageParser;

public class DetailFragment extends Fragment {
    private View rootView;
    private int goodsId;//商品id
    private DefaultLoadView loadView;
    private TextView tvInfo;
    private int state = 0;
    private ImageView ivImg;

    /**
     * Keeping the id in the arguments Bundle lets it survive the system recreating the fragment.
     */
    public static DetailFragment newInstance(int goodsId) {
        Bundle bundle = new Bundle();
        DetailFragment detailFragment = new DetailFragment();
        bundle.putInt("goodsId", goodsId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing the id becomes -1; with no arguments at all it stays 0.
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the views are looked up and the
        // listener attached only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2, container, false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        loadView = rootView.findViewById(R.id.v_load);
        tvInfo = rootView.findViewById(R.id.tv_info);
        ivImg = rootView.findViewById(R.id.iv_img);
    }

    private void initListener() {
        loadView.setLoadRefresh(() -> refreshData());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private synchronized void refreshData() {
        // State 1 means a request is running or has already succeeded, so later calls return right
        // away.
        if (state > 0) return;
        state = 1;
        loadView.showLoad();
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only the code 000000 counts as success, and its content is the HTML description.
                if (responseData.getCode().equals("000000")) {
                    loadView.showData();
                    setContent(responseData.getContent());
                } else {
                    state = 0;
                    loadView.showFaill();
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                state = 0;
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                loadView.showFaill();

            }
        });
    }

    private void setContent(String content) {
        // URLImageParser, bound to tvInfo, supplies drawables for the img tags in the HTML, and
        // the null tag handler means unknown tags get no special handling.
        Spanned spanned = Html.fromHtml(content, new URLImageParser(tvInfo), null);
        tvInfo.setText(spanned);
    }
}
