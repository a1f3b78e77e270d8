// Stand-in for the smart-home SDK's bundle framework (not served by a registry): a route to a page and its extras.
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {
    public final Context context;
    public final String target;
    public final Bundle params = new Bundle();
    /** Below 0: no result is awaited. */
    public int requestCode = -1;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder putExtras(Bundle extras) {
        params.putAll(extras);
        return this;
    }
}
