/*
 * Holds the server endpoint paths as string constants, grouped by resource: user and verification
 * code, home, member, room, device, home environment and security, scenes, notices, and then door
 * lock, weather, feedback, central screen and version endpoints. Every value is a path that starts
 * with a slash and has no host, so request code must join it to a server address.
 */
package com.symevel.business.http;

/**
 * Desc:HTTP地址常量
 **/
public class HttpUrlConstants {

    /**
     * User account paths share the /user prefix, and the two verification code paths share the
     * /code prefix.
     */
    public static final String LOGIN = "/user/login"; //登录
    public static final String LOGOUT = "/user/logout"; //登出
    public static final String REGISTER = "/user/register"; //新用户注册
    public static final String RESET_PASSWORD = "/user/resetPassword"; //重置密码
    public static final String GET_USER_INFO = "/user/details"; //获得用户信息
    public static final String MODIFY_NICKNAME = "/user/rename"; //修改用户昵称
    public static final String MODIFY_PHONE = "/user/phone"; //修改手机号
    public static final String MODIFY_PASSWORD = "/user/password"; //修改密码
    public static final String MODIFY_USER_IMAGE = "/user/image/update"; //修改用户头像
    public static final String ACCOUNT_LOGOUT = "/user/unregister"; //注销
    public static final String GET_CODE = "/code/send"; //获得验证码
    public static final String CHECK_CODE = "/code/check"; //检查验证码

    /**
     * Home paths use /home, while inviting, joining, accepting and leaving a home go through the
     * /member group below.
     */
    public static final String CREATE_HOME = "/home/create"; //创建房屋
    public static final String GET_HOME_LIST = "/home/list"; //获得房屋列表
    public static final String GET_COMMUNITY = "/home/community"; //获得小区列表
    public static final String EDIT_HOME_NAME = "/home/rename"; //修改房屋名称
    public static final String EDIT_HOME_LOCATION = "/home/locate"; //修改房屋地址
    public static final String DELETE_HOME = "/home/delete"; //删除房屋
    public static final String TRANSFER_HOME = "/home/transfer"; //转移房屋

    public static final String INVITE_MEMBER = "/member/invite"; //邀请成员
    public static final String QUIT_HOME = "/member/quit"; //退出房屋
    public static final String DELETE_MEMBER = "/member/remove"; //删除成员
    public static final String ACCEPT_HOME = "/member/accept"; //同意加入房屋
    public static final String GET_MEMBER_LIST = "/member/list"; //获得家庭成员列表
    public static final String UPDATE_MEMBER_ROLE = "/member/grant"; //修改成员权限
    /**
     * TRANSFER_HOME_OWNER is the UPDATE_MEMBER_ROLE path plus a final /admin segment, so the two
     * differ only by that segment.
     */
    public static final String TRANSFER_HOME_OWNER = "/member/grant/admin"; //转移管理员
    public static final String JOIN_MEMBER = "/member/join"; //成员加入家庭

    public static final String CREATE_ROOM = "/room/create"; //创建房间
    public static final String GET_ROOM_LIST = "/room/list"; //获得房间列表
    public static final String EDIT_ROOM = "/room/rename"; //修改房间名称
    public static final String DELETE_ROOM = "/room/delete"; //删除房间
    public static final String SET_ORDER_ROOM = "/room/orders"; //房间排序

    /**
     * Device paths share the /device prefix, but a constant's name does not always match its last
     * segment: UNBIND_DEVICE maps to /device/unbindData and UPGRADE_DEVICE_VERSION maps to
     * /device/confirm.
     */
    public static final String GET_DEVICE_LIST = "/device/list"; //获得设备列表
    public static final String DEVICE_CONTROL = "/device/control"; //控制设备
    public static final String MODIFY_DEVICENAME = "/device/rename"; //修改设备名称
    public static final String UNBIND_DEVICE = "/device/unbindData"; //删除设备
    public static final String UPGRADE_DEVICE_VERSION = "/device/confirm"; //升级设备
    public static final String DEVICE_MOVE = "/device/position"; //设备移动房间
    public static final String GET_DEVICE_UPGRADE_VERSION = "/device/upgrade"; //获取设备升级版本
    public static final String GET_DEVICE_STATUS = "/device/details"; //获得设备状态值
    public static final String GET_DEVICELIST_TOKEN = "/device/wifiDevices"; //获取Token的设备列表
    public static final String GET_NB_DEVICE_INFO = "/device/nb/meta"; //获取云云对接设备信息
    public static final String GET_VIRTUAL_DEVICE = "/device/fictitiousList"; //获取虚拟设备
    /**
     * GET_DEVICE_DETAIL uses /device/singleDetails, which is a different path from the
     * /device/details used by GET_DEVICE_STATUS.
     */
    public static final String GET_DEVICE_DETAIL = "/device/singleDetails";
    /**
     * SYNC_DEVICE_LIST holds the same path as GET_DEVICE_LIST, so any code that tells requests
     * apart by path alone cannot distinguish these two.
     */
    public static final String SYNC_DEVICE_LIST = "/device/list";

    public static final String GET_ENVIRONMENT_DEVICES = "/home/weather/list"; //获取环境监测设备列表
    /**
     * The create, update and details paths for environment values sit beside the environment
     * device list under /home/weather, separate from the /weather city and weather paths further
     * down.
     */
    public static final String CREATE_ENVIRONMENT_VALUES = "/home/weather/create";
    public static final String UPDATE_ENVIRONMENT_VALUES = "/home/weather/update";
    public static final String GET_ENVIRONMENT_VALUES = "/home/weather/details";
    public static final String GET_GUARD_DEVICES = "/home/security/list"; //获取安防设备列表
    public static final String GET_SCENE_SERVICES = "/user/manualScene/list"; //获取情景服务列表
    /**
     * Community services use the /user/scene prefix, the manual scene list uses /user/manualScene,
     * and manual scene update and unbind use /scene/manual, so scene paths are spread over three
     * prefixes.
     */
    public static final String GET_COMMUNITY_SERVICES = "/user/scene/list";
    public static final String ADD_COMMUNITY_SERVICE = "/user/scene/create";
    public static final String UPDATE_COMMUNITY_SERVICE = "/user/scene/update";
    public static final String DELETE_COMMUNITY_SERVICE = "/user/scene/delete";
    public static final String UPDATE_MANUAL_SCENE = "/scene/manual/update";
    public static final String UNBIND_DEVICE_SCENE = "/scene/manual/unbind";

    public static final String GET_MESSAGE_LIST = "/notice/list"; //获取消息列表
    public static final String DELETE_MESSAGE = "/notice/delete"; //删除消息
    public static final String UPDATE_MESSAGE_STATUS = "/notice/update"; //查看消息，修改消息已读状态

    public static final String GATELOCK_OPEN_DOOR = "/doorlock/openDoor"; //远程开门
    public static final String QUERY_CITY = "/weather/city"; //查询城市
    public static final String QUERY_WEATHER = "/weather/details"; //查询天气
    public static final String ADD_FEEDBACK = "/user/feedback/create"; //意见反馈
    public static final String ADD_CENTRAL_SCREEN = "/central/add"; //添加中控屏
    public static final String ADD_NB_DEVICE = "/central/nbDevice/add"; //添加云云对接设备
    public static final String UPDATE_CENTRAL_SCREEN_VOICE = "/central/status"; //设置关闭语音播报
    /**
     * Both version paths share the /version/dewain prefix and differ only in the last segment.
     */
    public static final String GET_VERSION_LIST = "/version/dewain/history"; //获取版本列表
    public static final String GET_VERSION = "/version/dewain/latest"; //获取最新版本

}
