/*
 * Plays a video whose title and address arrive as Intent extras built by buildIntent. initView
 * sets a white toolbar title and back icon, attaches a MediaController and starts the VideoView on
 * the address. onDestroy stops playback. The screen has no presenter.
 */
package com.symevel.smart.modules.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.symevel.business.constants.MyColor;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Plays a video from its address, with the title in the toolbar.
 */
public class VideoPlayActivity extends BaseActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * The keys TITLE and URL are the ones initView reads back.
     */
    public static Intent buildIntent(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        // No presenter; the screen only plays the given address.
        return null;
    }

    @Override
    public void initView() {
        toolBar.setCenterText(getIntent().getStringExtra(TITLE));
        toolBar.setCenterTextColor(MyColor.white);
        toolBar.setLeftItemImage(R.drawable.icon_back_white);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
        // When start comes before the stream is prepared, VideoView begins playing once
        // preparation finishes.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player after the base class's teardown.
        videoView.stopPlayback();
    }
}
