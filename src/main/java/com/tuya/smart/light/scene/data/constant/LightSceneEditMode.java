package com.tuya.smart.light.scene.data.constant;

/** What the edit panels set on the selected lights: nothing, brightness, colour temperature, colour or a situation. */
public enum LightSceneEditMode {
    NONE, BRIGHT, TEMP, COLOUR, SCENE
}
