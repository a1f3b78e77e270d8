/*
 * Drives a main slider and a saturation slider that report together. One change listener serves
 * both bars and always passes both current values, whichever bar moved. showWorkMode sets the
 * title and a maximum of 360 in colour mode or 100 otherwise, and shows the saturation row only in
 * colour mode. setProgress and setSaturation place the thumbs without reaching the listener.
 */
package com.tuya.smart.scene.lighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.scene.lighting.R;

/**
 * One slider for all selected lights (brightness or temperature 0-100, hue 0-360), with a
 * saturation slider (0-100) in colour mode.
 */
public class LightSingleSlidePanel extends LinearLayout {

    public interface OnLightSingleSlidePanelListener {
        void onProgressChanged(int progress, int saturation);

        void onStopTrackingTouch(int progress, int saturation);

        void onClose();
    }

    private final TextView title;
    private final SeekBar progress;
    private final View saturationRow;
    private final SeekBar saturation;
    private OnLightSingleSlidePanelListener listener;

    public LightSingleSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.light_scene_layout_single_panel, this);
        title = findViewById(R.id.tv_single_title);
        progress = findViewById(R.id.sb_single_progress);
        saturationRow = findViewById(R.id.ll_saturation);
        saturation = findViewById(R.id.sb_single_saturation);
        SeekBar.OnSeekBarChangeListener slid = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only user drags are reported, so moves made from code through setProgress and
                // setSaturation stay silent.
                if (fromUser && listener != null) {
                    listener.onProgressChanged(progress.getProgress(), saturation.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires at the end of every touch, even one that left the bar where it was.
                if (listener != null) {
                    listener.onStopTrackingTouch(progress.getProgress(), saturation.getProgress());
                }
            }
        };
        progress.setOnSeekBarChangeListener(slid);
        saturation.setOnSeekBarChangeListener(slid);
        findViewById(R.id.tv_single_close).setOnClickListener(v -> close());
    }

    public void setOnLightFunctionPanelListener(OnLightSingleSlidePanelListener listener) {
        this.listener = listener;
    }

    public void showWorkMode(LightSceneEditMode mode) {
        title.setText(mode == LightSceneEditMode.TEMP ? R.string.ty_light_scene_mode_temp
                : mode == LightSceneEditMode.COLOUR ? R.string.ty_light_scene_mode_colour : R.string.ty_light_scene_mode_bright);
        // The saturation bar's maximum is not set here and keeps what the layout gives it.
        progress.setMax(mode == LightSceneEditMode.COLOUR ? 360 : 100);
        saturationRow.setVisibility(mode == LightSceneEditMode.COLOUR ? VISIBLE : GONE);
    }

    public void setProgress(int value) {
        progress.setProgress(value);
    }

    public void setSaturation(int value) {
        saturation.setProgress(value);
    }

    /**
     * Shows or hides the row whatever the mode; a later showWorkMode call sets it by mode again.
     */
    public void showSaturation() {
        saturationRow.setVisibility(VISIBLE);
    }

    public void hideSaturation() {
        saturationRow.setVisibility(GONE);
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onClose();
        }
    }
}
