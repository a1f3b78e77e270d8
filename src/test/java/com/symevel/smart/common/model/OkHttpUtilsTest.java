/*
 * Checks that a verification-code request made through HttpManager arrives at the cloud that Host
 * starts.
 */
package com.symevel.smart.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.symevel.cloud.StandInCloud;
import com.symevel.smart.host.Host;
import com.symevel.smart.manager.HttpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's requests reach the server that the symevel.server setting names. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    @BeforeClass
    public static void cloud() {
        // Starts the cloud and sets the server property before any request; later Host.cloud()
        // calls return the same instance.
        Host.cloud();
    }

    @Test
    public void requestsGoToTheServerTheSettingNames() {
        StandInCloud cloud = Host.cloud();
        // An array so the lambda can write to it; 0 stays if the callback never runs.
        int[] code = {0};
        HttpManager.getInstance().getVerifyCode("13900000001", "register", (resultCode, result) -> code[0] = resultCode);
        // Lets two seconds pass on the main looper while waiting on OkHttp's threads, so the
        // callback has run before the check.
        new Host().settle();
        assertEquals(200, code[0]);
        assertNotNull(cloud.users.sentCode("13900000001", "register"));
    }
}
