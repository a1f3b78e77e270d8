// Stand-in for the smart-home SDK's panel bundle (not served by a registry): opens device and group panels.
package com.tuya.smart.panelcaller.api;

import android.app.Activity;

public abstract class AbsPanelCallerService {

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin);
}
