/*
 * Marks one of three step labels by colour and selected state.
 */
package com.tuya.smart.scene.lighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.scene.lighting.R;

/** The three steps of making a scene (room, lights, name), the present one marked. */
public class SceneStepLayout extends LinearLayout {
    /**
     * Indexes 0 to 2 hold the room, light and name labels, filled in that order by the
     * constructor.
     */
    private final TextView[] steps = new TextView[3];

    public SceneStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.light_scene_layout_steps, this);
        steps[0] = findViewById(R.id.tv_step_room);
        steps[1] = findViewById(R.id.tv_step_light);
        steps[2] = findViewById(R.id.tv_step_name);
    }

    /** step 1 to 3. */
    public void showStep(int step) {
        // Step is 1-based: step 2 marks index 1 only, and a step outside 1 to 3 leaves every label
        // in the weak colour and unselected.
        for (int i = 0; i < steps.length; i++) {
            steps[i].setTextColor(ContextCompat.getColor(getContext(), i + 1 == step ? R.color.light_scene_accent : R.color.light_scene_text_weak));
            steps[i].setSelected(i + 1 == step);
        }
    }
}
