package com.tuya.smart.light.scene.data.event;

/** Posted on the SDK's event bus when a room's lighting scenes changed: the scene tab shows that room again. */
public class LightingSceneTabSwitchModel {
    private final boolean refresh;
    private String roomId;

    public LightingSceneTabSwitchModel(boolean refresh) {
        this.refresh = refresh;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
