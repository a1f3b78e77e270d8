package com.tuya.smart.light.scene.data.bean;

/** Posted on the SDK's event bus when a lighting scene is gone, so that schedules running it reload. */
public class ScheduleChangeModel {
}
