package com.symevel.tuya.business.model;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

/**
 * The family service the SDK's bundles read the current home from. TuYaSdkModel.setCurrentFamily
 * shifts it to each Tuya home whose details load; until then the current home id is 0 (none).
 */
public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {

    private long currentHomeId;
    private String currentHomeName;

    @Override
    public long getCurrentHomeId() {
        return currentHomeId;
    }

    @Override
    public String getCurrentHomeName() {
        return currentHomeName;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String homeName) {
        currentHomeId = homeId;
        currentHomeName = homeName;
    }
}
