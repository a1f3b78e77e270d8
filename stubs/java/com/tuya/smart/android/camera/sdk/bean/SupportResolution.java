// Stand-in for the Tuya IPC SDK (not served by a registry): the picture sizes a camera shows, one
// for each clarity it streams (2 standard, 4 high), as its "supportResolution" skill lists them.
package com.tuya.smart.android.camera.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class SupportResolution {
    public List<VideoResolution> videos = new ArrayList<>();

    public static class VideoResolution {
        public int clarity;
        public int width;
        public int height;
    }
}
