// Stand-in for the smart-home SDK's scene editor page (not served by a registry): a plain page that
// saves a scene of the home in the stand-in cloud (a name, one device action and, for an automatic
// scene, a timer condition) and returns RESULT_OK.
package com.tuya.smart.scene.business;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneEditActivity extends Activity {

    private final List<DeviceBean> devices = new ArrayList<>();
    private RadioGroup deviceGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String sceneId = extras.getString("scene_id");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        page.addView(text((sceneId == null ? "添加场景" : "编辑场景") + "：" + extras.getString("home_name")));
        EditText name = new EditText(this);
        name.setHint("场景名称");
        name.setText(extras.getString("scene_name"));
        page.addView(name);
        page.addView(text("执行动作：设备"));
        deviceGroup = new RadioGroup(this);
        page.addView(deviceGroup);
        CheckBox on = new CheckBox(this);
        on.setText("打开");
        on.setChecked(extras.getBoolean("scene_on", true));
        page.addView(on);
        page.addView(text("条件：每天定时（HH:mm），留空为手动场景"));
        EditText time = new EditText(this);
        time.setHint("定时");
        time.setText(extras.getString("scene_time"));
        page.addView(time);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save(extras.getLong("home_id"), sceneId, name.getText().toString(),
                on.isChecked(), time.getText().toString().trim()));
        page.addView(save);
        setContentView(page);
        TuyaHomeSdk.newHomeInstance(extras.getLong("home_id")).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                for (DeviceBean device : home.getDeviceList()) {
                    RadioButton button = new RadioButton(SceneEditActivity.this);
                    button.setId(devices.size() + 1);
                    button.setText(device.getName());
                    deviceGroup.addView(button);
                    devices.add(device);
                    if (devices.size() == 1 || device.devId.equals(extras.getString("scene_device"))) {
                        deviceGroup.check(button.getId());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Toast.makeText(SceneEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private TextView text(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        return view;
    }

    /** The action switches the chosen device's first on/off data point. */
    private void save(long homeId, String sceneId, String name, boolean on, String time) {
        int checked = deviceGroup.getCheckedRadioButtonId();
        DeviceBean device = checked > 0 ? devices.get(checked - 1) : null;
        String code = null;
        for (Map.Entry<String, Object> dp : device == null ? new HashMap<String, Object>().entrySet() : device.getDpCodes().entrySet()) {
            if (code == null && dp.getValue() instanceof Boolean) {
                code = dp.getKey();
            }
        }
        if (code == null) {
            Toast.makeText(this, "请选择一个有开关的设备", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!time.isEmpty() && !time.matches("([01]?\\d|2[0-3]):[0-5]\\d")) {
            Toast.makeText(this, "定时的格式为 HH:mm", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> action = new HashMap<>();
        action.put("actionExecutor", "dpIssue");
        action.put("entityId", device.devId);
        action.put("executorProperty", Collections.singletonMap(code, on));
        List<Map<String, Object>> conditions = new ArrayList<>();
        if (!TextUtils.isEmpty(time)) {
            Map<String, Object> timer = new HashMap<>();
            timer.put("entityType", 6);
            timer.put("entityId", time);
            conditions.add(timer);
        }
        TuyaCloud.call("scene/save", TuyaCloud.params("homeId", homeId, "sceneId", sceneId, "name", name,
                "conditions", conditions, "actions", Collections.singletonList(action)), data -> {
            setResult(RESULT_OK);
            finish();
        }, (errorCode, message) -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
