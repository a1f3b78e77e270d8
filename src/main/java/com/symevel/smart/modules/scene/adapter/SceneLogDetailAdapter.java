/*
 * Binds each scene run log to a list row: its run time formatted as hours and minutes, its rule
 * name, and a success or failure icon chosen from its result code.
 */
package com.symevel.smart.modules.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.utils.DateUtil;
import com.symevel.smart.R;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;

import java.util.List;

public class SceneLogDetailAdapter extends BaseQuickAdapter<SceneLogResBean.SceneLog, BaseViewHolder> {

    public SceneLogDetailAdapter(List<SceneLogResBean.SceneLog> list) {
        super(R.layout.item_list_scene_log_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLogResBean.SceneLog item) {
        int position = helper.getAdapterPosition();
        int status = item.getExecResult();
        long ts = item.getExecTime();
        String time = DateUtil.dateFormatData(DateUtil.dateFormatHM, ts);
        // An exec result of 0 picks the success icon, and any other value, e.g. 1, picks the fail
        // icon. iv_log_view is shown only on the row at adapter position 0.
        helper.setVisible(R.id.iv_log_view, position == 0)
                .setBackgroundRes(R.id.iv_log_status, status == 0 ? R.drawable.icon_scene_log_success : R.drawable.icon_scene_log_fail)
                .setText(R.id.tv_log_name, item.getRuleName())
                .setText(R.id.tv_log_time, time);
    }
}
