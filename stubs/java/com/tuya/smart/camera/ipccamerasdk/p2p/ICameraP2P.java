// Stand-in for the Tuya IPC SDK (not served by a registry): a camera's P2P link, and whether a
// picture is taken from the live stream or from playback.
package com.tuya.smart.camera.ipccamerasdk.p2p;

public interface ICameraP2P {
    enum PLAYMODE {
        LIVE, PLAYBACK
    }
}
