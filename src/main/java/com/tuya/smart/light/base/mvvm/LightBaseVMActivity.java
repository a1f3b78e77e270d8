package com.tuya.smart.light.base.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.scene.lighting.R;

/**
 * The lighting pages: the page's layout, its view model made once, and the toolbar of the layout
 * (R.id.toolbar) as the action bar.
 */
public abstract class LightBaseVMActivity<VM extends LightBaseViewModel> extends AppCompatActivity {

    private VM viewModel;
    protected Toolbar mToolBar;

    protected abstract int getLayoutId();

    protected abstract VM createViewModel();

    /** Runs once the layout is set and the view model made. */
    protected abstract void initialize(Bundle savedInstanceState);

    /** The page's name in the usage statistics. */
    public abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewModel = createViewModel();
        initialize(savedInstanceState);
    }

    public VM getViewModel() {
        return viewModel;
    }

    protected void initToolbar() {
        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
    }

    /** A back arrow at the toolbar's start, which acts as the back key. */
    protected void setDisplayHomeAsUpEnabled() {
        mToolBar.setNavigationIcon(R.drawable.light_scene_icon_back);
        mToolBar.setNavigationContentDescription(R.string.back);
        mToolBar.setNavigationOnClickListener((View v) -> onBackPressed());
    }

    protected void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(color);
    }
}
