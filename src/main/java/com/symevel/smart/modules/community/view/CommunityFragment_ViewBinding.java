/*
 * Attaches CommunityFragment's annotated fields and click handlers to the views in its layout
 * through ButterKnife, and undoes this on unbind. The constructor looks up each required view in
 * source and stores it on the target; four clickable views get a DebouncingOnClickListener that
 * forwards to onclickView or setHomeLocation, and each of these views is kept in a field of its
 * own so its listener can be removed later. unbind nulls every bound field and listener and clears
 * target, so a second call throws.
 */
package com.symevel.smart.modules.community.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.symevel.smart.R;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind checks it to catch a repeated
     * call.
     */
    private CommunityFragment target;

    private View view7f0a0c42;
    private View view7f0a0629;
    private View view7f0a0613;
    private View allServicesView;

    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and its message names the
        // field and method given in the description string.
        view = Utils.findRequiredView(source, R.id.tv_family_name, "field 'mTvFamilyName' and method 'onclickView'");
        target.mTvFamilyName = Utils.castView(view, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
        view7f0a0c42 = view;
        // The debouncing listener ignores clicks that come in quick succession before forwarding
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.commandFunctionsRv = Utils.findRequiredViewAsType(source, R.id.rv_command_functions, "field 'commandFunctionsRv'", RecyclerView.class);
        target.locationWeatherTv = Utils.findRequiredViewAsType(source, R.id.tv_location_weather, "field 'locationWeatherTv'", TextView.class);
        // The weather layout is both a bound field and a click target for setHomeLocation.
        view = Utils.findRequiredView(source, R.id.layout_weather, "field 'weatherLayout' and method 'setHomeLocation'");
        target.weatherLayout = Utils.castView(view, R.id.layout_weather, "field 'weatherLayout'", ConstraintLayout.class);
        view7f0a0629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHomeLocation(p0);
            }
        });
        target.humidityTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_humidity, "field 'humidityTv'", TextView.class);
        target.qualityWeatherTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_quality, "field 'qualityWeatherTv'", TextView.class);
        target.pmTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_pm, "field 'pmTv'", TextView.class);
        target.networkErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'networkErrorTv'", TextView.class);
        target.welcomeBackTv = Utils.findRequiredViewAsType(source, R.id.tv_welcome_back, "field 'welcomeBackTv'", TextView.class);
        target.welcomeBackTipTv = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tip, "field 'welcomeBackTipTv'", TextView.class);
        target.qualityWeatherIv = Utils.findRequiredViewAsType(source, R.id.iv_weather_quality, "field 'qualityWeatherIv'", ImageView.class);
        target.humidityWeatherIv = Utils.findRequiredViewAsType(source, R.id.iv_weather_humidity, "field 'humidityWeatherIv'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.handbookIv = Utils.findRequiredViewAsType(source, R.id.iv_app_handbook, "field 'handbookIv'", ImageView.class);
        // The handbook layout and the all-services link have no field on the fragment; their views
        // are kept here only so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.layout_app_handbook, "method 'onclickView'");
        view7f0a0613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_services, "method 'onclickView'");
        allServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFamilyName = null;
        target.mBanner = null;
        target.commandFunctionsRv = null;
        target.locationWeatherTv = null;
        target.weatherLayout = null;
        target.humidityTv = null;
        target.qualityWeatherTv = null;
        target.pmTv = null;
        target.networkErrorTv = null;
        target.welcomeBackTv = null;
        target.welcomeBackTipTv = null;
        target.qualityWeatherIv = null;
        target.humidityWeatherIv = null;
        target.appBarLayout = null;
        target.handbookIv = null;

        // Each listener refers to the fragment, so removing them means the views no longer hold it
        // after unbinding.
        view7f0a0c42.setOnClickListener(null);
        view7f0a0c42 = null;
        view7f0a0629.setOnClickListener(null);
        view7f0a0629 = null;
        view7f0a0613.setOnClickListener(null);
        view7f0a0613 = null;
        allServicesView.setOnClickListener(null);
        allServicesView = null;
    }
}
