// Stand-in for the smart-home SDK's pages (not served by a registry): shows a route's target and extras;
// the message centre reads the user's new messages.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaCloud;

public class RouteActivity extends Activity {

    static final String EXTRA_TARGET = "route_target";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder("页面：").append(extras.getString(EXTRA_TARGET));
        for (String key : extras.keySet()) {
            if (!EXTRA_TARGET.equals(key)) {
                text.append('\n').append(key).append("：").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        setContentView(view);
        if ("messageCenter".equals(extras.getString(EXTRA_TARGET))) {
            TuyaCloud.call("message/read", TuyaCloud.params(), data -> {
            }, (code, message) -> {
            });
        }
    }
}
