package com.symevel.smart.modules.service.adapter;

import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * The community page's common functions, drawn as the same tiles as the service grids.
 */
public class CommanFunctionAdapter extends RetailerServiceAdapter {

    public CommanFunctionAdapter(List<ParkService> data) {
        super(data);
    }
}
