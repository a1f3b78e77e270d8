/*
 * Process-wide singleton holding session state: the selected Home and Room, the Tuya HomeBean,
 * door-call data and a login flag, plus lookup maps parsed lazily from bundled product.json,
 * device.json and error.json. Each map fills on first access and is reused afterwards; clear
 * empties the product and device maps, drops the current selections, wipes the database and resets
 * shared preferences. getCurrentHome rereads the home from the database on every call. Other
 * helpers save a logged-in user, match a Room to its Tuya RoomBean and split '&'-joined geo names.
 */
package com.symevel.smart.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.manager.ContextManager;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.JsonUtils;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.MyApplication;
import com.symevel.smart.R;
import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.database.table.User;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.symevel.smart.push.DoorCallData;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalDataManager {

    /**
     * Volatile so that a value written on one thread is seen by readers on other threads.
     */
    private volatile boolean loginSuccess = false;
    private static GlobalDataManager instance;
    /**
     * Keyed by product id; filled from product.json on first use.
     */
    private Map<String, ProductConfig> productConfigMap = new HashMap<>();
    private Map<Integer, ErrorCodeBean> errorCodeBeanMap = new HashMap<>();
    /**
     * Keyed by getProductId as well, but filled from device.json.
     */
    private Map<String, ProductConfig> deviceTypeMap = new HashMap<>();
    private Home mCurrentHome;
    private Room mCurrentRoom;

    private HomeBean mTYHomeBean;

    private DoorCallData doorCallData;

    private GlobalDataManager() {
    }

    /**
     * Clears the cached product and device maps and the current home, room and HomeBean, deletes
     * database data through DbManager, then empties shared preferences. The error-code map is left
     * as it is.
     */
    public void clear(Context context) {
        this.productConfigMap.clear();
        this.deviceTypeMap.clear();
        this.mCurrentHome = null;
        this.mCurrentRoom = null;
        this.mTYHomeBean = null;
        DbManager.getInstance(context).deleteSQL();
        // These four values must be read before deleteAllValue and written back after it, or they
        // would not survive the wipe.
        String phone = SPUtils.queryValue("phone");
        String uuidDeviceId = SPUtils.queryValue("uuidDeviceId");
        String password = SPUtils.queryValue("password");
        boolean isUsed = SPUtils.queryBooleanValue("IsUsed");
        SPUtils.deleteAllValue();
        SPUtils.keepShared("phone", phone);
        SPUtils.keepShared("uuidDeviceId", uuidDeviceId);
        SPUtils.keepShared("password", password);
        SPUtils.keepShared("IsUsed", isUsed);
    }

    public static GlobalDataManager getInstance() {
        if (instance == null) {
            synchronized (GlobalDataManager.class) {
                if (instance == null) {
                    instance = new GlobalDataManager();
                }
            }
        }
        return instance;
    }

    public DoorCallData getDoorCallData() {
        return doorCallData;
    }

    public void setDoorCallData(DoorCallData doorCallData) {
        this.doorCallData = doorCallData;
    }

    /**
     * Parses product.json once; a later entry with the same product id overwrites an earlier one.
     * If parsing yields an empty list the map stays empty, and the file is read again on the next
     * call.
     */
    public Map<String, ProductConfig> getProductConfigMap() {
        if (productConfigMap.size() == 0) {
            String productJson = JsonUtils.getJson("product.json", MyApplication.getInstance());
            List<ProductConfig> list = GsonUtils.parseJson(productJson, new TypeToken<List<ProductConfig>>() {
            }.getType());
            for (ProductConfig productConfig : list) {
                productConfigMap.put(productConfig.getProductId(), productConfig);
            }
        }
        return productConfigMap;
    }

    /**
     * Works like getProductConfigMap, but reads device.json into its own map.
     */
    public Map<String, ProductConfig> getDeviceTypeMap() {
        if (deviceTypeMap.size() == 0) {
            String productJson = JsonUtils.getJson("device.json", MyApplication.getInstance());
            List<ProductConfig> list = GsonUtils.parseJson(productJson, new TypeToken<List<ProductConfig>>() {
            }.getType());
            for (ProductConfig productConfig : list) {
                deviceTypeMap.put(productConfig.getProductId(), productConfig);
            }
        }
        return deviceTypeMap;
    }

    /**
     * Any role other than MEMBER, including a null role, counts as admin; with no current home the
     * answer is false.
     */
    public boolean isAdmin() {
        if (mCurrentHome == null) {
            return false;
        }
        String roleType = mCurrentHome.getRoleType();
        return !EnumConstants.RoleType.MEMBER.toString().equals(roleType);
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public Home getCurrentHome() {
        // The cached home is replaced by the query result for its id on every call, so it reflects
        // what is stored in the database.
        if (mCurrentHome != null) {
            mCurrentHome = HomeDaoManager.queryHomeById(MyApplication.getInstance(),mCurrentHome.getHomeId());
        }
        return mCurrentHome;
    }

    public void setCurrentHome(Home currentHome) {
        this.mCurrentHome = currentHome;
    }

    public HomeBean getTYHomeBean() {
        return mTYHomeBean;
    }

    public void setTYHomeBean(HomeBean TYHomeBean) {
        this.mTYHomeBean = TYHomeBean;
    }


    public Room getCurrentRoom() {
        return mCurrentRoom;
    }

    public void setCurrentRoom(Room currentRoom) {
        this.mCurrentRoom = currentRoom;
    }

    /**
     * Keyed by the integer error code; filled from error.json on first use, and clear does not
     * reset it.
     */
    public Map<Integer, ErrorCodeBean> getErrorCodeBeanMap() {
        if (errorCodeBeanMap.size() == 0) {
            String errorStr = JsonUtils.getJson("error.json", MyApplication.getInstance());
            List<ErrorCodeBean> list = GsonUtils.parseJson(errorStr, new TypeToken<List<ErrorCodeBean>>() {
            }.getType());
            for (ErrorCodeBean bean : list) {
                errorCodeBeanMap.put(bean.getCode(), bean);
            }
        }
        return errorCodeBeanMap;
    }

    /**
     * Does nothing when ContextManager has no current activity.
     */
    public void showEmptyToast(String msg) {
        Activity activity = ContextManager.getInstance().getCurrentActivity();
        if (activity != null) {
            CustomerToast.getInstance(activity).show(msg, CustomerToast.ToastType.Other);
        }
    }

    /**
     * The token and user id go to UserManager memory, the user table and shared preferences; an
     * empty nickname is stored as a fixed default name instead.
     */
    public void saveUserInfo(Context context, User user) {
        UserManager.getInstance().setToken(user.getToken());
        UserManager.getInstance().setUserId(user.getUserId());
        UserDaoManager.insertUser(context, user);
        SPUtils.keepShared("token", user.getToken());
        SPUtils.keepShared("userId", user.getUserId());
        SPUtils.keepShared("phone", user.getPhone());
        SPUtils.keepShared("userName", TextUtils.isEmpty(user.getNickName()) ? "示例住户" : user.getNickName());
    }

    /**
     * For the whole-home room, a new RoomBean is built with every device and group of mTYHomeBean;
     * the Tuya rooms are then searched by id, and a match replaces that bean. Any exception, such
     * as the one a null mTYHomeBean causes, is printed, and the method returns whatever was
     * assigned so far, possibly null.
     */
    public RoomBean getTyRoomBeanByRoomId(Room room) {
        RoomBean bean = null;
        try {
            if (room.isHome()) {
                bean = new RoomBean();
                bean.setDeviceList(mTYHomeBean.getDeviceList());
                bean.setGroupList(mTYHomeBean.getGroupList());
            }
            for (RoomBean tyRoom : mTYHomeBean.getRooms()) {
                if (room.getTyRoomId() == tyRoom.getRoomId()) {
                    bean = tyRoom;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Builds the "all" entry, whose room id equals the current home id. It needs a current home:
     * if getCurrentHome returns null, the getHomeId call throws.
     */
    public Room getDefaultRoom(Context context) {
        Room room = new Room();
        room.setHome(true);
        room.setRoomName(context.getString(R.string.all));
        room.setRoomId(GlobalDataManager.getInstance().getCurrentHome().getHomeId());
        room.setHomeId(GlobalDataManager.getInstance().getCurrentHome().getHomeId());
        return room;
    }


    /**
     * Splits on '&' and joins the first two parts, so "A&B&C" gives "AB" and "A" stays "A"; null
     * or empty input is returned unchanged.
     */
    public String getGeoName(String geoName) {
        if (TextUtils.isEmpty(geoName)) {
            return geoName;
        }

        String[] nameArr = geoName.split("&");
        if (nameArr.length >= 2) {
            return nameArr[0] + nameArr[1];
        } else {
            return nameArr[0];
        }
    }

    /**
     * Returns the second '&' part, so "A&B" gives "B"; input without a second part gives an empty
     * string.
     */
    public String getCityName(String geoName) {
        if (TextUtils.isEmpty(geoName)) {
            return geoName;
        }

        String[] nameArr = geoName.split("&");
        if (nameArr.length >= 2) {
            return nameArr[1];
        } else {
            return "";
        }
    }

    /**
     * Returns the first '&' part, so "A&B" gives "A"; input without a second part gives an empty
     * string.
     */
    public String getProvinceName(String geoName) {
        if (TextUtils.isEmpty(geoName)) {
            return geoName;
        }

        String[] nameArr = geoName.split("&");
        if (nameArr.length >= 2) {
            return nameArr[0];
        } else {
            return "";
        }
    }
}
