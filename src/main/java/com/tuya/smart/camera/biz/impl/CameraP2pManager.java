package com.tuya.smart.camera.biz.impl;

import com.tuya.smart.camera.ipccamerasdk.p2p.CameraP2P;

import java.util.HashMap;
import java.util.Map;

/**
 * One P2P link per camera, shared by every connector of that camera, with the count of the
 * connectors that hold it: a connector counts itself in when it takes the link and out when its
 * screen is destroyed.
 */
class CameraP2pManager {
    private static final CameraP2pManager INSTANCE = new CameraP2pManager();

    private final Map<String, Object> cameras = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();

    static CameraP2pManager getInstance() {
        return INSTANCE;
    }

    /** The camera's link, made on first use. */
    synchronized Object get(int iotAppId, String devId) {
        Object cameraP2P = cameras.get(devId);
        if (cameraP2P == null) {
            cameraP2P = new CameraP2P(devId);
            cameras.put(devId, cameraP2P);
        }
        return cameraP2P;
    }

    synchronized void increase(String devId) {
        counts.put(devId, count(devId) + 1);
    }

    synchronized void decrease(String devId) {
        if (count(devId) > 0) {
            counts.put(devId, count(devId) - 1);
        }
    }

    /** The link goes once no screen holds it any more (a screen counts itself out before its onDestroy runs). */
    synchronized boolean shouldDestroy(String devId) {
        return count(devId) == 0;
    }

    /** The session goes once no other screen holds the link. */
    synchronized boolean shouldDisconnect(String devId) {
        return count(devId) <= 1;
    }

    /** Forgets the camera's link, so that the next connector makes a new one. */
    synchronized void removeCameraReference(String devId) {
        cameras.remove(devId);
        counts.remove(devId);
    }

    synchronized void clearReferenceCount(String devId) {
        counts.remove(devId);
    }

    private int count(String devId) {
        Integer count = counts.get(devId);
        return count == null ? 0 : count;
    }
}
