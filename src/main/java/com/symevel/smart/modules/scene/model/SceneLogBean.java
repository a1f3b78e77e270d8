/*
 * Holds the scene log entries that fall on one day, together with that day's date text and weekday
 * name.
 */
package com.symevel.smart.modules.scene.model;

import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;

import java.util.List;

import lombok.Data;

@Data
public class SceneLogBean {
    private List<SceneLogResBean.SceneLog> sceneLogList;
    private String date;
    private String week;
}
