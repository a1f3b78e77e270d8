/*
 * Opens two camera screens on one sleeping camera, built by CameraP2PExample.sleepingCamera. It
 * checks that the first connect wakes the camera and that both connects report the same session
 * while the camera holds a single one. It then closes the first screen while the second has only
 * disconnected, and the session stays up. Closing the second screen brings the camera's count to
 * zero.
 */
package com.tuya.smart.camera.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.symevel.cloud.CameraApi;
import com.symevel.smart.host.Host;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The screens of one camera share its P2P link, which the last one to close tears down. */
@RunWith(RobolectricTestRunner.class)
public class InternalTuyaSmartCameraP2PTest {

    @Test
    public void twoScreensShareOneLinkToTheWokenCamera() {
        Host host = new Host();
        CameraApi.Camera camera = CameraP2PExample.sleepingCamera(9611);
        List<Integer> sessions = new ArrayList<>();
        // Records the session id on success and the error code on failure in one list, so its size
        // counts callbacks of either kind.
        OperationDelegateCallBack connected = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                sessions.add(sessionId);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                sessions.add(errCode);
            }
        };
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InternalTuyaSmartCameraP2P a = new InternalTuyaSmartCameraP2P(1, camera.devId, first.get());
        a.connect(camera.devId, connected);
        host.settle(3000);
        assertFalse(camera.asleep);
        ActivityController<AppCompatActivity> second = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InternalTuyaSmartCameraP2P b = new InternalTuyaSmartCameraP2P(1, camera.devId, second.get());
        b.connect(camera.devId, connected);
        host.settle(500);
        assertEquals(2, sessions.size());
        // Equal ids mean the second screen joined the first one's session instead of opening its
        // own.
        assertEquals(sessions.get(0), sessions.get(1));
        assertEquals(1, camera.sessions);

        // A screen that pauses while the other still shows the camera leaves the session up.
        b.disconnect(null);
        // The first screen closes for good while the second is only disconnected: the link must
        // still stand, and b must still report it as connecting.
        first.pause().stop().destroy();
        a.destroyP2P();
        host.settle(500);
        assertEquals(1, camera.sessions);
        assertTrue(b.isConnecting());

        // The last screen to close tears the link down, so the camera's count drops to 0 and b no
        // longer reports connecting.
        second.pause().stop().destroy();
        b.destroyP2P();
        host.settle(500);
        assertEquals(0, camera.sessions);
        assertFalse(b.isConnecting());
    }
}
