/*
 * Lets the user pick a city and returns it to the caller with result code 10001. City groups are
 * read from city.json, and each group is followed by its cities in one flat list that feeds the
 * main list. The groups alone feed the side index bar. Cities whose getT() value appears in the
 * cityArray resource fill a four-column grid of frequent cities. Tapping an index letter scrolls
 * to its group, and typing in the search box swaps the list for matching cities. Tapping a city in
 * either list ends the activity with that city.
 */
package com.symevel.smart.modules.family.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.JsonUtils;
import com.symevel.smart.MyApplication;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.modules.family.adapter.CityAdapter;
import com.symevel.smart.modules.family.model.CityBean;
import com.symevel.smart.modules.scene.adapter.TextViewAdapter;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择城市
 */
public class CityLocationSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Builds a plain intent with no extras; the chosen city comes back in the result intent under
     * the simple class name of CityBean.City.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, CityLocationSelectActivity.class);
    }

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    @BindView(R.id.et_search)
    EditText searchEt;

    @BindView(R.id.rv_frequency_city)
    RecyclerView frequencyCityRv;

    /**
     * 城市数据
     */
    private List<MultiItemEntity> itemEntityList;

    /**
     * 索引数据
     */
    private List<BaseIndexPinyinBean> mSourceDataList;

    /**
     * 城市adapter
     */
    private CityAdapter mAdapter;

    /**
     * 常用城市
     */
    private List<ListItem> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_city;
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    public void initView() {
        toolBar.setCenterText(getString(R.string.selectCity));
        // initCityData must run first, because the list adapter, the index bar and the
        // frequent-city grid below are all handed the lists it fills.
        initCityData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                colorResId(R.color.lineColor).margin(CommonUtil.convertDIP2PX(this, 2)).build());

        mAdapter = new CityAdapter(itemEntityList);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mSourceDataList)//设置数据
                .setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
                    @Override
                    public void onIndexPressed(int index, final String text) {
                        // The pressed letter appears in the hint view, and the task posted for 500
                        // ms later hides it again, so each press shows the hint for about half a
                        // second.
                        mTvSideBarHint.setVisibility(View.VISIBLE);
                        mTvSideBarHint.setText(text);
                        //延迟隐藏悬浮窗标题
                        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvSideBarHint.setVisibility(View.INVISIBLE);
                                mTvSideBarHint.setText(text);
                            }
                        }, 500);

                        //RecyclerView自动滚动到首字母的位置
                        List<MultiItemEntity> list = itemEntityList;
                        // Scans the full list, not the adapter data, for the first group header
                        // whose letter equals the pressed text. City entries are skipped, and if
                        // no group has that letter nothing scrolls.
                        for (int i = 0; i < list.size(); i++) {
                            MultiItemEntity entity = list.get(i);
                            if (entity instanceof CityBean) {
                                if (((CityBean) entity).getLetter().equals(text)) {
                                    // SNAP_TO_START lines the header up with the top of the list,
                                    // instead of scrolling the least distance needed to make it
                                    // visible.
                                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(CityLocationSelectActivity.this) {
                                        @Override
                                        protected int getVerticalSnapPreference() {
                                            return SNAP_TO_START;
                                        }
                                        //SNAP_TO_END:  you want the bottom of your view to line up with the bottom of his parent.
                                        //SNAP_TO_ANY: you want to scroll the least amount possible to make the child visible.

                                        @Override
                                        protected int getHorizontalSnapPreference() {
                                            return SNAP_TO_START;
                                        }

                                    };
                                    smoothScroller.setTargetPosition(i);
                                    layoutManager.startSmoothScroll(smoothScroller);
                                    //或者
                                    layoutManager.scrollToPosition(i);

                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onMotionEventEnd() {

                    }
                });

        // 设置热门城市
        TextViewAdapter textAdapter = new TextViewAdapter(cityList);
        frequencyCityRv.setLayoutManager(new GridLayoutManager(this, 4));
        frequencyCityRv.addItemDecoration(new SpaceItemDecoration(20, 0));
        frequencyCityRv.setAdapter(textAdapter);

        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid adapter was built on cityList, so the tapped position indexes cityList
                // directly; each entry carries its CityBean.City as the item set in initCityData.
                ListItem item = cityList.get(position);
                CityBean.City city = (CityBean.City) item.getItem();

                Intent intent = getIntent();
                intent.putExtra(CityBean.City.class.getSimpleName(), city);
                // Uses the same result code and extra key as onItemClick, so the caller reads a
                // choice from either list the same way.
                setResult(10001, intent);
                finish();
            }
        });

        /**设置搜索监听*/
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String query = s.toString();
                // An empty query restores the full list, group headers included.
                if (TextUtils.isEmpty(query)) {
                    mAdapter.setNewData(itemEntityList);
                } else {
                    // cityList 中是城市信息, itemEntityList 中有索引信息
                    List<MultiItemEntity> list = new ArrayList<>();
                    for (MultiItemEntity item : itemEntityList) {
                        // Only City entries are tested, so group headers drop out of the filtered
                        // list. The match is a case-sensitive substring test on getT(): a query
                        // "an" keeps every city whose value contains "an".
                        if (item instanceof CityBean.City) {
                            CityBean.City city = (CityBean.City) item;
                            if (city.getT().contains(query)) {
                                list.add(city);
                            }
                        }
                    }
                    // setNewData replaces what the adapter shows, which is why onItemClick reads
                    // positions from the adapter's data rather than from itemEntityList.
                    mAdapter.setNewData(list);
                }
            }
        };
        /*设置搜索监听*/
        searchEt.addTextChangedListener(watcher);
    }

    /**
     * Builds the three lists in one pass over the parsed groups. Each group is appended to
     * itemEntityList and mSourceDataList, and its cities then follow it in itemEntityList. For two
     * groups with two cities each, itemEntityList holds six entries in the order group, city,
     * city, group, city, city, and mSourceDataList holds two.
     */
    private void initCityData() {
        itemEntityList = new ArrayList<>();
        mSourceDataList = new ArrayList<>();
        cityList = new ArrayList<>();
        List<String> cities = Arrays.asList(getResources().getStringArray(R.array.cityArray));

        String json = JsonUtils.getJson("city.json", MyApplication.getInstance());
        List<CityBean> cityBeans = GsonUtils.parseJson(json, new TypeToken<List<CityBean>>() {
        }.getType());

        for (CityBean cityBean : cityBeans) {
            itemEntityList.add(cityBean);
            mSourceDataList.add(cityBean);
            List<CityBean.City> data = cityBean.getData();
            for (CityBean.City city : data) {
                itemEntityList.add(city);

                // A city counts as frequent only when its getT() value equals an array entry
                // exactly. The grid follows the order of city.json, not the order of the array.
                if (cities.contains(city.getT())) {
                    ListItem<CityBean.City> item = new ListItem<>(city.getT());
                    item.setItem(city);
                    cityList.add(item);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, so the position stays correct after a search has
        // replaced the list. Taps on group headers fall through and do nothing.
        MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
        if (entity instanceof CityBean.City) {
            CityBean.City city = (CityBean.City) entity;

            // Reuses the intent that started this activity as the result intent.
            Intent intent = getIntent();
            intent.putExtra(CityBean.City.class.getSimpleName(), city);
            setResult(10001, intent);
            finish();
        }
    }
}
