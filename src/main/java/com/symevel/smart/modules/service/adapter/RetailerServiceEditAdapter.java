package com.symevel.smart.modules.service.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * Service tiles that, in edit mode, carry a corner mark: "-" on a service in my common functions
 * (a tap removes it), "+" on one that can be added.
 */
public class RetailerServiceEditAdapter extends RetailerServiceAdapter {

    private boolean mIsEdit;

    public RetailerServiceEditAdapter(List<ParkService> data) {
        super(R.layout.item_grid_service_edit, data);
    }

    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkService item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_service_edit, item.isAdded() ? "-" : "+");
        helper.setVisible(R.id.tv_service_edit, mIsEdit);
    }
}
