/*
 * Drives the community tab: a header that shows either weather or a welcome prompt, an
 * auto-playing video banner, and a four-column grid of common functions. initView registers with
 * EventBus, builds the banner and the grid, then shows the current home's name, which also starts
 * the presenter's weather and service requests; onDestroy unregisters. The presenter answers
 * through getWeather, withoutWeather, withoutFamily and getParkServiceList, which resize the app
 * bar and swap which header views are visible. Weather is requested again when the fragment
 * becomes visible or unhidden, on a weather refresh event and when the network is reported lost,
 * while the service list is requested again on every resume.
 */
package com.symevel.smart.modules.community.view;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.NetworkErrorEvent;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.DisplayUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.ParkServiceManager;
import com.symevel.smart.modules.community.contract.CommunityContract;
import com.symevel.smart.modules.community.model.WeatherBean;
import com.symevel.smart.modules.community.presenter.CommunityPresenterImpl;
import com.symevel.smart.modules.family.view.CityLocationSelectActivity;
import com.symevel.smart.modules.family.view.FamilyActivity;
import com.symevel.smart.modules.mine.H5Activity;
import com.symevel.smart.modules.service.adapter.CommanFunctionAdapter;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.model.ParkServiceModel;
import com.symevel.smart.modules.service.view.AllServicesActivity;
import com.symevel.smart.modules.video.VideoPlayActivity;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.GlideImageLoader;
import com.symevel.smart.widgets.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 小区页面
 */
public class CommunityFragment extends BaseFragment<CommunityPresenterImpl> implements CommunityContract.View,  SwipeRefreshLayout.OnRefreshListener, OnBannerListener {

    /**
     * Bound by CommunityFragment_ViewBinding and set back to null on unbind, so these views can be
     * used only while the binding is in place.
     */
    @BindView(R.id.layout_weather)
    ConstraintLayout weatherLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_family_name)
    TextView mTvFamilyName;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_command_functions)
    RecyclerView commandFunctionsRv;
    @BindView(R.id.tv_location_weather)
    TextView locationWeatherTv;
    @BindView(R.id.tv_weather_humidity)
    TextView humidityTv;
    @BindView(R.id.tv_weather_quality)
    TextView qualityWeatherTv;
    @BindView(R.id.tv_weather_pm)
    TextView pmTv;
    @BindView(R.id.tv_network_error)
    TextView networkErrorTv;
    @BindView(R.id.tv_welcome_back)
    TextView welcomeBackTv;
    @BindView(R.id.tv_welcome_tip)
    TextView welcomeBackTipTv;
    @BindView(R.id.iv_weather_quality)
    ImageView qualityWeatherIv;
    @BindView(R.id.iv_weather_humidity)
    ImageView humidityWeatherIv;
    @BindView(R.id.iv_app_handbook)
    ImageView handbookIv;

    /**
     * Built on mParkServiceList; its item click listener reads that same list by position, so the
     * list must match what the grid shows.
     */
    private CommanFunctionAdapter commanFunctionAdapter;
    /**
     * Holds the local H5 services first, then the added park services; getParkServiceList rebuilds
     * it in place.
     */
    private List<ParkService> mParkServiceList;
    /**
     * Handles grid item clicks; created in initView before the grid is set up.
     */
    private ParkServiceManager mParkServiceManager;


    /**
     * Each call returns a new, unattached fragment.
     */
    public static CommunityFragment getInstance() {

        return new CommunityFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mParkServiceManager = new ParkServiceManager();
        // A NetworkErrorEvent already posted as sticky is delivered during this registration, so
        // the network handler can run before the steps below.
        EventBus.getDefault().register(this);
        initBanner();
        initCommandFunctions();
        // Runs last because it can start the presenter's requests, and their results need the grid
        // built just above.
        setTvFamilyName();

        // Rounds the handbook image with a 20 px radius, the same radius as the banner outline.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(this).load(R.drawable.iv_app_handbook).apply(options).into(handbookIv);

    }


    @Override
    protected CommunityPresenterImpl createPresenter() {
        return new CommunityPresenterImpl(this);
    }


    /**
     * The generated binding routes the family name, handbook layout and all-services link clicks here.
     */
    @OnClick({R.id.tv_family_name, R.id.layout_app_handbook, R.id.tv_all_services})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.tv_family_name:
                DialogUtils.showFamilyDialog(getContext());
                break;

            case R.id.layout_app_handbook:
                // Opens H5Activity with a fixed title and page address.
                startActivity(H5Activity.getInstance(getContext(), "示例生活APP使用说明","https://mp.weixin.qq.com/s/LwUbf9L8639Fiyn2eFYdPg"));
                break;

            case R.id.tv_all_services:
                startActivity(new Intent(getContext(), AllServicesActivity.class));
                break;



        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The common functions may have changed on the all-services page.
        if (mPresenter != null) {
            mPresenter.getParkServiceList();
        }

        // The list request above is sent whether or not there is a network; this check only sets
        // the error text as it stands at resume time.
        if (!CommonUtil.hasNetWork(getContext())) {
            networkErrorTv.setVisibility(View.VISIBLE);
            return;
        } else {
            networkErrorTv.setVisibility(View.GONE);
        }


    }


    @Override
    public void showTipMsg(String msg) {
        // Shows the toast only while the fragment is both marked visible and resumed, so a hidden
        // tab shows nothing.
        if (getUserVisibleHint() && isResumed()) {
            showEmptyToast(msg);
        }
    }


    /**
     * Swipe refresh and visibility changes request only the weather, not the service list.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getWeather();
        }
    }

    @Override
    public void initCommandFunctions() {
        mParkServiceList = new ArrayList<>();

        // Starts with the local H5 services alone; the added park services are appended later by
        // getParkServiceList.
        mParkServiceList.addAll(ParkServiceModel.getInstance().getAllH5Services());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Both decorations stay attached, and RecyclerView adds up their offsets: a fixed 5 px one
        // and one converted from 10 dp and 1 dp.
        commandFunctionsRv.addItemDecoration(new SpaceItemDecoration(5, 0));
        commandFunctionsRv.setLayoutManager(gridLayoutManager);
        commandFunctionsRv.addItemDecoration(new SpaceItemDecoration(CommonUtil.convertDIP2PX(getActivity(), 10),
                CommonUtil.convertDIP2PX(getActivity(), 1)));
        commanFunctionAdapter = new CommanFunctionAdapter(mParkServiceList);
        commandFunctionsRv.setAdapter(commanFunctionAdapter);

        commanFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads mParkServiceList at the clicked position rather than asking the adapter.
                ParkService parkService = mParkServiceList.get(position);
                mParkServiceManager.dealH5ServiceClick(getActivity(), parkService);
            }
        });

    }


    @Override
    public void initBanner() {
        // imageList, titles and urlList each get four entries in the same order, because
        // OnBannerClick uses one position to index titles and urlList.
        List<Integer> imageList = new ArrayList<>();
        titles = new ArrayList<>();
        imageList.add(R.drawable.iv_banner1);
        imageList.add(R.drawable.iv_banner2);
        imageList.add(R.drawable.iv_banner3);
        imageList.add(R.drawable.iv_banner4);


        titles.add("空调");
        titles.add("新风设备");
        titles.add("空气质量传感器");
        titles.add("示例智慧屏");
        urlList = new ArrayList<>();
        urlList.add("http://media.example/app/app_publicity.mp4");
        urlList.add("http://media.example/app/RealPadmini.mp4");
        urlList.add("http://media.example/app/lock.mp4");
        urlList.add("http://media.example/app/aricondition.mp4");


        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.BackgroundToForeground);
        // Each slide stays 3000 ms before auto-play moves on.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setBannerStyle(1);
        mBanner.setBannerTitles(titles);
        mBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {

                // Clips the banner to a rounded rectangle of the view's size with a 20 px radius;
                // setClipToOutline below makes the clip apply.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);

            }
        });
        mBanner.setClipToOutline(true);
        //设置图片集合
        mBanner.setImages(imageList).setOnBannerListener(this).start();
    }

    @Override
    public void getWeather(WeatherBean weatherBean) {
        // Grows the app bar to three tenths of the screen height, e.g. a 2000 px screen gives 600
        // px, and shows the weather views in place of the welcome text.
        int screenHeight = DisplayUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams appBarLayoutParams = appBarLayout.getLayoutParams();
        appBarLayoutParams.height = screenHeight * 3 / 10;
        appBarLayout.setLayoutParams(appBarLayoutParams);

        welcomeBackTv.setVisibility(View.GONE);
        welcomeBackTipTv.setVisibility(View.GONE);
        humidityTv.setVisibility(View.VISIBLE);
        pmTv.setVisibility(View.VISIBLE);
        humidityWeatherIv.setVisibility(View.VISIBLE);
        qualityWeatherIv.setVisibility(View.VISIBLE);
        locationWeatherTv.setVisibility(View.VISIBLE);
        qualityWeatherTv.setVisibility(View.VISIBLE);

        // Picks the background from the first resource string the condition text contains, checked
        // in the order sun, cloudy, rain, snow; a condition that matches none falls back to the
        // sun image.
        if (weatherBean.getCondition().contains(getString(R.string.sun))) {
            weatherLayout.setBackgroundResource(R.drawable.iv_weather_sun);
        } else if (weatherBean.getCondition().contains(getString(R.string.cloudy))) {
            weatherLayout.setBackgroundResource(R.drawable.iv_weather_cloudy);
        } else if (weatherBean.getCondition().contains(getString(R.string.rain))) {
            weatherLayout.setBackgroundResource(R.drawable.iv_weather_rain);

        } else if (weatherBean.getCondition().contains(getString(R.string.snow))) {
            weatherLayout.setBackgroundResource(R.drawable.iv_weather_snow);
        } else {
            weatherLayout.setBackgroundResource(R.drawable.iv_weather_sun);
        }

        // The home is read again because the city name comes from it; if it is gone when the
        // result arrives, the header switches to the no-family state even though the weather views
        // were just made visible.
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        if (home == null) {
            withoutFamily();
            return;
        }

        // Formats the city name, condition and temperature into one line with the weather string
        // resource.
        locationWeatherTv.setText(String.format(getString(R.string.weather), GlobalDataManager.getInstance().getCityName(home.getGeoName()), weatherBean.getCondition(), weatherBean.getTemp()));
        humidityTv.setText(String.format(getString(R.string.weatherHumidity), weatherBean.getHumidity()));
        qualityWeatherTv.setText(weatherBean.getTips());
        pmTv.setText(String.format(getString(R.string.weatherPM25), weatherBean.getPm25()));
    }

    @Override
    public void getParkServiceList(List<ParkService> parkServiceList) {
        // Rebuilt in place with the H5 services first and then the services from the presenter, so
        // the order is fixed and an item in both lists appears twice.
        if (mParkServiceList == null) {
            mParkServiceList = new ArrayList<>();
        }
        mParkServiceList.clear();
        mParkServiceList.addAll(ParkServiceModel.getInstance().getAllH5Services());
        mParkServiceList.addAll(parkServiceList);
        commanFunctionAdapter.setNewData(mParkServiceList);
    }


    @OnClick({R.id.layout_weather})
    public void setHomeLocation(View view) {
        // Without a home the tap opens family management.
        if (GlobalDataManager.getInstance().getCurrentHome() == null) {
            startActivity(FamilyActivity.buildIntent(getContext()));
            return;
        }

        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // A member cannot set the location; any other role goes on.
        if (EnumConstants.RoleType.MEMBER.toString().equals(home.getRoleType())) {
            showEmptyToast(getString(R.string.settingLocationTip), CustomerToast.ToastType.Fail);
            return;
        }

        // The city picker opens only when the home has no geo name yet; with one set, the tap does
        // nothing. The result goes to the hosting activity under request code 10001, not to this
        // fragment.
        if (TextUtils.isEmpty(home.getGeoName())) {
            Intent intent = CityLocationSelectActivity.buildIntent(getActivity());
            getActivity().startActivityForResult(intent, 10001);
        }


    }

    @Override
    public void withoutWeather() {
        // Shrinks the app bar to a fifth of the screen height, e.g. a 2000 px screen gives 400 px,
        // hides the weather views and shows the welcome-back text with its tip.
        weatherLayout.setBackgroundResource(R.drawable.bg_community_without_family);
        int screenHeight = DisplayUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams appBarLayoutParams = appBarLayout.getLayoutParams();
        appBarLayoutParams.height = screenHeight / 5;
        appBarLayout.setLayoutParams(appBarLayoutParams);

        humidityTv.setVisibility(View.GONE);
        pmTv.setVisibility(View.GONE);
        locationWeatherTv.setVisibility(View.GONE);
        qualityWeatherTv.setVisibility(View.GONE);
        humidityWeatherIv.setVisibility(View.GONE);
        qualityWeatherIv.setVisibility(View.GONE);

        welcomeBackTv.setVisibility(View.VISIBLE);
        welcomeBackTv.setText(getString(R.string.welcomeBack));
        welcomeBackTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void withoutFamily() {
        // Same layout as withoutWeather, but the text asks the user to create or join a family and
        // the tip stays hidden.
        weatherLayout.setBackgroundResource(R.drawable.bg_community_without_family);
        int screenHeight = DisplayUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams appBarLayoutParams = appBarLayout.getLayoutParams();
        appBarLayoutParams.height = screenHeight / 5;
        appBarLayout.setLayoutParams(appBarLayoutParams);

        humidityTv.setVisibility(View.GONE);
        pmTv.setVisibility(View.GONE);
        locationWeatherTv.setVisibility(View.GONE);
        qualityWeatherTv.setVisibility(View.GONE);
        humidityWeatherIv.setVisibility(View.GONE);
        qualityWeatherIv.setVisibility(View.GONE);

        welcomeBackTv.setVisibility(View.VISIBLE);
        welcomeBackTv.setText(getString(R.string.createOrJoinFamily));
        welcomeBackTipTv.setVisibility(View.GONE);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 用于Fragment切换
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 用于ViewPager的fragment切换
        if (isVisibleToUser) {
            onRefresh();
        }
    }


    /**
     * Filled in initBanner and read by banner position in OnBannerClick.
     */
    private List<String> titles;
    private List<String> urlList;

    @Override
    public void OnBannerClick(int position) {
        // The clicked position picks the same index from both lists, so their order must match the
        // images.
        String url = urlList.get(position);
        String title = titles.get(position);
        startActivity(VideoPlayActivity.buildIntent(getActivity(), title, url));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectFamily(FamilyEvent event) {
        // Only SELECT actions update the name, and that also requests weather and services again.
        if (event.getAction() == EnumConstants.ActionType.SELECT) {
            setTvFamilyName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(RefreshEvent event) {
        // Other refresh types are ignored.
        if (event.getRefreshType() == RefreshEvent.RefreshType.RefreshWeather) {
            mPresenter.getWeather();
        }
    }


    /**
     * 更新网络状态
     *
     * @param networkErrorEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void networkEvent(NetworkErrorEvent networkErrorEvent) {
        // A connected event hides the error text as INVISIBLE, keeping its space, while onResume
        // uses GONE; a disconnected event shows it and requests the weather again.
        if (networkErrorEvent.isConnected) {
            networkErrorTv.setVisibility(View.INVISIBLE);
        } else {
            networkErrorTv.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }


    private void setTvFamilyName() {
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // With a home, shows its name and starts both requests; without one, shows the no-family
        // text and header.
        if (home != null) {
            mTvFamilyName.setText(home.getHomeName());
            mPresenter.getWeather();
            mPresenter.getParkServiceList();
        } else {
            mTvFamilyName.setText(getString(R.string.withoutFamily));
            withoutFamily();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }


}
