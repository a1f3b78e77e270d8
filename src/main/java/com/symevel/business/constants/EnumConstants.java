/*
 * Gathers application-level enums for verification code purposes, common actions, member roles, QR
 * code kinds, push and notification titles, numeric strings and house certification status. Most
 * constants carry a string read through getValue. HouseCertificateStatus carries an int instead.
 * Each value is private, is set only in the constructor, and has no setter here.
 */
package com.symevel.business.constants;

public final class EnumConstants {
    /**
     * 验证码的业务类型
     */
    public enum VerifyCodeType {
        //注册、验证码登录、重置密码、绑定手机
        REGISTER("register"),
        CODELOGIN("codeLogin"),
        FINDPASSWORD("findPassword"),
        BINDPHONE("bindPhone"),
        /**
         * LOGOUT sends the text "cancelUser", not its own name.
         */
        LOGOUT("cancelUser");

        /**
         * The value field is declared below the constructor; Java allows this, and the constructor
         * assigns it.
         */
        VerifyCodeType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * 常用的操作类型
     */
    public enum ActionType {
        ADD("add"),
        EDIT("edit"),
        DELETE("delete"),
        REFRESH("refresh"),
        SELECT("select");

        ActionType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * 成员角色
     */
    public enum RoleType {
        //管理员、家庭成员、家庭所有者
        ADMIN("管理员"),
        /**
         * The values are Chinese display labels, while toString gives the constant name such as
         * "ADMIN", so use getValue for display text.
         */
        MEMBER("家庭成员"),
        OWNER("家庭所有者");

        RoleType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    //二维码类型
    public enum QrCodeType {
        /**
         * These constants carry no value, so the constant name is the only text they produce.
         */
        MEMBER_ADD,
        HT;

        @Override
        public String toString() {
            return super.toString();
        }
    }

    //极光提醒内容
    public enum JPushTitle {
        //成员绑定、成员移除、添加成功、二维码扫码绑定、重复登录
        MEMBER_ADD("MEMBER_ADD_PHONE"),
        MEMBER_DELETE("MEMBER_DELETE"),
        /**
         * MEMBER_CONFIRM sends "MEMBER_ADD_PHONE_SUCCESS" and MEMBER_ADD sends "MEMBER_ADD_PHONE",
         * so names and values differ.
         */
        MEMBER_CONFIRM("MEMBER_ADD_PHONE_SUCCESS"),
        MEMBER_ADD_QRCODE("MEMBER_ADD_QRCODE"),
        REPEAT_LOGIN("REPEAT_LOGIN"),
        DEVICE_ALARM("DEVICE_ALARM");

        private String value;

        JPushTitle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // 通知内容
    public enum NotificationTitle {
        //成员绑定、成员移除、添加成功
        MEMBER_ADD("成员添加"),
        /**
         * This enum has matching entries for only four of the push titles; REPEAT_LOGIN and
         * MEMBER_ADD_QRCODE have no notification text here.
         */
        MEMBER_DELETE("成员删除"),
        MEMBER_CONFIRM("成员添加成功"),
        DEVICE_ALARM("设备报警");

        private String value;

        NotificationTitle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 数字值
     */
    public enum NumberValue {
        /**
         * The digits are held as strings, for example Two gives "2".
         */
        Zero("0"),
        One("1"),
        Two("2"),
        Three("3"),
        Four("4");

        private String value;

        NumberValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 房屋认证状态
     * 0：审核中 1:通过   -1未通过 -2撤销   null 普通房屋
     */
    public enum HouseCertificateStatus {
        /**
         * The comment above treats a null status as an ordinary house, and no constant stands for
         * that case.
         */
        PROCESSING(0),
        SUCCEED(1),
        FAILED(-1),
        CANCELED(-2);

        private int value;

        HouseCertificateStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
