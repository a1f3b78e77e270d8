/*
 * Pairs an icon name with an IconType, where each type carries a fixed integer code from 1 to 10,
 * and maps action type strings onto those types.
 */
package com.symevel.smart.modules.scene.model;

import lombok.Data;

@Data
public class SceneIconBean {
    private String iconName;
    private IconType type;

    public enum IconType {
        device(1),
        more(2),
        orientation(3),
        timer(4),
        weather(5),
        push(6),
        autoScene(7),
        manualScene(8),
        delay(9),
        place(10);

        private int value;

        public int getValue() {
            return value;
        }

        IconType(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Both ruleEnable and ruleDisable map to autoScene, and any string not listed, e.g. "foo",
     * falls through to place. A null type throws NullPointerException, because a switch on a
     * String calls hashCode.
     */
    public static IconType getIconType(String type) {
        switch (type) {
            case "ruleTrigger":
                return IconType.manualScene;
            case "ruleEnable":
            case "ruleDisable":
                return IconType.autoScene;
            case "dpIssue":
                return IconType.device;
            case "delay":
                return IconType.delay;
            case "appPushTrigger":
                return IconType.push;
            default:
                return IconType.place;
        }
    }
}
