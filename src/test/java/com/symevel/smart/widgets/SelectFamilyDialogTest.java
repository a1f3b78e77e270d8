/*
 * Switches the current family from the Home tab. Homes are first created for the phone through
 * OtherPhone, and the phone then signs in, so both homes are there at login. The test opens the
 * family picker by tapping the family name and chooses the second home. It then checks the tab's
 * title, that room's visibility and GlobalDataManager's current home.
 */
package com.symevel.smart.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.smart.host.Host;
import com.symevel.smart.host.OtherPhone;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.home.view.HomeFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Switching the current family from the Home tab's family name. */
@RunWith(RobolectricTestRunner.class)
public class SelectFamilyDialogTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void anotherHomeChosenFromTheFamilyNameShowsInTheTabs() {
        OtherPhone self = new OtherPhone("13800000640");
        self.createHome("一号家", "客厅");
        // createHome returns the new home's id, kept to compare with the current home at the end.
        long second = self.createHome("二号家", "书房", "阳台");
        Host host = new Host();
        host.signIn("13800000640", "abc123");
        host.tap("家居");
        // The Home tab is tapped by its label; before any switch it shows the first home created.
        host.settle();
        assertEquals("一号家", ((TextView) host.find("tv_family_name")).getText().toString());

        // The user takes a while to choose, past the home detail's two-second throttle.
        HomeFragmentTest.wallClock();
        host.tap("tv_family_name");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectFamilyDialog);
        // The home is chosen in the dialog by its name.
        host.tap("二号家");
        host.settle();
        assertEquals("二号家", ((TextView) host.find("tv_family_name")).getText().toString());
        // A room that only the second home has, so its being shown proves the rooms were reloaded.
        assertTrue(host.find("阳台").isShown());
        assertEquals(second, GlobalDataManager.getInstance().getCurrentHome().getHomeId());
    }
}
