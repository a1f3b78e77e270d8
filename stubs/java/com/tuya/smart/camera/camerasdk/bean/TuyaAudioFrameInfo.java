// Stand-in for the Tuya camera SDK (not served by a registry): an audio frame's facts; the stand-in
// camera sends no sound, so it has none.
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaAudioFrameInfo {
}
