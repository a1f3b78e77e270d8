/*
 * Holds a room's id and name with the list of its scenes, which callers fill through getScenes.
 * getScenes returns the live list.
 */
package com.tuya.smart.light.scene.data.bean;

import java.util.ArrayList;
import java.util.List;

/** A room with its lighting scenes, in their order. */
public class RoomSceneBean {
    private final long roomId;
    private final String roomName;
    private final List<LightSmartSceneBean> scenes = new ArrayList<>();

    public RoomSceneBean(long roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<LightSmartSceneBean> getScenes() {
        return scenes;
    }
}
