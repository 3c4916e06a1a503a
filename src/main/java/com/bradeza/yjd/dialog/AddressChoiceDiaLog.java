/*
 * Shows a bottom-anchored, full-width dialog fragment for picking a province, city and district
 * from three lists, each filled by CommonApi.buildAddessApi using the id of the level above as the
 * parent id. Builder.show writes the preselected ids and the callback into the fragment before it
 * is shown. onCreateView then inflates the layout once, and initData requests the lists for those
 * ids. The asynchronous responses in getAddess refill the lists that the three ItemAdapters share.
 * Tapping a province or city clears the levels below it and fetches the next level; tapping a
 * district reports the three names and ids through ChoiceBack and, when a callback is set, closes
 * the dialog.
 */
package com.bradeza.yjd.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.DensityUtil;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.AddessItem;
import com.bradeza.yjd.dao.CommonApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区三联选择框
 */
public class AddressChoiceDiaLog extends DialogFragment {

    private View rootView;            //自定义view

    private TextView tvProvince;      //省 显示&点击
    private TextView tvCity;      //市 显示&点击
    private TextView tvArea;      //区 显示&点击
    private ListView lvProvince;     //省-List 点击
    private ListView lvCity;     //市-List 点击
    private ListView lvArea;     //区-List 点击

    private ItemAdapter adapter1;//省
    private ItemAdapter adapter2;//市
    private ItemAdapter adapter3;//区

    /**
     * These lists are shared by reference with the adapters: the dialog clears and refills them,
     * then calls notifyDataSetChanged so the ListViews redraw.
     */
    private List<IAddess> addesses1 = new ArrayList<>();
    private List<IAddess> addesses2 = new ArrayList<>();
    private List<IAddess> addesses3 = new ArrayList<>();


    /**
     * Selected ids, where -1 means none; Builder.show sets them before the view exists, and they
     * decide which lists initData loads and which rows are highlighted.
     */
    private int provinceId;  //当前展示列表的Id
    private int cityId;      //当前展示列表的Id
    private int areaId;      //当前展示列表的Id

    private ChoiceBack choiceBack; //选中的回调


    /**
     * 弹窗样式控制——————底部显示，宽度布满屏幕
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //Dialog显示在底部
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        //窗口加载宽度，高度
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }


    /**
     * 生命周期控制
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so if the fragment builds its view again the same
        // rootView is returned without refetching.
        if (rootView == null) {
            getDialog().requestWindowFeature(STYLE_NO_TITLE); // 去标题栏,如果 inflater.inflate(...) 在其之后执行，那么无影响，否则仍然显示标题栏
            rootView = inflater.inflate(R.layout.dialog_address_choice, container);
            initView();
            setCancelable(true); // 设置可以点击取消
            // initData has to run after initView because it uses the adapters created there.
            initData();
        }
        return rootView;
    }


    /**
     * 初始化其他数据等
     */
    private void initData() {
        addesses1.clear();
        adapter1.setId(provinceId);
        // Provinces are requested with parent id 1, and the result lands asynchronously in case 0
        // of getAddess.
        getAddess(0, 1);//获取数据
        // Builder's default of -1 means nothing is preselected, so only provinces load; a
        // preselected province also loads its cities, and its districts too when a city was given.
        if (provinceId >= 0) {//有默认选中
            addesses2.clear();
            adapter2.setId(cityId);
            getAddess(1, provinceId);//获取数据
            // Notifying right after clearing shows empty lists until the requests return.
            adapter2.notifyDataSetChanged();

            addesses3.clear();
            adapter3.setId(areaId);
            if(cityId>-1)getAddess(2, cityId);//获取数据
            adapter3.notifyDataSetChanged();

        }
        adapter1.notifyDataSetChanged();
    }


    /**
     * 获取地址列表
     */
    private void getAddess(final int type, final int pId) {
        // type picks which list the response fills (0 province, 1 city, 2 district); pId is sent
        // as the parent id and is kept for the staleness checks below.
        CommonApi.buildAddessApi(pId).submit(new RequestBack<ResponseData<List<AddessItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<AddessItem>> response) {
                switch (response.getCode()) {
                    case "000000"://成功
                        switch (type) {
                            case 0://省加载完毕
                                addesses1.clear();
                                // The items are added to a List<IAddess>, so AddessItem must
                                // implement IAddess.
                                addesses1.addAll(response.getContent());
                                adapter1.notifyDataSetChanged();
                                // Scrolls to and labels the preselected province; if no item
                                // matches, the label becomes the placeholder text.
                                lvProvince.setSelection(getScrollPosition(addesses1, provinceId));
                                tvProvince.setText(getIdName(addesses1, provinceId));
                                break;
                            case 1://市加载完毕

                                // A city response is dropped if another province has been picked
                                // since the request went out, so a slow reply cannot overwrite the
                                // newer list.
                                if (pId==provinceId) {
                                    addesses2.clear();
                                    addesses2.addAll(response.getContent());
                                    adapter2.notifyDataSetChanged();
                                    lvCity.setSelection(getScrollPosition(addesses2, cityId));
                                    tvCity.setText(getIdName(addesses2, cityId));
                                }
                                break;
                            case 2://区加载完毕
                                // Same check for districts: the response is used only if its city
                                // is still the current one.
                                if(pId==cityId) {
                                    addesses3.clear();
                                    addesses3.addAll(response.getContent());
                                    adapter3.notifyDataSetChanged();
                                    tvArea.setText(getIdName(addesses3, areaId));
                                }
                                break;
                        }
                        break;
                    default:
                        // Any other response code shows the server's message and leaves the lists
                        // unchanged.
                        CmToast.showLong(getContext(), response.getMessage());
                        break;
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a fixed message and leaves the lists unchanged.
                CmToast.showLong(getContext(), "地址查询失败,请重新选择");
            }
        });
    }


    /**
     * 通过Id获取滚到第几个
     */
    public int getScrollPosition(List<IAddess> addesses, int iId) {
        // Finds the selected row, then scrolls so that row sits four rows below the top; near the
        // start the list stays at 0. Example: an id at index 12 gives 8, an id at index 5 gives 0,
        // and an id not in the list also gives 0.
        int position = 0;
        for (int i = 0; i < addesses.size(); i++) {
            if (addesses.get(i).getId() == iId) {
                position = i;
                break;
            }
        }
        if (position > 8) {
            position = position - 4;
        } else {
            position = 0;
        }
        return position;
    }


    /**
     * 通过Id获取对应的名称
     */
    public String getIdName(List<IAddess> addesses, int iId) {
        // Returns the name of the first item with that id, or the placeholder text when none
        // matches, for example for -1 or before the list has loaded.
        for (IAddess item : addesses) {
            if (item.getId() == iId) return item.getName();
        }
        return "请选择";
    }


    /**
     * 自定义布局处理
     */
    private void initView() {
        tvProvince = rootView.findViewById(R.id.tv_province);
        tvCity = rootView.findViewById(R.id.tv_ctiy);
        tvArea = rootView.findViewById(R.id.tv_area);
        lvProvince = rootView.findViewById(R.id.lv_province);
        lvCity = rootView.findViewById(R.id.lv_ctiy);
        lvArea = rootView.findViewById(R.id.lv_area);

        // Each adapter holds the same list object the dialog fills, so later clear and addAll
        // calls on addesses1 to addesses3 change what the ListViews show.
        adapter1 = new ItemAdapter(getContext(), addesses1);
        adapter2 = new ItemAdapter(getContext(), addesses2);
        adapter3 = new ItemAdapter(getContext(), addesses3);
        lvProvince.setAdapter(adapter1);
        lvCity.setAdapter(adapter2);
        lvArea.setAdapter(adapter3);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess iAddess = addesses1.get(position);
                provinceId = iAddess.getId();
                tvProvince.setText(getIdName(addesses1, provinceId));
                adapter1.setId(provinceId);
                adapter1.notifyDataSetChanged();

                // Choosing a province invalidates the city and district below it: the city label
                // goes back to the placeholder and the new province's cities are fetched.
                tvCity.setText("请选择");
                addesses2.clear();
                // -1 is the adapter's "nothing highlighted" value, and no city is chosen any more.
                cityId = -1;
                adapter2.setId(-1);
                getAddess(1, provinceId);
                adapter2.notifyDataSetChanged();

                // The district label is blanked rather than set to the placeholder, because no
                // district can be picked until a city is chosen.
                tvArea.setText("");
                addesses3.clear();
                adapter3.setId(-1);
                adapter3.notifyDataSetChanged();

            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess iAddess = addesses2.get(position);
                cityId = iAddess.getId();
                tvCity.setText(getIdName(addesses2, cityId));
                adapter2.setId(cityId);
                adapter2.notifyDataSetChanged();

                // A new city resets only the district level and fetches its districts; the
                // province choice stays.
                tvArea.setText("请选择");
                addesses3.clear();
                adapter3.setId(-1);
                getAddess(2, cityId);
                adapter3.notifyDataSetChanged();

            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess iAddess = addesses3.get(position);
                areaId = iAddess.getId();
                tvArea.setText(iAddess.getName());
                // The callback reads the names back from the three labels, so they must already
                // hold the chosen names; the dialog closes only when a callback was supplied.
                if (choiceBack != null) {
                    choiceBack.onChoice(tvProvince.getText().toString(),
                            tvCity.getText().toString(),
                            tvArea.getText().toString(),
                            provinceId,
                            cityId,
                            areaId
                    );
                    dismiss();
                }
            }
        });

    }


    /**
     * Shows one IAddess name per row and colors the row whose id equals the one set through setId;
     * -1 highlights nothing.
     */
    class ItemAdapter extends BaseAdapter {
        private Context context;
        private List<IAddess> addesses;
        private int id;

        public ItemAdapter(Context context, List<IAddess> addesses) {
            this.context = context;
            this.id = -1;
            this.addesses = addesses;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getCount() {
            return addesses.size();
        }

        @Override
        public Object getItem(int position) {
            return addesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new 28dp-high centered TextView is built only when no
            // convertView is passed. Text and color are set on every call, so a reused row never
            // keeps the previous item's highlight.
            TextView tvItem = (TextView) convertView;
            if (convertView == null) {
                tvItem = new TextView(context);
                ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 28));
                tvItem.setLayoutParams(lps);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setTextSize(13);
            }
            IAddess iAddess = addesses.get(position);
            tvItem.setText(iAddess.getName());
            // The selected row is drawn in red and all other rows in dark gray.
            if (iAddess.getId() == id) {
                tvItem.setTextColor(Color.parseColor("#cc0000"));
            } else {
                tvItem.setTextColor(Color.parseColor("#454545"));
            }
            return tvItem;
        }
    }


    /**
     * Receives the chosen names and ids when a district is tapped.
     */
    public interface ChoiceBack {
        void onChoice(String strProvince, String strCity, String strArea, int provinceId, int cityId, int areaId);
    }

    /**
     * Collects the preselected ids and opens the dialog; each id defaults to -1, meaning nothing
     * is preselected.
     */
    public static class Builder {
        private int cProvinces = -1;
        private int cCtiy = -1;
        private int cArea = -1;
        private List<IAddess> cties;
        public Builder(List<IAddess> cties) {
            this.cties = cties;
        }

        /**
         * 设置选择的值等
         */
        public Builder setChoiceData(int cProvinces, int cCtiy, int cArea) {
            this.cProvinces = cProvinces;
            this.cCtiy = cCtiy;
            this.cArea = cArea;
            return this;
        }


        /**
         * 展示dialog
         */
        public void show(FragmentManager manager, ChoiceBack choiceBack) {
            // The ids and callback are written straight into the new fragment's fields before
            // show, so they are in place by the time onCreateView calls initData.
            AddressChoiceDiaLog addessDialog = new AddressChoiceDiaLog();
            addessDialog.provinceId = cProvinces;
            addessDialog.cityId = cCtiy;
            addessDialog.areaId = cArea;
            addessDialog.choiceBack = choiceBack;
            addessDialog.show(manager, "地址选择对话框");
        }


    }


    /**
     * 展示的对象
     */
    public interface IAddess {
        /**
         * An item's id is matched against the selected ids for highlighting, scrolling and labels,
         * and its name is what the rows show and the callback reports.
         */
        int getId();

        String getName();
    }
}
