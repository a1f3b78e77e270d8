// Stand-in for the smart-home SDK's family bundle (not served by a registry): the app's current-home service.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {

    /** 0 when there is none. */
    public abstract long getCurrentHomeId();

    public abstract String getCurrentHomeName();

    public abstract void shiftCurrentFamily(long homeId, String homeName);
}
