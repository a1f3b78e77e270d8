/*
 * Stores three devices in one call and reads back each one's fields by device id.
 */
package com.symevel.smart.database.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A home's device list as the home tab stores it, with each device's fields. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDaoManagerTest {

    @Test
    public void devicesOfOneProductKeepTheirOwnFieldsAndOneWithoutFieldsStopsNoSave() {
        Context context = RuntimeEnvironment.getApplication();
        Device bare = new Device();
        bare.setDeviceId("d3");
        // The bare device sits between the other two, so if it stopped the save, d2 would be
        // missing; d1 and d2 share the field id switch but hold 1 and 0.
        DeviceDaoManager.insertDeviceList(context, Arrays.asList(device("d1", "1"), bare, device("d2", "0")));

        assertEquals("1", FieldDaoManager.queryByDeviceId(context, "d1").get(0).getCurrentValue());
        assertEquals("0", FieldDaoManager.queryByDeviceId(context, "d2").get(0).getCurrentValue());
        // d3 has no fields to check, only that its device row was stored.
        assertNotNull(DeviceDaoManager.queryByDeviceId(context, "d3"));
    }

    /** A switch whose field has the product's field id, the same for every device of it. */
    private static Device device(String deviceId, String value) {
        FieldBean field = new FieldBean();
        field.setFieldId("switch");
        field.setFieldCode("switch");
        field.setCurrentValue(value);
        Device device = new Device();
        device.setDeviceId(deviceId);
        // A mutable ArrayList wraps the List.of result, which cannot be changed.
        device.setFields(new ArrayList<>(List.of(field)));
        return device;
    }
}
