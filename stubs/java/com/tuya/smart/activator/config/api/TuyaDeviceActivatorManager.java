// Stand-in for the smart-home SDK's pairing bundle (not served by a registry): instead of the pairing pages, the
// user picks one of the products the app knows (its assets product.json and device.json), which joins the home.
package com.tuya.smart.activator.config.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

public final class TuyaDeviceActivatorManager {

    /** What a sub-unit of an air-conditioner module reports when it joins. */
    private static final String AIR_CONDITIONER_DPS = "{switch:true,mode:'auto',set_scene:'athome',temp_indoor:26,"
            + "humidity_indoor:55,pm25:35,eco2:600,tvoc:120,temp_set:24,heat_temp:22,dry_temp:24,humidity_set:50,"
            + "supply_air_vol:60,exhaust_air_vol:60}";

    private static ITuyaDeviceActiveListener listener;

    private TuyaDeviceActivatorManager() {
    }

    public static void setListener(ITuyaDeviceActiveListener activeListener) {
        listener = activeListener;
    }

    /**
     * Lists the products with data points (product.json) and the app's own panel products (device.json); a
     * module (say RL_X) comes with its sub-unit (RL_X_Sub), which hangs on it.
     */
    public static void startDeviceActiveAction(Activity activity, long homeId) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("选择要添加的设备");
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (JsonElement element : read(activity, "product.json")) {
            JsonObject product = element.getAsJsonObject();
            if (product.has("fieldCodeList")) {
                item(activity, dialog, list, product, () -> add(activity, homeId, product, dps(product), null,
                        devId -> added(devId)));
            }
        }
        JsonArray own = read(activity, "device.json");
        for (JsonElement element : own) {
            JsonObject product = element.getAsJsonObject();
            String code = product.get("productCode").getAsString();
            if (code.endsWith("_Sub")) {
                continue;
            }
            JsonObject sub = null;
            for (JsonElement other : own) {
                if ((code + "_Sub").equals(other.getAsJsonObject().get("productCode").getAsString())) {
                    sub = other.getAsJsonObject();
                }
            }
            JsonObject subUnit = sub;
            item(activity, dialog, list, product, () -> add(activity, homeId, product, new JsonObject(), null, devId -> {
                if (subUnit == null) {
                    added(devId);
                } else {
                    add(activity, homeId, subUnit, JsonParser.parseString(AIR_CONDITIONER_DPS).getAsJsonObject(), devId,
                            subId -> added(devId, subId));
                }
            }));
        }
        dialog.setContentView(list);
        dialog.show();
    }

    private static void item(Activity activity, Dialog dialog, LinearLayout list, JsonObject product, Runnable pick) {
        TextView item = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(product.get("productName").getAsString());
        item.setOnClickListener(v -> {
            dialog.dismiss();
            pick.run();
        });
        list.addView(item);
    }

    /** A product's data points as it joins: switches on, mapped fields at their first value, shares full, other numbers 0. */
    private static JsonObject dps(JsonObject product) {
        JsonObject dps = new JsonObject();
        for (JsonElement element : product.getAsJsonArray("fieldCodeList")) {
            JsonObject field = element.getAsJsonObject();
            String code = field.get("code").getAsString();
            if (field.get("codeName").getAsString().contains("开关")) {
                dps.addProperty(code, true);
            } else if (field.has("map")) {
                dps.addProperty(code, field.getAsJsonObject("map").keySet().iterator().next());
            } else {
                dps.addProperty(code, "%".equals(field.get("symbol").getAsString()) ? 100 : 0);
            }
        }
        return dps;
    }

    private static void add(Activity activity, long homeId, JsonObject product, JsonObject dps, String parentId,
                            Consumer<String> done) {
        TuyaCloud.call("device/add", TuyaCloud.params("homeId", homeId, "name", product.get("productName").getAsString(),
                "productId", product.get("productId").getAsString(), "parentId", parentId, "dps", dps),
                data -> done.accept(data.getAsString()),
                (code, message) -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Only onDevicesAdd is ever called in this stub, with one id or a module's id and then its
     * sub-unit's id. onOpenDevicePanel and onRoomDataUpdate never fire here, while the SDK's
     * pairing flow also reports opening a device panel and room changes through them.
     */
    private static void added(String... devIds) {
        if (listener != null) {
            listener.onDevicesAdd(Arrays.asList(devIds));
        }
    }

    private static JsonArray read(Activity activity, String asset) {
        try (Reader in = new InputStreamReader(activity.getAssets().open(asset), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(asset, e);
        }
    }
}
