package com.symevel.smart.modules.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The door station rings; the call screen answers, unlocks and hangs up. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallInActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void aRingOpensTheCallThatAnswersUnlocksAndHangsUpReleasingTheStation() {
        Host host = new Host();
        shadowOf(host.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A first start: agreeing to the terms starts the intercom SDK, which signs in to its platform.
        host.launch();
        host.tap("btn_agree");
        host.settle();
        host.register("13800001040", "abc123");
        host.logIn("13800001040", "abc123");

        for (int call = 1; call <= 2; call++) {
            host.ring();
            assertTrue(host.top() instanceof VideoCallInActivity);
            // Something covers the ringing screen a moment (the shade, a system dialog): the station's picture comes back.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(host.top());
            instrumentation.callActivityOnResume(host.top());
            host.tap("tv_spk");
            assertEquals("挂断", ((TextView) host.find("tv_spk")).getText().toString());
            host.tap("tv_unlock");
            host.settle();
            assertEquals("门开了！", host.toast());
            host.tap("tv_spk");
            host.settle();
            // Hanging up released the door station, so the second call gets its line.
            assertTrue(host.top() instanceof MainActivity);
        }
    }
}
