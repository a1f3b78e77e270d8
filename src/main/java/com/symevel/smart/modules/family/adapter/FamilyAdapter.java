/*
 * Binds the family list, showing each home's name and a badge that reflects either a pending join
 * confirmation or a successful authentication.
 */
package com.symevel.smart.modules.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Home;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<Home, BaseViewHolder> {

    public FamilyAdapter(List<Home> data) {
        super(R.layout.item_list_family, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Home item) {
        helper.setText(R.id.tv_family_name, item.getHomeName());
        String status = item.getStatus();

        // Join status is checked first, so a home whose join status equals Zero shows the confirm
        // badge and hides the arrow even if its status equals One.
        if (EnumConstants.NumberValue.Zero.getValue().equals(item.getJoinStatus())) {
            helper.setVisible(R.id.tv_auth_status, true);
            helper.setText(R.id.tv_auth_status, mContext.getString(R.string.joinHomeConfirm));
            helper.setVisible(R.id.icon_right, false);

            helper.setBackgroundRes(R.id.tv_auth_status, R.drawable.shape_button_light_yellow);
            helper.setTextColor(R.id.tv_auth_status, mContext.getResources().getColor(R.color.orange));

        } else if (EnumConstants.NumberValue.One.getValue().equals(status)) {
            // Authenticated homes get the blue success badge and keep the arrow.
            helper.setVisible(R.id.tv_auth_status, true);
            helper.setText(R.id.tv_auth_status, mContext.getString(R.string.identify_success));
            helper.setVisible(R.id.icon_right, true);

            helper.setBackgroundRes(R.id.tv_auth_status, R.drawable.shape_button_light_blue);
            helper.setTextColor(R.id.tv_auth_status, mContext.getResources().getColor(R.color.colorAccent));

        } else {
            // Every branch sets both badge and arrow visibility, so a recycled row never keeps the
            // previous home's badge.
            helper.setVisible(R.id.icon_right, true);
            helper.setVisible(R.id.tv_auth_status, false);
        }
    }
}
