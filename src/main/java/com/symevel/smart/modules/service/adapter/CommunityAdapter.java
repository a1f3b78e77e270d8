package com.symevel.smart.modules.service.adapter;

import com.symevel.smart.R;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * Community activities in a horizontal row: a picture with its name below.
 */
public class CommunityAdapter extends RetailerServiceAdapter {

    public CommunityAdapter(List<ParkService> data) {
        super(R.layout.item_list_community_activity, data);
    }
}
