/*
 * Binds each VersionBean to an item_list_version row with its version name, update time and update
 * content.
 */
package com.symevel.smart.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.mine.model.VersionBean;

import java.util.List;

public class VersionItemAdapter extends BaseQuickAdapter<VersionBean, BaseViewHolder> {

    public VersionItemAdapter(List<VersionBean> data) {
        super(R.layout.item_list_version, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionBean item) {
        helper.setText(R.id.tv_version, item.getVersionName())
                .setText(R.id.tv_version_date, item.getUpdateTime())
                .setText(R.id.tv_version_content,item.getUpdateContent());
        // Registering btn_upgrade sends taps on it to the adapter's item-child click listener, and
        // the row position tells which version was chosen.
        helper.addOnClickListener(R.id.btn_upgrade);
    }
}
