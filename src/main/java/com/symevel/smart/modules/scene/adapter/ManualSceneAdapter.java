/*
 * Binds each manual scene row with its name and a horizontal strip of icons for its actions,
 * capped at 7 plus a "more" marker. Swipe-to-delete is disabled for members of the current home.
 * Taps on the row, its execute control and its delete button are registered as child clicks with
 * the base adapter.
 */
package com.symevel.smart.modules.scene.adapter;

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
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ManualSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public ManualSceneAdapter(List<SceneBean> data) {
        super(R.layout.item_list_manual_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        List<SceneTask> tasks = item.getActions();
        List<SceneIconBean> icons = new ArrayList<>();
        if (tasks != null) {
            // Icons are added until 7 exist. A device action whose device is found locally also
            // gets the device's icon URL.
            for (int i = 0; i < tasks.size(); i++) {
                SceneTask task = tasks.get(i);
                SceneIconBean iconBean = new SceneIconBean();
                SceneIconBean.IconType iconType = SceneIconBean.getIconType(task.getActionExecutor());
                iconBean.setType(iconType);
                if (iconType == SceneIconBean.IconType.device) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                    if (null != deviceBean) {
                        iconBean.setIconName(deviceBean.iconUrl);
                    }
                }
                icons.add(iconBean);
                if (icons.size() >= 7) break;
            }
            // The "more" icon is appended only when actions were cut off. Example: 10 actions give
            // 7 action icons plus more, while exactly 7 actions give 7 icons and no more.
            if (icons.size() == 7 && tasks.size() > 7) {
                SceneIconBean iconBean = new SceneIconBean();
                iconBean.setType(SceneIconBean.IconType.more);
                icons.add(iconBean);
            }
        }
        RecyclerView rvIcons = helper.getView(R.id.rv_icons);
        LinearLayoutManager llm = new LinearLayoutManager(helper.itemView.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIcons.setLayoutManager(llm);
        // A fresh adapter is set per bind, so a recycled row shows this scene's icons.
        SceneIconAdapter iconAdapter = new SceneIconAdapter(icons);
        rvIcons.setAdapter(iconAdapter);
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // This is the same role rule as the automation list. With no current home, the recycled
        // view keeps its previous swipe setting.
        if (home != null) {
            String roleType = home.getRoleType();
            if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
                helper.getView(R.id.swipeLayout).setEnabled(false);
            } else {
                helper.getView(R.id.swipeLayout).setEnabled(true);
            }
        }
        // These taps reach the base adapter's child-click listener, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.layout);
        helper.addOnClickListener(R.id.layout_execute);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
