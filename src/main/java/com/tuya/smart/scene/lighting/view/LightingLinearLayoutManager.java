package com.tuya.smart.scene.lighting.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The vertical list of the scene's lights; rows change height as their sliders show, so no predictive animations. */
public class LightingLinearLayoutManager extends LinearLayoutManager {

    public LightingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
