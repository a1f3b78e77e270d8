/*
 * Binds each log group row with its date and weekday text and a nested vertical list of that
 * group's scene log entries, drawn by SceneLogDetailAdapter.
 */
package com.symevel.smart.modules.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.scene.model.SceneLogBean;

import java.util.List;

/**
 * 日志列表
 */
public class SceneLogAdapter extends BaseQuickAdapter<SceneLogBean, BaseViewHolder> {


    public SceneLogAdapter(List<SceneLogBean> data) {
        super(R.layout.item_list_scene_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLogBean item) {
        helper.setText(R.id.tv_log_date, item.getDate())
                .setText(R.id.tv_log_week, item.getWeek());
        // A new SceneLogDetailAdapter and LinearLayoutManager are set on every bind, so a recycled
        // row shows only the current group's entries.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        SceneLogDetailAdapter adapter = new SceneLogDetailAdapter(item.getSceneLogList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
