/*
 * Lists one group of situations as rows and keeps track of which one is picked. newInstance sets
 * the situation bean and the panel listener on fields directly. onCreateView builds one row per
 * situation and tags each row with its data, so mark can later restyle the rows. Tapping a row
 * picks it, marks the rows again and calls the listener's onSave. setCurrentSituationData and
 * rmSelect change the pick from outside; mark does nothing until the rows exist, so either can run
 * before the view is built.
 */
package com.tuya.smart.scene.lighting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean;
import com.tuya.smart.scene.lighting.R;
import com.tuya.smart.scene.lighting.view.LightSituationPanel;

/** A page of situations of the situation panel: tapping one picks it for the light, through the panel's save. */
public class LightingSituationFragment extends Fragment {
    private TuyaLightSceneSituationBean situationBean;
    private LightSituationPanel.PanelListener listener;
    private TuyaLightSceneSituationDataBean selectDataBean;
    private LinearLayout list;

    public static LightingSituationFragment newInstance(TuyaLightSceneSituationBean situationBean, LightSituationPanel.PanelListener listener) {
        LightingSituationFragment fragment = new LightingSituationFragment();
        fragment.situationBean = situationBean;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_lighting_fragment_situation, container, false);
        list = view.findViewById(R.id.ll_situations);
        if (situationBean != null) {
            // Rows follow the order of getData, and a null bean leaves the list empty.
            for (TuyaLightSceneSituationDataBean dataBean : situationBean.getData()) {
                TextView row = (TextView) inflater.inflate(R.layout.scene_lighting_item_situation, list, false);
                row.setText(dataBean.getName());
                // The tag carries the situation, which mark reads back to compare ids and to take
                // the colour.
                row.setTag(dataBean);
                row.setOnClickListener(v -> {
                    selectDataBean = dataBean;
                    mark();
                    if (listener != null) {
                        // A pick goes straight to the panel's save; a row tap is the only place
                        // this fragment calls the listener.
                        listener.onSave();
                    }
                });
                list.addView(row);
            }
        }
        // Shows a pick made before the view existed, such as one set by setCurrentSituationData.
        mark();
        return view;
    }

    /** The situation picked on this page, or null. */
    public TuyaLightSceneSituationDataBean getSelectDataBean() {
        return selectDataBean;
    }

    public void rmSelect() {
        selectDataBean = null;
        mark();
    }

    /** Shows the light's present situation, of this page, as picked. */
    public void setCurrentSituationData(TuyaLightSceneSituationDataBean dataBean, TuyaLightSceneSituationBean situationBean) {
        // Replaces the page's situation bean but does not rebuild rows already made from the old
        // one.
        this.situationBean = situationBean;
        for (TuyaLightSceneSituationDataBean data : situationBean.getData()) {
            // Matches by id or by equal name. With several matches the last in the list wins, and
            // with none the earlier pick stays.
            if (data.getSituationId() == dataBean.getSituationId() || TextUtils.equals(data.getName(), dataBean.getName())) {
                selectDataBean = data;
            }
        }
        mark();
    }

    /** Each row in its own colour; the picked one with a mark. */
    private void mark() {
        // Nothing to mark before onCreateView has run.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            TuyaLightSceneSituationDataBean dataBean = (TuyaLightSceneSituationDataBean) row.getTag();
            // Compares ids only; setCurrentSituationData stores the list's own entry, so a match
            // found by name still shows as picked here.
            boolean picked = selectDataBean != null && selectDataBean.getSituationId() == dataBean.getSituationId();
            // The text is rebuilt from the name each time, so the mark prefix never stacks.
            row.setText((picked ? "✓ " : "") + dataBean.getName());
            // The background is the situation's own colour string, parsed by Color.parseColor, and
            // is the same whether the row is picked or not.
            row.setBackgroundColor(Color.parseColor(dataBean.getSelectCellBackground()));
        }
    }
}
