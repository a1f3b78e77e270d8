/*
 * Moves several lights' values together with one slider. The slider stands at the highest value in
 * the list, and a drag shifts every light by the same amount, clamped to 0 and the slider's
 * maximum. setProgressList fills the list and setSingleProgress updates one light from outside;
 * both redraw the range text and the thumb through showRange. The listener hears each drag step,
 * the end of each touch and each close.
 */
package com.tuya.smart.scene.lighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.light.scene.view.data.LightProgressData;
import com.tuya.smart.scene.lighting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One slider for selected lights of different values: it stands at the highest, and moving it moves
 * every light's value by as much, each kept within the range; the range is shown as low-high.
 */
public class LightRangePanel extends LinearLayout {

    public interface OnLightRangePanelListener {
        void onRangeChanged(List<LightProgressData> progressData);

        void onRangeStop(List<LightProgressData> progressData);

        void onClose();
    }

    private final TextView title;
    private final TextView range;
    private final SeekBar slider;
    /**
     * Holds the caller's LightProgressData objects themselves, so a progress set here changes them
     * for the caller too; the listener is handed this same list.
     */
    private final List<LightProgressData> progressList = new ArrayList<>();
    private OnLightRangePanelListener listener;

    public LightRangePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.light_scene_layout_range_panel, this);
        title = findViewById(R.id.tv_range_title);
        range = findViewById(R.id.tv_range);
        slider = findViewById(R.id.sb_range);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    // The thumb sits at the highest value, so the drag's distance from it is the
                    // shift. With maximum 100 and lights at 30 and 60, dragging to 80 gives shift
                    // 20 and values 50 and 80. Dragging to 20 gives shift -40, so 30 clamps to 0
                    // and 60 becomes 20; a later drag up keeps that new spacing.
                    int shift = value - highest();
                    for (LightProgressData data : progressList) {
                        data.setProgress(Math.max(0, Math.min(slider.getMax(), data.getProgress() + shift)));
                    }
                    showRange();
                    if (listener != null) {
                        listener.onRangeChanged(progressList);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onRangeStop(progressList);
                }
            }
        });
        findViewById(R.id.tv_range_close).setOnClickListener(v -> close());
    }

    public void setOnLightRangePanelListener(OnLightRangePanelListener listener) {
        this.listener = listener;
    }

    public void showWorkMode(LightSceneEditMode mode) {
        title.setText(mode == LightSceneEditMode.TEMP ? R.string.ty_light_scene_mode_temp
                : mode == LightSceneEditMode.COLOUR ? R.string.ty_light_scene_mode_colour : R.string.ty_light_scene_mode_bright);
        // Only the maximum changes and values already in the list keep their numbers; a highest
        // value above 100 puts the thumb at the end, as a SeekBar clamps progress to its maximum.
        slider.setMax(mode == LightSceneEditMode.COLOUR ? 360 : 100);
    }

    public void setProgressList(List<LightProgressData> list) {
        progressList.clear();
        progressList.addAll(list);
        showRange();
    }

    /** A light's own slider moved: the panel follows it. */
    public void setSingleProgress(String deviceId, int progress, boolean isUP) {
        for (LightProgressData data : progressList) {
            if (data.getDeviceId().equals(deviceId)) {
                data.setProgress(progress);
            }
        }
        showRange();
    }

    private int highest() {
        // Starts at 0, so an empty list gives 0 and the range reads 0-0.
        int highest = 0;
        for (LightProgressData data : progressList) {
            highest = Math.max(highest, data.getProgress());
        }
        return highest;
    }

    private void showRange() {
        int lowest = highest();
        for (LightProgressData data : progressList) {
            lowest = Math.min(lowest, data.getProgress());
        }
        range.setText(lowest + "-" + highest());
        // Set from code, this reports fromUser false, so the change listener skips it and no shift
        // is applied twice.
        slider.setProgress(highest());
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        // The close button and a call from code both reach onClose here; open notifies nobody.
        setVisibility(GONE);
        if (listener != null) {
            listener.onClose();
        }
    }
}
