// Stand-in for CocoaDialog (not served by a registry): the dialog class the app builds its loading
// indicator on (see LoadingDialog).
package com.berwin.cocoadialog;

import android.app.Dialog;
import android.content.Context;

public class CocoaDialog extends Dialog {

    public CocoaDialog(Context context) {
        super(context);
    }
}
