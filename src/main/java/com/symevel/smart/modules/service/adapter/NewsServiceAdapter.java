package com.symevel.smart.modules.service.adapter;

import com.symevel.smart.R;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * News rows: the title on the left, its picture on the right.
 */
public class NewsServiceAdapter extends RetailerServiceAdapter {

    public NewsServiceAdapter(List<ParkService> data) {
        super(R.layout.item_list_news_service, data);
    }
}
