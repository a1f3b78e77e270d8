/*
 * Connects the app's backend home API, the local home and room tables, the Tuya home SDK and JPush
 * push tags, and hands every result back through a callback with code 200 for success. Any home
 * list, whether read from the database or fetched from the server, goes through checkDefaultHome,
 * which picks the current home from the saved "homeId" preference, saves it back, tags the push
 * client with every home id, sets it in GlobalDataManager and posts a FamilyEvent SELECT on
 * EventBus. An empty list goes through withoutFamily instead, which clears that same state. The
 * remaining requests either pass the raw reply to BaseResponseAnalyze.parseStringResult or, on
 * code 200, parse a typed list or bean from the JSON with a Gson TypeToken. Shared state lives
 * outside the instance: the static checkedHome string, the GlobalDataManager singleton and the
 * shared preferences.
 */
package com.symevel.smart.common.model;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.bean.BaseResponse;
import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.LogUtils;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.MyApplication;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.model.RoomDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.http.BaseResponseAnalyze;
import com.symevel.smart.http.HomeHttpManager;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.model.RLSyncDevice;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances hold no fields of their own; the only state is the static checkedHome, which all
 * instances share, so a fresh HomeModel still remembers the last home chosen by any other.
 */
public class HomeModel {

    /** "homeId/homeName/roleType" of the home that checkDefaultHome chose last. */
    private static String checkedHome;

    /**
     * 检查默认家庭
     */
    private void checkDefaultHome(List<Home> homes, OnHttpResultCallBack<List<Home>> callBack) {
        // The saved id is a string, so each home id is turned into a string before the match
        // below.
        String homeId = SPUtils.queryValue("homeId");
        Home defaultHome = null;
        //选择默认家庭 若无默认家庭 默认选择第一个
        for (Home home : homes) {
            // The loop has no break, so if two homes share an id the last one wins. Example: saved
            // "12" and homes with ids 5 and 12 picks the second home.
            if (String.valueOf(home.getHomeId()).equals(homeId)) {
                defaultHome = home;
            }
        }
        // Needs a non-empty list; both callers call this method only when the list has at least
        // one home.
        if (defaultHome == null) {
            defaultHome = homes.get(0);
        }
        // Written back even when the first home was a fallback, so the next load picks the same
        // home while it still exists.
        SPUtils.keepShared("homeId", String.valueOf(defaultHome.getHomeId()));
        // Tags cover every home in the list, not just the chosen one.
        setJPushTags(homes);
        // The current home is replaced by the fresh one, and SELECT is posted only when the home
        // changes, or its name or the user's role in it since the last check (the stored copy is
        // renamed at once, so it can't tell). Reloading the same list does not make every listener
        // refresh.
        String checked = defaultHome.getHomeId() + "/" + defaultHome.getHomeName() + "/" + defaultHome.getRoleType();
        // Example: checkedHome "12/Home/OWNER" and a fresh "12/Flat/OWNER" give edited true. The
        // trailing "/" in the prefix stops id 1 from matching "12/...".
        boolean edited = checkedHome != null && checkedHome.startsWith(defaultHome.getHomeId() + "/") && !checkedHome.equals(checked);
        checkedHome = checked;
        // Read before setCurrentHome replaces it, so the comparison below is against the home that
        // was current before this call.
        Home lastHome = GlobalDataManager.getInstance().getCurrentHome();
        GlobalDataManager.getInstance().setCurrentHome(defaultHome);
        // SELECT is posted when there was no current home, the id differs from the last one, or
        // the name or role changed.
        if (lastHome == null || lastHome.getHomeId() != defaultHome.getHomeId() || edited) {
            //通知当前家庭已切换
            EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.SELECT));
        }
        if (callBack != null) {
            // The listener gets the whole list, not just the chosen home, and only after the event
            // above has been posted.
            callBack.onResult(200, homes, "");
        }
    }

    /**
     * 获取并加载当前家庭下设备数据
     */
    public void getTyHomeDetail(final Home homeBean, final boolean needSync, final OnHttpResultCallBack<HomeBean> callBack) {
        // Details are fetched by the home's Tuya id, not its backend id, and the reply arrives
        // later through the SDK callback.
        TuyaHomeSdk.newHomeInstance(homeBean.getTyHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (needSync) {
                    // The Tuya home id is passed on as the home id for the backend device sync.
                    syncDeviceList(homeBean.getTyHomeId(), bean);
                }
                // The bean is stored in both holders before REFRESH is posted, so listeners that
                // read it when the event arrives get the new home.
                GlobalDataManager.getInstance().setTYHomeBean(bean);
                TuYaSdkModel.getInstance().setCurrentFamily(bean);
                //通知刷新设备数据
                DeviceEvent event = new DeviceEvent();
                event.setAction(EnumConstants.ActionType.REFRESH);
                EventBus.getDefault().post(event);
                if (callBack != null) {
                    callBack.onResult(200, bean, "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callBack != null) {
                    // The SDK's error code is dropped; the caller always gets 10001 with null data
                    // and the SDK's message.
                    callBack.onResult(10001, null, errorMsg);
                }
            }
        });
    }

    /**
     * 同步家庭设备列表
     */
    private void syncDeviceList(long homeId, HomeBean homeBean) {
        // Builds one sync record per device in the Tuya home detail, copying its id, name and
        // product id.
        List<RLSyncDevice> syncDevices = new ArrayList<>();
        for (DeviceBean bean : homeBean.getDeviceList()) {
            RLSyncDevice syncDevice = new RLSyncDevice();
            syncDevice.setExtDeviceId(bean.getDevId());
            syncDevice.setDeviceName(bean.getName());
            syncDevice.setExtProductId(bean.getProductId());
            // The room comes from the Tuya SDK's local data for the device, not from a network
            // call.
            RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(bean.getDevId());
            if (roomBean != null) {
                syncDevice.setExtRoomId(roomBean.getRoomId());
            } else {
                // 0 is sent for a device that is in no room.
                syncDevice.setExtRoomId(0L);
            }
            syncDevices.add(syncDevice);
        }
        // No callback reaches this method's caller; the reply is only logged, whatever its code.
        HomeHttpManager.getInstance().syncHomeDeviceList(homeId, syncDevices, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int errCode, String result) {
                LogUtils.e(HomeModel.class.getSimpleName(), "同步设备成功");
            }
        });
    }

    /**
     * 用户无家庭
     */
    private void withoutFamily() {
        // Both current home and current room are cleared so no screen keeps pointing at a home the
        // user no longer has.
        GlobalDataManager.getInstance().setCurrentHome(null);
        GlobalDataManager.getInstance().setCurrentRoom(null);
        // With the saved id removed, the next non-empty list falls back to its first home.
        SPUtils.deleteValue("homeId");
        //清空极光标签
        JPushInterface.cleanTags(MyApplication.getInstance(), UserModel.SEQUENCE_1);
        // 通知更新其它注册了选择家庭动作的界面
        EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.SELECT));
    }

    /**
     * 查询数据库家庭列表
     */
    public void queryFamilyList(Context context, OnHttpResultCallBack<List<Home>> callBack) {
        // Reads only the local table; no request is made, so the list is whatever the last
        // getFamilyList stored.
        List<Home> homes = HomeDaoManager.queryAll(context);
        // A null or empty table clears the current home, then falls through to report 200 with
        // that null or empty list.
        if (homes == null || homes.size() == 0) {
            withoutFamily();
        } else {
            // checkDefaultHome reports the result itself, so the return keeps the listener from
            // being called twice.
            checkDefaultHome(homes, callBack);
            return;
        }
        callBack.onResult(200, homes, "");
    }

    /**
     * 获取家庭列表 并检查默认家庭 没有默认选中第一个
     */
    public void getFamilyList(final Context context, final OnHttpResultCallBack<List<Home>> callBack) {
        // Server list of homes; on success it replaces the local home table and goes through the
        // same default-home choice as queryFamilyList.
        HomeHttpManager.getInstance().getFamilyList(new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<Home> homes = null;
                if (200 == code) {
                    // The table is emptied on any 200 before parsing, so a 200 whose body parses
                    // to null or an empty list leaves no stored homes and goes through
                    // withoutFamily.
                    HomeDaoManager.deleteAllData(context);
                    homes = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<Home>>>() {
                    }.getType());
                    if (homes != null && homes.size() > 0) {
                        // Stored before checkDefaultHome runs, so the table already matches the
                        // list when SELECT listeners react.
                        HomeDaoManager.insertHomeList(context, homes);
                        //选择默认家庭 若无默认则选第一个
                        checkDefaultHome(homes, callBack);
                        return;
                    } else {
                        withoutFamily();
                    }
                }
                if (callBack != null) {
                    // Reached on a non-200 code, with a null list and the raw reply as message,
                    // leaving the stored homes and current home unchanged; also reached after
                    // withoutFamily, with the empty list.
                    callBack.onResult(code, homes, result);
                }
            }
        });
    }

    /**
     * 设置推送标签
     *
     * @param families 家庭列表
     */
    public void setJPushTags(List<Home> families) {
        // The set holds each home id once, as a string, so repeated ids give one tag.
        Set<String> set = new HashSet<>();
        for (Home family : families) {
            set.add(String.valueOf(family.getHomeId()));
        }
        // The application context is used rather than a caller's context, so this works from any
        // screen.
        JPushInterface.setTags(MyApplication.getInstance(), UserModel.SEQUENCE_1, set);
    }

    /**
     * 查询本地房间列表
     */
    public void queryRoomList(Context context, boolean needSync, long homeId, OnHttpResultCallBack<List<Room>> callBack) {
        // Local rooms come first; the server is asked only when needed.
        List<Room> roomList = RoomDaoManager.queryRoomByHomeId(context, homeId);
        // With no stored rooms the request is made even without checking for a network.
        if (roomList == null || roomList.size() == 0) {
            //若本地无数据 则请求同步数据
            getRoomList(context, homeId, callBack);
        } else {
            // With stored rooms a refresh needs both a network and needSync; otherwise the cached
            // rooms come back with code 200 and no request is made.
            if (NetworkUtil.networkAvailable(context) && needSync) {
                getRoomList(context, homeId, callBack);
            } else {
                callBack.onResult(200, roomList, "");
            }
        }
    }

    /**
     * 获取房间列表
     *
     * @param homeId   家庭ID
     * @param callBack 回调
     */
    public void getRoomList(final Context context, Long homeId, final OnHttpResultCallBack<List<Room>> callBack) {
        // Fetches one home's rooms and, on code 200, replaces that home's stored rooms with them.
        HomeHttpManager.getInstance().getRoomList(homeId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<Room> roomList = null;
                if (200 == code) {
                    // The home's stored rooms are deleted on a 200 reply before the new list is
                    // parsed and written.
                    RoomDaoManager.deleteRoomListByHomeId(context, String.valueOf(homeId));
                    roomList = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<Room>>>() {
                    }.getType());
                    // The rows are written here, with the delete, before the callback below runs,
                    // so two refreshes never store a room twice.
                    for (Room room : roomList) {
                        // Every parsed room is given the requested home id so queryRoomByHomeId
                        // finds it by that id later.
                        room.setHomeId(homeId);
                    }
                    RoomDaoManager.insertRoomList(context, roomList);
                }
                if (callBack != null) {
                    // On a non-200 code the list is null and the stored rooms are left as they
                    // were.
                    callBack.onResult(code, roomList, result);
                }
            }
        });
    }

    /**
     * 创建家庭
     *
     * @param familyName    家庭名称
     * @param lon           家庭经度
     * @param lat           家庭纬度
     * @param geoName       省市区域
     * @param communityName 小区名称
     * @param roomNames     房间列表
     * @param remark        备注
     * @param callBack      回调
     */
    public void addHome(String familyName, double lon, double lat, String geoName, String communityName, List<String> roomNames, String remark, final OnHttpResultCallBack<String> callBack) {
        // Only the server record is created here; no local table or current home is changed, so
        // the new home shows up locally after the next getFamilyList.
        HomeHttpManager.getInstance().createHome(familyName, lon, lat, geoName, communityName, roomNames, remark, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 销毁家庭
     */
    public void deleteHome(Long familyId, final OnHttpResultCallBack<String> callBack) {
        // The stored home and the current home are not touched here; a reload of the family list
        // brings them in line.
        HomeHttpManager.getInstance().deleteHome(familyId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 更新家庭信息
     */
    public void updateHome(final Context context, final long familyId, final String familyName, final OnHttpResultCallBack<String> callBack) {
        HomeHttpManager.getInstance().updateHome(familyId, familyName, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                // Only a successful rename is copied to the stored home, so the local name never
                // runs ahead of the server.
                if (code == 200) {
                    Home home = HomeDaoManager.queryHomeById(context, familyId);
                    // The stored row is read back by id and only its name is changed before it is
                    // saved.
                    home.setHomeName(familyName);
                    HomeDaoManager.updateHome(context, home);
                }
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 更新家庭位置信息
     *
     * @param familyId      家庭ID
     * @param lon           经度
     * @param lat           纬度
     * @param geoName       市区
     * @param communityName 小区
     * @param address       详细地址
     * @param callBack      回调
     */
    public void modifyFamilyPosition(final Context context, final long familyId, final double lon, final double lat, final String geoName, final String communityName, String address, final OnHttpResultCallBack<String> callBack) {
        // Sends all location fields, including the detailed address, to the server.
        HomeHttpManager.getInstance().updateHomeLocation(familyId, lon, lat, geoName, communityName, address, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                if (code == 200) {
                    // On success the stored home gets the new community, region and coordinates;
                    // the detailed address is sent but not stored locally.
                    Home home = HomeDaoManager.queryHomeById(context, familyId);
                    home.setCommunityName(communityName);
                    home.setGeoName(geoName);
                    home.setLat(lat);
                    home.setLon(lon);
                    HomeDaoManager.updateHome(context, home);
                }
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 退出家庭
     *
     * @param familyId 家庭ID
     * @param userId   用户ID
     */
    public void quitHome(Long familyId, String userId, final OnHttpResultCallBack<String> callBack) {
        // Leaves a home for the given user; local data is left for the next list reload to update.
        HomeHttpManager.getInstance().quitHome(familyId, userId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 转让家庭
     *
     * @param familyId 家庭ID
     * @param newId    新所有者ID
     */
    public void transferHome(long familyId, String userId, String newId, final OnHttpResultCallBack<String> callBack) {
        // Sends both the current user and the new owner's id, unlike scanTransferFamily, which
        // calls a different endpoint with no new owner id.
        HomeHttpManager.getInstance().transferHomeOwner(familyId, userId, newId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 获取小区列表
     *
     * @param callBack 回调
     */
    public void getCommunityList(final OnHttpResultCallBack<List<CommunityBean>> callBack) {
        // Community list for home setup; the list is null unless the code is 200.
        HomeHttpManager.getInstance().getCommunityList(new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<CommunityBean> communityBeans = null;
                if (200 == code) {
                    communityBeans = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<CommunityBean>>>() {
                    }.getType());
                }
                if (callBack != null) {
                    callBack.onResult(code, communityBeans, result);
                }
            }
        });
    }

    /**
     * 新增房间名称
     *
     * @param familyId 家庭ID
     * @param roomName 房间名称
     */
    public void addRoom(Long familyId, String roomName, final OnHttpResultCallBack<String> callBack) {
        // Adds a room on the server only; the stored rooms change on the next getRoomList.
        HomeHttpManager.getInstance().addRoom(familyId, roomName, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 删除房间名称
     *
     * @param roomId 房间ID
     */
    public void deleteRoom(Long roomId, final OnHttpResultCallBack<String> callBack) {
        // Deletes a room on the server only; stored rooms are refreshed by getRoomList.
        HomeHttpManager.getInstance().deleteRoom(roomId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 修改房间名称
     *
     * @param roomId   房间ID
     * @param roomName 房间名称
     */
    public void updateRoom(Long roomId, String roomName, final OnHttpResultCallBack<String> callBack) {
        // Renames a room on the server only; the stored room keeps its old name until the rooms
        // are fetched again.
        HomeHttpManager.getInstance().updateRoom(roomId, roomName, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 修改房间排序
     *
     * @param roomList 房间列表
     */
    public void setRoomOrder(List<Room> roomList, final OnHttpResultCallBack<String> callBack) {
        // The whole list is sent as given, so the caller's list order is the order the server
        // receives.
        HomeHttpManager.getInstance().setRoomOrder(roomList, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 获取家庭成员列表
     */
    public void getMemberList(long familyId, final OnHttpResultCallBack<List<MemberBean>> callBack) {
        // Members of one home, with the owner moved to the front for display.
        HomeHttpManager.getInstance().getMemberList(familyId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<MemberBean> memberBeans = null;
                if (code == 200) {
                    memberBeans = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<MemberBean>>>() {
                    }.getType());
                    // Sorting is skipped for zero or one member, since there is nothing to move.
                    if (memberBeans != null && memberBeans.size() > 1) {
                        for (int i = 0; i < memberBeans.size(); i++) {
                            MemberBean member = memberBeans.get(i);
                            //房主在成员列表置顶
                            if (EnumConstants.RoleType.OWNER.toString().equals(member.getRoleType())) {
                                // Swaps the first owner found with the first entry; the other
                                // members keep their places. Example: [A, B(owner), C] becomes [B,
                                // A, C].
                                MemberBean temp = memberBeans.get(0);
                                memberBeans.set(0, member);
                                memberBeans.set(i, temp);
                                break;
                            }
                        }
                    }
                }
                if (callBack != null) {
                    // Unlike the other list requests, the message is always empty rather than the
                    // raw reply.
                    callBack.onResult(code, memberBeans, "");
                }
            }
        });
    }

    /**
     * 邀请成员加入家庭
     *
     * @param familyId 家庭ID
     * @param account  成员账号
     * @param roleType 角色类型
     * @param remark   备注
     */
    public void inviteMember(long familyId, String account, String roleType, String remark, final OnHttpResultCallBack<String> callBack) {
        // The role and remark strings are passed through unchanged.
        HomeHttpManager.getInstance().inviteMember(familyId, account, roleType, remark, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 接受或拒接加入家庭邀请
     *
     * @param familyId 家庭ID
     * @param userId   用户ID
     * @param memberId 成员ID
     * @param status   状态
     * @param remark   备注
     */
    public void acceptOrRejectHome(long familyId, String userId, String memberId, String status, String remark, final OnHttpResultCallBack<String> callBack) {
        // The status string chooses accept or reject on the server; this method passes it through
        // without checking it.
        HomeHttpManager.getInstance().acceptHome(familyId, userId, memberId, status, remark, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 加入家庭
     */
    public void joinHome(long familyId, String userId, String code, final OnHttpResultCallBack<String> callBack) {
        // The join code is passed when the request is made; inside the callback the name code
        // refers to the reply's status code, which hides that parameter.
        HomeHttpManager.getInstance().joinHome(familyId, userId, code, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 移除家庭成员
     *
     * @param familyId 家庭ID
     * @param userId   用户ID
     * @param memberId 成员ID
     */
    public void deleteMember(long familyId, String userId, String memberId, final OnHttpResultCallBack<String> callBack) {
        // Removes a member on the server; the member list is not cached here, so callers reload it
        // with getMemberList.
        HomeHttpManager.getInstance().deleteMember(familyId, userId, memberId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 修改家庭成员角色
     *
     * @param familyId 家庭ID
     * @param memberId 成员ID
     * @param roleType 角色类型
     */
    public void updateMemberRole(long familyId, String memberId, String roleType, final OnHttpResultCallBack<String> callBack) {
        // Changes one member's role on the server; nothing local is updated.
        HomeHttpManager.getInstance().updateMemberRole(familyId, memberId, roleType, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 转让家庭
     */
    public void scanTransferFamily(long familyId, String userId, final OnHttpResultCallBack<String> callBack) {
        // Calls the transferHome endpoint with only the home and user ids, unlike transferHome
        // above.
        HomeHttpManager.getInstance().transferHome(familyId, userId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 获取布防状态
     */
    public void getGuardStatus(Long homeId, final OnHttpResultCallBack<GuardStatusBean> callBack) {
        // Guard status is parsed as one bean, not a list, and is null unless the code is 200.
        HomeHttpManager.getInstance().getDefenceStatus(homeId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                GuardStatusBean protectionStatus = null;
                if (200 == code) {
                    protectionStatus = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<GuardStatusBean>>() {
                    }.getType());
                }
                if (callBack != null) {
                    callBack.onResult(code, protectionStatus, result);
                }
            }
        });
    }

    /**
     * 小区服务列表查询
     */
    public void getCommunityServiceList(String communityId, Long serviceType, final OnHttpResultCallBack<List<ParkService>> callBack) {
        // Services of a community filtered by service type; the list is null unless the code is
        // 200.
        HomeHttpManager.getInstance().getCommunityServiceList(communityId, serviceType, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<ParkService> parkServices = null;
                if (200 == code) {
                    parkServices = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<ParkService>>>() {
                    }.getType());
                }
                if (callBack != null) {
                    callBack.onResult(code, parkServices, result);
                }
            }
        });
    }

    /**
     * 生活场景小区服务列表
     */
    public void getSceneServiceList(String communityId, Long serviceCategoryId, final OnHttpResultCallBack<List<ParkService>> callBack) {
        // Same parsing as getCommunityServiceList but from the scene endpoint, filtered by service
        // category id.
        HomeHttpManager.getInstance().getSceneCommunityServiceS(communityId, serviceCategoryId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                List<ParkService> parkServices = null;
                if (200 == code) {
                    parkServices = BaseResponseAnalyze.parseJson(result, new TypeToken<BaseResponse<List<ParkService>>>() {
                    }.getType());
                }
                if (callBack != null) {
                    callBack.onResult(code, parkServices, result);
                }
            }
        });
    }

    /**
     * 添加小区服务
     */
    public void addCommunityService(String communityId, Long categoryId, List<Map<String, Object>> serviceList, final OnHttpResultCallBack<String> callBack) {
        // Each map in the list is one service entry, passed to the request as is.
        HomeHttpManager.getInstance().addCommunityService(communityId, categoryId, serviceList, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 删除小区服务
     */
    public void deleteCommunityService(String serviceId, final OnHttpResultCallBack<String> callBack) {
        // Deletes one service by id; the result goes through the shared string-result parser.
        HomeHttpManager.getInstance().deleteCommunityService(serviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

    /**
     * 更新小区服务
     */
    public void updateCommunityService(List<Map<String, Object>> params, final OnHttpResultCallBack<String> callBack) {
        // Each map holds one service's fields; the whole list is sent in one request.
        HomeHttpManager.getInstance().updateService(params, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String result) {
                BaseResponseAnalyze.parseStringResult(code, result, callBack);
            }
        });
    }

}
