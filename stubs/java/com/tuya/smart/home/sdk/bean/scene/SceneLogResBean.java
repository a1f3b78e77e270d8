// Stand-in for the smart-home SDK (not served by a registry): a page of scene runs.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogResBean {
    private List<SceneLog> datas;

    public List<SceneLog> getDatas() {
        return datas;
    }

    public static class SceneLog {
        private String ruleName;
        /** Milliseconds. */
        private long execTime;
        /** 0 when every action was carried out. */
        private int execResult;

        public String getRuleName() {
            return ruleName;
        }

        public long getExecTime() {
            return execTime;
        }

        public int getExecResult() {
            return execResult;
        }
    }
}
