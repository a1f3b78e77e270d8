/*
 * Offers two fixed settings for the light being edited. A tap builds a new FunctionData with the
 * switch code given to newInstance set on, and writes it onto the view model's selected action
 * item in place of any situation. It then asks the view model to preview that setting with
 * needSave true. mark selects whichever of the two views matches the last pick; reset clears the
 * pick, and getFunction returns it.
 */
package com.tuya.smart.scene.lighting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tuya.smart.light.base.mvvm.LightBaseVMActivity;
import com.tuya.smart.light.scene.view.data.FunctionData;
import com.tuya.smart.light.scene.view.utils.LightMathUtil;
import com.tuya.smart.light.scene.view.viewmodel.LightSceneCreateVM;
import com.tuya.smart.scene.lighting.R;
import com.tuya.smart.scene.lighting.model.LightingPreviewModel;

import java.util.HashMap;
import java.util.Map;

/** The situation panel's white and colour page: full white or full red, tried on the light and kept in the scene. */
public class LightingWhiteColorFragment extends Fragment {
    /**
     * Returned by getTitle as the page's title.
     */
    public static final String TITLE = "白光/彩光";
    private String switchLedType;
    private FunctionData function;
    private View white;
    private View colour;

    /**
     * switchLedType is the key that every pick sets to true.
     */
    public static LightingWhiteColorFragment newInstance(String switchLedType) {
        LightingWhiteColorFragment fragment = new LightingWhiteColorFragment();
        fragment.switchLedType = switchLedType;
        return fragment;
    }

    public String getTitle() {
        return TITLE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_lighting_fragment_white_colour, container, false);
        white = view.findViewById(R.id.tv_white);
        colour = view.findViewById(R.id.tv_colour);
        white.setOnClickListener(v -> pick(false));
        colour.setOnClickListener(v -> pick(true));
        mark();
        return view;
    }

    private void pick(boolean inColour) {
        // Each pick starts from an empty map, so nothing of the light's earlier setting carries
        // over.
        Map<String, Object> dps = new HashMap<>();
        dps.put(switchLedType, true);
        dps.put("work_mode", inColour ? "colour" : "white");
        if (inColour) {
            // toColourData(0, 1000, 1000) gives hue 0 at full saturation and value, written as
            // 000003e803e8.
            dps.put("colour_data", LightMathUtil.toColourData(0, 1000, 1000));
        } else {
            // White sets only brightness 1000, the top of the range; temperature is left out.
            dps.put("bright_value", 1000);
        }
        function = new FunctionData();
        function.setExecutorProperty(dps);
        function.setExtraProperty(new HashMap<>());
        mark();
        // Casts the host activity, so this page only works inside a LightBaseVMActivity whose view
        // model is a LightSceneCreateVM.
        LightSceneCreateVM viewModel = (LightSceneCreateVM) ((LightBaseVMActivity<?>) requireActivity()).getViewModel();
        // The light's row shows the setting kept, in place of a situation.
        if (viewModel.getMSelectActionItem() != null) {
            viewModel.getMSelectActionItem().setFunctionData(function);
            viewModel.getMSelectActionItem().setSituationDataBean(null);
        }
        // No situation goes into the preview, only the function, and needSave marks it as one the
        // scene keeps.
        viewModel.previewFunctions(new LightingPreviewModel(null, function, true));
    }

    /** The setting picked on this page, or null. */
    public FunctionData getFunction() {
        return function;
    }

    public void reset() {
        // Clears only this page's pick; the action item keeps what was written onto it.
        function = null;
        mark();
    }

    private void mark() {
        if (white != null) {
            // white and colour are both set in onCreateView, so checking white covers both.
            white.setSelected(function != null && "white".equals(function.getExecutorProperty().get("work_mode")));
            colour.setSelected(function != null && "colour".equals(function.getExecutorProperty().get("work_mode")));
        }
    }
}
