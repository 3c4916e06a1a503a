/*
 * Lists the child categories of one category as swipeable tabs. start packs the title and the
 * GoodsWords query into the Intent, serializing the query to a JSON string, and initCreate parses
 * it back before initData calls getHttp. getHttp asks for the children of words.cateParentId at
 * words.cateLevel and builds one tab title and one CateFragment per child, which ViewPager2Adapter
 * and SlidingTabLayout then display. A failed request closes the screen.
 */
package com.bradeza.yjd.main.category.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.ShortcutMenu;
import com.bradeza.yjd.main.new_home.SlidingTabLayout;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.tools.ViewPager2Adapter;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class CateListActivity extends BaseXActivity {

    public static void start(Context context, String title, GoodsWords words) {
        Intent starter = new Intent(context, CateListActivity.class);
        // A title passed as null reaches setTitleText in initCreate as an empty string.
        starter.putExtra("title", title == null ? "" : title);
        // GoodsWords travels as JSON text rather than as a Serializable extra; initCreate parses
        // it with fastjson into a new object.
        starter.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(starter);
    }


    private GoodsWords words;
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setToolbarRightView(getRight());
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String wordsStr = intent.getStringExtra("words");
            setTitleText(title);
            try {
                // A missing extra parses to null, which is replaced by an empty GoodsWords. A
                // parse error shows a toast and calls finish(), but it still assigns a fresh
                // object, so the lines below run against a non-null words.
                words = JSONObject.parseObject(wordsStr, GoodsWords.class);
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }

        } else {
            words = new GoodsWords();
        }
        words.saveInitValue();
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }
    /**
     * Builds the toolbar's right-hand view. One button opens search with
     * WordsTools.getPromotionArea(), and the other shows the ShortcutMenu.
     */
    private View getRight() {
        View view = View.inflate(this, R.layout.right_view, null);
        view.findViewById(R.id.iv_btn_hunt).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(CateListActivity.this, WordsTools.getPromotionArea());
            }
        });
        view.findViewById(R.id.iv_btn_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new ShortcutMenu(CateListActivity.this).show();
            }
        });
        return view;
    }
    private ViewPager2 pager;
    private SlidingTabLayout simple_sliding_tab;
    private View simple_list_empty;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list;
    }
    @Override
    protected void initView() {
        super.initView();
        this.simple_list_empty = findViewById(R.id.simple_list_empty);
        this.simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
        this.pager = findViewById(R.id.pager);
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        CommonApi
                .buildCateLabelChild(words.cateParentId , words.cateLevel)
                .submit(new RequestBack<ResponseData<List<CateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CateBean>> data) {
                // Any code other than "000000" is ignored: no adapter is set, and neither the
                // empty view nor a message is shown.
                if (data.getCode().equals("000000")) {
                    // An empty or missing result shows the empty view. The pager and tabs are
                    // still set up, just with no pages.
                    if (ListUtils.isEmpty(data.getContent())) {
                        simple_list_empty.setVisibility(View.VISIBLE);
                    }
                    List<CateBean> lit = data.getContent();
                    // Each child adds an entry at the same index in stringList and fragmentList,
                    // so tab titles and pages stay aligned. For children A, B and C the pager gets
                    // three fragments whose queries carry A's, B's and C's ids as
                    // pharmaCategoryId, and tab 0, A, is selected.
                    for (int i = 0;lit != null && i<lit.size();i++) {
                        stringList.add(lit.get(i).name);
                        GoodsWords words = new GoodsWords();
                        words.pharmaCategoryId = lit.get(i).id;
                        words.cateName = lit.get(i).name;
                        fragmentList.add(CateFragment.newInstance(words));
                    }
                    pager2Adapter = new ViewPager2Adapter(CateListActivity.this, fragmentList);
                    pager.setAdapter(pager2Adapter);
                    simple_sliding_tab.setViewPager2(pager, stringList);
                    simple_sliding_tab.setCurrentTab(0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Any request failure closes the activity without a message.
                finish();
            }
        });
    }

    private ViewPager2Adapter pager2Adapter;
}
