// Stand-in for the Tuya UI kit (not served by a registry): the content a kit dialog shows.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

public interface IContentManager {
    View createView(Context context);
}
