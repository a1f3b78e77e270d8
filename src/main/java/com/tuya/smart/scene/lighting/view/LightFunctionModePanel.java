/*
 * A bar of four mode views inflated from one layout. Each tap is forwarded to the listener, and
 * showWorkMode decides which of the four appear. open and close show or hide the whole bar and
 * leave each mode's own visibility as it was, so showWorkMode and open can run in either order.
 */
package com.tuya.smart.scene.lighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.scene.lighting.R;

import java.util.List;

/** The bar of what can be set on the selected lights: brightness, temperature, colour, situation. */
public class LightFunctionModePanel extends LinearLayout {

    /**
     * Each method answers one view's tap; with no listener set, taps do nothing.
     */
    public interface OnLightFunctionPanelListener {
        void onBight();

        void onTemp();

        void onColour();

        void onScene();
    }

    private final View bright;
    private final View temp;
    private final View colour;
    private final View scene;
    private OnLightFunctionPanelListener listener;

    public LightFunctionModePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this bar as the root, so the four views found below are its children.
        LayoutInflater.from(context).inflate(R.layout.light_scene_layout_mode_panel, this);
        bright = findViewById(R.id.tv_mode_bright);
        temp = findViewById(R.id.tv_mode_temp);
        colour = findViewById(R.id.tv_mode_colour);
        scene = findViewById(R.id.tv_mode_scene);
        bright.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBight();
            }
        });
        temp.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTemp();
            }
        });
        colour.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColour();
            }
        });
        scene.setOnClickListener(v -> {
            if (listener != null) {
                listener.onScene();
            }
        });
    }

    public void setOnLightFunctionPanelListener(OnLightFunctionPanelListener listener) {
        this.listener = listener;
    }

    /** Shows the modes given alone. */
    public void showWorkMode(List<LightSceneEditMode> modes) {
        // A mode missing from the list is hidden rather than disabled; an empty list hides all
        // four views, while the bar itself stays as open or close left it.
        bright.setVisibility(modes.contains(LightSceneEditMode.BRIGHT) ? VISIBLE : GONE);
        temp.setVisibility(modes.contains(LightSceneEditMode.TEMP) ? VISIBLE : GONE);
        colour.setVisibility(modes.contains(LightSceneEditMode.COLOUR) ? VISIBLE : GONE);
        scene.setVisibility(modes.contains(LightSceneEditMode.SCENE) ? VISIBLE : GONE);
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
