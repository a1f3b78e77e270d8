/*
 * Drives the scene editor's list of lights. setData fills the rows, and showHeader with a type
 * above 0 adds a header row at position 0, shifting every light row by one. Selection and slider
 * values live on the LightSceneActionItem objects themselves, so the adapter changes the caller's
 * items and refreshes the whole list after each change. Edits from the row controls and from
 * updateSingleProgress go to OnItemClickListener so the host can preview them; header edits go to
 * OnHeaderListener.
 */
package com.tuya.smart.light.scene.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.light.scene.view.data.LightProgressData;
import com.tuya.smart.light.scene.view.data.LightSceneActionItem;
import com.tuya.smart.scene.lighting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lights of a scene: a header with the scene's icon and name (1: shown, 2 and 3: editable), then
 * a row per light or group with its selection, on/off in the scene, its setting and, while a mode is
 * being edited, its own slider.
 */
public class LightSceneDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header view type only ever appears at position 0.
     */
    private static final int TYPE_HEADER = 0, TYPE_LIGHT = 1;

    public interface OnItemClickListener {
        void onSelectChanged();

        /** A row's own slider moved; isUP when it is let go. */
        void onProgressChanged(LightSceneEditMode mode, LightSceneActionItem actionItem, int progress, boolean isUP);

        /** One light's setting changed for good. */
        void onSinglePreview(LightSceneActionItem actionItem);

        /** The selected lights' setting changed for good. */
        void onListPreview(List<LightSceneActionItem> actionItem);
    }

    public interface OnHeaderListener {
        void onNameChanged(String name);

        void onIconClick();
    }

    private final Context context;
    private final List<LightSceneActionItem> data = new ArrayList<>();
    /**
     * 0 hides the header, 1 shows it read-only, and above 1 also enables the name field and the
     * icon tap.
     */
    private int headerType;
    private String icon;
    /**
     * Kept non-null so the text watcher and onBindViewHolder can compare it with the field's text;
     * setIconName maps a null name to an empty one.
     */
    private String editName = "";
    /**
     * The mode that every slider and bulk update writes to; NONE and SCENE hide the row sliders.
     */
    private LightSceneEditMode editMode = LightSceneEditMode.NONE;
    private OnItemClickListener itemListener;
    private OnHeaderListener headerListener;

    public LightSceneDeviceAdapter(Context context) {
        this.context = context;
    }

    public void showHeader(int type) {
        headerType = type;
        notifyDataSetChanged();
    }

    public void setIconName(String icon, String name) {
        this.icon = icon;
        editName = name == null ? "" : name;
        notifyDataSetChanged();
    }

    /** The name in the header's field. */
    public String getEditName() {
        return editName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public void setOnEditListener(OnHeaderListener listener) {
        headerListener = listener;
    }

    public List<LightSceneActionItem> getData() {
        return data;
    }

    /**
     * Copies the item references into the adapter's own list, but the items are shared, so
     * selections and values set here show through to the caller.
     */
    public void setData(List<LightSceneActionItem> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A light counts as selected when its main part or its sub part is; each item is added once
     * even with both parts selected.
     */
    public List<LightSceneActionItem> getSelectedList() {
        List<LightSceneActionItem> selected = new ArrayList<>();
        for (LightSceneActionItem item : data) {
            if (item.isSelected() || item.isSubSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public boolean hasSelected() {
        return !getSelectedList().isEmpty();
    }

    public void unSelectAll() {
        for (LightSceneActionItem item : data) {
            item.setSelected(false);
            item.setSubSelected(false);
        }
        notifyDataSetChanged();
    }

    /** Selects every light, or none when some are selected. */
    public void toggleSelect() {
        if (hasSelected()) {
            unSelectAll();
        } else {
            // Only the main selection is set; sub selections keep their current state.
            for (LightSceneActionItem item : data) {
                item.setSelected(true);
            }
            notifyDataSetChanged();
        }
        // Fires in both branches, after the list has been refreshed.
        if (itemListener != null) {
            itemListener.onSelectChanged();
        }
    }

    public void changeEditMode(LightSceneEditMode mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    /** Sets the edited mode's value on each selected part that takes it; the saturation in colour mode. */
    public void updateSingleProgress(int progress, int saturation, boolean isUp) {
        for (LightSceneActionItem item : getSelectedList()) {
            // Visits the main part, then the sub part, and writes each only when that part is
            // selected and takes the edited mode. Example: in BRIGHT mode a mixed light with both
            // parts selected gets the value on both, and one with only the main part selected gets
            // it on the main part alone. Outside COLOUR mode -1 is passed in place of the
            // saturation.
            for (boolean sub : new boolean[]{false, true}) {
                if ((sub ? item.isSubSelected() : item.isSelected()) && item.isSupportWorkMode(editMode, sub)) {
                    item.setProgress(editMode, sub, progress, editMode == LightSceneEditMode.COLOUR ? saturation : -1);
                }
            }
        }
        notifyDataSetChanged();
        // Calls with isUp false only update the rows; the preview of the selected lights goes out
        // once, when isUp is true.
        if (isUp && itemListener != null) {
            itemListener.onListPreview(getSelectedList());
        }
    }

    /** Sets each light's value from the range panel. */
    public void updateProgressList(List<LightProgressData> progressList) {
        // Matches by device id, not by selection, so each row with that id is updated whether
        // selected or not; isSecondary picks the sub part. Nothing is reported to the listener.
        for (LightProgressData progress : progressList) {
            for (LightSceneActionItem item : data) {
                if (TextUtils.equals(item.getDeviceId(), progress.getDeviceId())) {
                    item.setProgress(editMode, progress.isSecondary(), progress.getProgress(), -1);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and data row i sits at position i + 1.
        return headerType > 0 && position == 0 ? TYPE_HEADER : TYPE_LIGHT;
    }

    @Override
    public int getItemCount() {
        return data.size() + (headerType > 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.light_scene_item_device_header, parent, false);
            EditText name = view.findViewById(R.id.et_scene_name);
            // Added once per created header view, so rebinding never stacks watchers.
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips the callback when the text already equals editName, as after
                    // onBindViewHolder writes editName into the field. A name change the adapter
                    // itself makes is therefore not reported back through onNameChanged.
                    if (!TextUtils.equals(editName, s)) {
                        editName = s.toString();
                        if (headerListener != null) {
                            headerListener.onNameChanged(editName);
                        }
                    }
                }
            });
            view.findViewById(R.id.iv_scene_icon).setOnClickListener(v -> {
                // Icon taps are ignored while the header is read-only (type 1).
                if (headerType > 1 && headerListener != null) {
                    headerListener.onIconClick();
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.light_scene_item_device, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            EditText name = view.findViewById(R.id.et_scene_name);
            // Writes the text only when it differs, so a rebind does not reset the field's cursor
            // or re-run the watcher.
            if (!TextUtils.equals(name.getText(), editName)) {
                name.setText(editName);
            }
            name.setEnabled(headerType > 1);
            // The icon string is used only as the content description; no image is set here.
            view.findViewById(R.id.iv_scene_icon).setContentDescription(icon);
            ((TextView) view.findViewById(R.id.tv_header_tip)).setText(headerType == 1
                    ? R.string.ty_light_scene_device_tip : R.string.ty_light_scene_name_tip);
            return;
        }
        // Subtracts the header row, when there is one, to reach the item.
        LightSceneActionItem item = data.get(position - (headerType > 0 ? 1 : 0));
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_device_state)).setText(state(item));
        CompoundButton select = view.findViewById(R.id.cb_select);
        select.setChecked(item.isSelected());
        // Listeners are replaced on every bind and capture this row's item, so a recycled view
        // acts on the item it currently shows.
        select.setOnClickListener(v -> {
            item.setSelected(select.isChecked());
            selectChanged();
        });
        CompoundButton subSelect = view.findViewById(R.id.cb_sub_select);
        subSelect.setVisibility(item.isMixRgbw() ? View.VISIBLE : View.GONE);
        subSelect.setChecked(item.isSubSelected());
        subSelect.setOnClickListener(v -> {
            item.setSubSelected(subSelect.isChecked());
            selectChanged();
        });
        CompoundButton power = view.findViewById(R.id.sw_power);
        // On when the light has a white or colour setting or a situation; with both null the light
        // is off in the scene.
        power.setChecked(item.getFunctionData() != null || item.getSituationDataBean() != null);
        power.setOnClickListener(v -> {
            if (power.isChecked()) {
                // Turning on writes a brightness to the sub part only when the light is mixed RGBW
                // and just its sub part is selected, otherwise to the main part. The value is the
                // main part's brightness raised to at least 1, e.g. 0 becomes 1 and 40 stays 40.
                item.setProgress(LightSceneEditMode.BRIGHT, item.isMixRgbw() && !item.isSelected() && item.isSubSelected(),
                        Math.max(1, item.getProgress(LightSceneEditMode.BRIGHT, false)), -1);
            } else {
                // Turning off clears both the setting and the situation, so state() then shows
                // off.
                item.setFunctionData(null);
                item.setSituationDataBean(null);
            }
            notifyDataSetChanged();
            if (itemListener != null) {
                itemListener.onSinglePreview(item);
            }
        });
        bindSlider(view.findViewById(R.id.sb_item_progress), item);
    }

    /** The row's slider: shown while a mode that the selected light takes is being edited. */
    private void bindSlider(SeekBar slider, LightSceneActionItem item) {
        // The slider drives the sub part only when the main part is unselected and the sub part
        // selected; otherwise it drives the main part.
        boolean sub = !item.isSelected() && item.isSubSelected();
        boolean shown = (item.isSelected() || item.isSubSelected()) && editMode != LightSceneEditMode.NONE
                && editMode != LightSceneEditMode.SCENE && item.isSupportWorkMode(editMode, sub);
        // The old listener is detached before setProgress, so the programmatic change cannot write
        // into the item a recycled view showed before.
        slider.setOnSeekBarChangeListener(null);
        slider.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            return;
        }
        // The mode is captured at bind time, so a drag keeps writing the mode the row was bound
        // with.
        LightSceneEditMode mode = editMode;
        // Colour values run from 0 to 360; every other mode runs from 0 to 100.
        slider.setMax(mode == LightSceneEditMode.COLOUR ? 360 : 100);
        slider.setProgress(item.getProgress(mode, sub));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the item; programmatic progress changes are ignored.
                if (fromUser) {
                    item.setProgress(mode, sub, progress, -1);
                    if (itemListener != null) {
                        itemListener.onProgressChanged(mode, item, progress, false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The list is refreshed only on release, so the state text catches up with the
                // drag then. The release is reported with isUP true, followed by a single-light
                // preview.
                notifyDataSetChanged();
                if (itemListener != null) {
                    itemListener.onProgressChanged(mode, item, seekBar.getProgress(), true);
                    itemListener.onSinglePreview(item);
                }
            }
        });
    }

    private void selectChanged() {
        notifyDataSetChanged();
        if (itemListener != null) {
            itemListener.onSelectChanged();
        }
    }

    /** What the light does in the scene: off, a situation, or its white or colour setting. */
    private String state(LightSceneActionItem item) {
        // A situation takes priority over a white or colour setting.
        if (item.getSituationDataBean() != null) {
            return item.getSituationDataBean().getName();
        }
        if (item.getFunctionData() == null) {
            return context.getString(R.string.ty_light_scene_state_off);
        }
        // The mode comes from the executor property work_mode. When it is colour on a mixed RGBW
        // light, the brightness shown is the sub part's; otherwise it is the main part's.
        boolean colour = "colour".equals(item.getFunctionData().getExecutorProperty().get("work_mode"));
        return context.getString(colour ? R.string.ty_light_scene_state_colour : R.string.ty_light_scene_state_white,
                item.getProgress(LightSceneEditMode.BRIGHT, colour && item.isMixRgbw()));
    }
}
