/*
 * Binds a city picker list that mixes index-letter headers with city rows, both drawn with one
 * layout and one TextView restyled per row type.
 */
package com.symevel.smart.modules.family.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.symevel.smart.R;
import com.symevel.smart.modules.family.model.CityBean;

import java.util.List;

public class CityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public CityAdapter(List<MultiItemEntity> data) {
        super(data);

        // 1: city, 0: index letter
        addItemType(1, R.layout.location_item_select_city);
        // Both types share the same layout, so convert must set size, colour and background for
        // each type rather than rely on layout defaults.
        addItemType(0, R.layout.location_item_select_city);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        TextView textView = helper.getView(R.id.tvCity);
        // Header rows must be CityBean instances and city rows CityBean.City, or the casts throw;
        // any other item type leaves the view untouched.
        switch (item.getItemType()) {
            case 0:
                textView.setText(((CityBean) item).getLetter());
                // setTextSize takes scaled pixels, so headers are 16sp against 14sp for city
                // names.
                textView.setTextSize(16);
                textView.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBg));

                break;
            case 1:
                CityBean.City city = (CityBean.City) item;
                textView.setText(city.getT());
                textView.setTextSize(14);
                textView.setTextColor(mContext.getResources().getColor(R.color.colorText));
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }
    }
}
