/*
 * Checks the rules of LightSceneCreateVM against a fresh scene with region "7". @Before installs
 * that scene as the manager's current edit scene before it builds the view model, so every test
 * starts with no actions. Actions are read back from the view model's current scene.
 */
package com.tuya.smart.light.scene.view.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuya.light.android.scene.bean.TuyaLightSceneActionBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager;
import com.tuya.smart.light.scene.view.data.LightSceneActionItem;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The rules of the create page's view model: when leaving asks first, and the action kept for each light. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneCreateVMTest {
    private LightSceneCreateVM viewModel;

    @Before
    public void scene() {
        LightSmartSceneBean scene = new LightSmartSceneBean();
        scene.setParentRegionId("7");
        LightSceneDataModelManager.getInstance().setCurEditLightSmartSceneBean(scene);
        viewModel = new LightSceneCreateVM(RuntimeEnvironment.getApplication());
    }

    private static LightSceneActionItem lamp(String devId, String switchCode) {
        LightSceneActionItem item = new LightSceneActionItem();
        // The switch code is a parameter, so a test can check that an action switches the device's
        // own key, here led_switch or switch_led.
        item.setDeviceBean(TuyaCloud.GSON.fromJson("{\"devId\":\"" + devId + "\",\"name\":\"灯\",\"dps\":{\"" + switchCode
                + "\":true,\"work_mode\":\"white\",\"bright_value\":500,\"colour_data\":\"000003e803e8\"}}", DeviceBean.class));
        return item;
    }

    private List<TuyaLightSceneActionBean> actions() {
        return viewModel.getMCurEditSceneBean().getActions();
    }

    @Test
    public void onlyAnEditedSceneWithChangesAsksBeforeLeaving() {
        viewModel.setEditMode(false);
        viewModel.setHasModify(true);
        // Leaving asks first only in edit mode with changes. A new scene with changes, or an
        // edited one without, leaves at once.
        assertFalse(viewModel.needShowBackDialog());
        viewModel.setEditMode(true);
        assertTrue(viewModel.needShowBackDialog());
        viewModel.setHasModify(false);
        assertFalse(viewModel.needShowBackDialog());
    }

    @Test
    public void eachLightKeepsOneActionOfItsLastSettingAndAnOffLightNone() {
        viewModel.setEditMode(true);
        LightSceneActionItem lamp = lamp("d1", "led_switch");
        LightSceneActionItem off = lamp("d2", "switch_led");
        lamp.setProgress(LightSceneEditMode.BRIGHT, false, 40, -1);
        // The first call lists both lamps. The second lists d1 alone, after its setting was
        // changed from brightness to colour.
        viewModel.updateSelectedActions(Arrays.asList(lamp, off), false);
        lamp.setProgress(LightSceneEditMode.COLOUR, false, 240, 50);
        viewModel.updateSelectedActions(Collections.singletonList(lamp), false);

        // One action remains, d1's, and it carries the colour setting rather than the earlier
        // brightness.
        assertEquals(1, actions().size());
        TuyaLightSceneActionBean action = actions().get(0);
        assertEquals("d1", action.getEntityId());
        assertEquals("lightDevice", action.getActionExecutor());
        Map<String, Object> dps = action.getExecutorProperty();
        // The switch key is the device's own led_switch, set to true.
        assertEquals(true, dps.get("led_switch"));
        assertEquals("colour", dps.get("work_mode"));
        // Hue 240 is 00f0, and saturation 50 becomes 500 (01f4). Value stays 1000 (03e8), as in
        // the lamp's starting colour_data.
        assertEquals("00f001f403e8", dps.get("colour_data"));
        assertEquals("7", action.getExtraProperty().get("parentRegionId"));

        // Clearing the item's function data and updating that item alone removes its action, which
        // leaves the list empty.
        lamp.setFunctionData(null);
        viewModel.updateSingleAction(lamp);
        assertTrue(actions().isEmpty());
    }

    @Test
    public void aSituationIsKeptAsSceneModeAndAGroupAsAGroupAction() {
        LightSceneActionItem lamp = lamp("d1", "switch_led");
        TuyaLightSceneSituationDataBean reading = new TuyaLightSceneSituationDataBean();
        reading.setSituationId(3);
        reading.setName("夜读");
        reading.setDpCode("scene_data");
        reading.setSceneData("0101000003e8");
        // The situation is saved onto the selected item, so the item must be selected first.
        viewModel.setMSelectActionItem(lamp);
        viewModel.saveSituationAction(reading);
        LightSceneActionItem group = new LightSceneActionItem();
        group.setGroupBean(TuyaCloud.GSON.fromJson("{\"id\":9,\"name\":\"筒灯组\"}", GroupBean.class));
        group.setProgress(LightSceneEditMode.BRIGHT, false, 100, -1);
        viewModel.updateSelectedActions(Collections.singletonList(group), false);

        // Actions keep the order they were added in: the situation's first, then the group's.
        assertEquals(2, actions().size());
        Map<String, Object> dps = actions().get(0).getExecutorProperty();
        assertEquals(true, dps.get("switch_led"));
        assertEquals("scene", dps.get("work_mode"));
        assertEquals("0101000003e8", dps.get("scene_data"));
        // The scene id is stored as a Long, so the expected value must be 3L; an Integer 3 would
        // not equal it.
        assertEquals(3L, actions().get(0).getExtraProperty().get("sceneId"));
        assertEquals("夜读", actions().get(0).getExtraProperty().get("sceneName"));
        // A group action takes the group id as a string entity id and uses the lightGroup
        // executor. Brightness 100 is stored as bright_value 1000.
        assertEquals("9", actions().get(1).getEntityId());
        assertEquals("lightGroup", actions().get(1).getActionExecutor());
        assertEquals(1000, actions().get(1).getExecutorProperty().get("bright_value"));
    }
}
