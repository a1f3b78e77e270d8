/*
 * Binds each automation scene row: its name, an on/off switch image, whether swipe-to-delete is
 * allowed for the current user's role, and a horizontal strip of icons. The icons are built from
 * the scene's conditions and actions. A switch tap is forwarded to an OnCheckedChangedListener
 * with the row position and the opposite of the current enabled state; the adapter does not change
 * the item itself. Delete and row taps are registered with the base adapter's child-click
 * mechanism. The icon strip is drawn by a new SceneIconAdapter on every bind.
 */
package com.symevel.smart.modules.scene.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.scene.model.SceneIconBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦场景列表
 */
public class AutoSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {


    /**
     * This listener is optional. When it is null, switch taps are ignored.
     */
    private OnCheckedChangedListener onCheckedChangeListener;


    public void setOnCheckedChangeListener(OnCheckedChangedListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public AutoSceneAdapter(List<SceneBean> data) {
        super(R.layout.layout_auto_scene_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // The position is captured at bind time for use by the click listener below.
        int pos = helper.getAdapterPosition();
        helper.setBackgroundRes(R.id.cb_switch, item.isEnabled() ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        helper.getView(R.id.cb_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCheckedChangeListener) {
                    // This only requests the toggled state. The switch image changes when the item
                    // is updated and the row is rebound.
                    onCheckedChangeListener.onChecked(pos, !item.isEnabled());
                }
            }
        });
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // Members cannot swipe open the delete action, while other roles can. With no current
        // home, the recycled view keeps its previous swipe setting.
        if (home != null) {
            String roleType = home.getRoleType();
            if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
                helper.getView(R.id.swipeLayout).setEnabled(false);
            } else {
                helper.getView(R.id.swipeLayout).setEnabled(true);
            }
        }
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.layout);
        // icons
        List<SceneIconBean> icons = new ArrayList<>();
        List<SceneTask> tasks = item.getActions();
        List<SceneCondition> conditions = item.getConditions();
        int taskCount = tasks != null ? tasks.size() : 0;
        int conditionCount = conditions != null ? conditions.size() : 0;
        // If conditions and actions together number 7 or fewer, every icon is shown. Otherwise
        // each list shows at most its first 3 entries, followed by one "more" icon. Example: 5
        // conditions and 4 actions make 9, so the strip is 3 conditions, more, orientation, 3
        // actions, more.
        boolean collapse = (taskCount + conditionCount) <= 7;
        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                SceneIconBean iconBean = new SceneIconBean();
                if (!collapse && i >= 3) {
                    iconBean.setType(SceneIconBean.IconType.more);
                    icons.add(iconBean);
                    break;
                }
                SceneCondition condition = conditions.get(i);
                int entityType = condition.getEntityType();
                String entityId = condition.getEntityId();
                // Entity types 1 and 11 use the device's icon URL when the device is found in the
                // local SDK data. Types 3 and 6 get the weather and timer icons. Any other type,
                // or a device that is not found, still adds an icon with no type set.
                switch (entityType) {
                    case 1: // 设备
                    case 11:
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                        if (null != deviceBean) {
                            iconBean.setType(SceneIconBean.IconType.device);
                            iconBean.setIconName(deviceBean.iconUrl);
                        }
                        break;
                    case 3: // 气象条件
                        iconBean.setType(SceneIconBean.IconType.weather);
                        break;
                    case 6: // 定时
                        iconBean.setType(SceneIconBean.IconType.timer);
                        break;
                }
                icons.add(iconBean);
            }
        }
        // A single orientation icon separates conditions from actions. It is always added, even
        // when both lists are empty.
        SceneIconBean orientationIcon = new SceneIconBean();
        orientationIcon.setType(SceneIconBean.IconType.orientation);
        icons.add(orientationIcon);
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                SceneIconBean iconBean = new SceneIconBean();
                if (!collapse && i >= 3) {
                    iconBean.setType(SceneIconBean.IconType.more);
                    icons.add(iconBean);
                    break;
                }
                SceneTask task = tasks.get(i);
                // The action's icon type comes from its executor. Device actions also look up the
                // device's icon URL when the device exists locally.
                SceneIconBean.IconType iconType = SceneIconBean.getIconType(task.getActionExecutor());
                iconBean.setType(iconType);
                if (iconType == SceneIconBean.IconType.device) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                    if (null != deviceBean) {
                        iconBean.setIconName(deviceBean.iconUrl);
                    }
                }
                icons.add(iconBean);
            }
        }
        RecyclerView rvIcons = helper.getView(R.id.rv_icons);
        // A new layout manager and adapter are set on every bind, replacing those left on a
        // recycled row.
        LinearLayoutManager llm = new LinearLayoutManager(helper.itemView.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIcons.setLayoutManager(llm);
        SceneIconAdapter iconAdapter = new SceneIconAdapter(icons);
        rvIcons.setAdapter(iconAdapter);
    }

    /**
     * Receives the row position and the enabled state being requested.
     */
    public interface OnCheckedChangedListener {
        void onChecked(int pos, boolean checked);
    }
}
