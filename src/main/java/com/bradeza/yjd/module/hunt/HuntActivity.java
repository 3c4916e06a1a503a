/*
 * Turns a typed keyword into a goods list search that keeps any preset conditions the page was
 * opened with. The preset GoodsWords arrives as a JSON string extra, is stored unparsed in
 * initCreate, and is parsed again on every search. The search button and the keyboard's search
 * action both lead to hunt(), which checks the text and opens GoodListActivity.
 */
package com.bradeza.yjd.module.hunt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.xx_tool.ClearEditText;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 搜索页: 输入关键字, 带着进入时的预设条件打开商品列表
 */
public class HuntActivity extends BaseXActivity {

    public static void start(Context context) {
        // With no preset, no extra is put, so wordsStr stays null and each search starts from an
        // empty GoodsWords.
        start(context, null);
    }

    /**
     * words 为预设条件(如某专区), 以 JSON 文字传递
     */
    public static void start(Context context, GoodsWords words) {
        Intent starter = new Intent(context, HuntActivity.class);
        if (words != null) {
            starter.putExtra("words", JSON.toJSONString(words));
        }
        context.startActivity(starter);
    }

    /**
     * Raw JSON of the preset conditions, or null when the page was opened without them; it is kept
     * as text so each search can parse a fresh object.
     */
    private String wordsStr;
    private ClearEditText et_hunt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("搜索");
        wordsStr = getIntent().getStringExtra("words");
    }

    @Override
    protected void initView() {
        super.initView();
        this.et_hunt = findViewById(R.id.et_hunt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_hunt).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hunt();
            }
        });
        et_hunt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hunt();
                    return true;
                }
                return false;
            }
        });
    }

    private void hunt() {
        String key = et_hunt.getText().toString().trim();
        // The text is trimmed first, so input of only spaces such as "  " shows the prompt and no
        // list is opened.
        if (TextUtils.isEmpty(key)) {
            CmToast.showLong(this, "请输入搜索内容");
            return;
        }
        // 每次搜索从预设条件的新副本开始, 上一次的关键字不会带到下一次
        GoodsWords words = wordsStr == null ? null : JSONObject.parseObject(wordsStr, GoodsWords.class);
        if (words == null) {
            words = new GoodsWords();
        }
        // The keyword is passed both as its own argument and inside the conditions, overwriting
        // any keyWords the preset carried.
        words.keyWords = key;
        GoodListActivity.start(this, key, words);
    }
}
