package com.tencent.bugly.nativecrashreport;

public final class R {
    /**
     * Avoid creating the class.
     */
    private  R() {

    }

    public static final class string {

        private string() {

        }

        public static final int app_name =2131886346;
    }

}
