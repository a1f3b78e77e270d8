/*
 * Singleton that builds request bodies for the account, verification-code, version, notice and
 * feedback endpoints. Each method gets a SymevelRequest from UserManager, sets a parameter map on
 * it and posts it through OkHttpUtils, handing the reply to the caller's callback. Most methods
 * pass the path plus "v3". getUserInfo, modifyMessageStatus and addFeedBack instead serialize the
 * request with GsonUtils and use the postJson overload that takes a JSON string. Password fields
 * are passed through CommonUtil.getMD5 before they are put in the map.
 */
package com.symevel.smart.manager;

import com.symevel.business.bean.UserEvent;
import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.common.model.OkHttpUtils;
import com.symevel.smart.http.SymevelRequest;
import com.symevel.smart.modules.mine.model.FeedBackBean;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    private static HttpManager instance;

    /**
     * Creates the single instance lazily under a class lock; later calls return the same object.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private HttpManager() {
    }

    /**
     * 用户登录
     * @param phone
     * @param password
     * @param userEvent
     * @param onHttpResponseCallBack
     */
    public void login(String phone, String password, UserEvent userEvent, OnHttpResponseCallBack onHttpResponseCallBack) {
        // The map keys are the field names sent in the body; userEvent is stored as an object, not
        // as a string.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        // Only the getMD5 result of the password goes into the body.
        hashMap.put("password", CommonUtil.getMD5(password));
        hashMap.put("userEvent", userEvent);
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/login", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 注册
     * @param phone
     * @param password
     * @param validateCode
     * @param onHttpResponseCallBack
     */
    public void register(String phone, String password, String validateCode, OnHttpResponseCallBack onHttpResponseCallBack) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        // Hashed the same way as in login, so a password set at registration is sent in the same
        // form at login.
        hashMap.put("password", CommonUtil.getMD5(password));
        // The verification code goes under "code", the same key that checkCode and verifyCodeLogin
        // use.
        hashMap.put("code", validateCode);
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/register", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 获取验证码
     * @param phone
     * @param sendType
     * @param onHttpResponseCallBack
     */
    public void getVerifyCode(String phone, String sendType, OnHttpResponseCallBack onHttpResponseCallBack) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        // sendType is passed through unchanged; the caller chooses its value.
        hashMap.put("sendType", sendType);

        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/code/send", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 重置密码
     * @param phone
     * @param code
     * @param password
     * @param onHttpResponseCallBack
     */
    public void resetPassword(String phone, String code, String password, OnHttpResponseCallBack onHttpResponseCallBack) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        // The new password goes under "newPassword", hashed as in login and register.
        hashMap.put("newPassword", CommonUtil.getMD5(password));
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/resetPassword", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 验证码登录
     * @param phone
     * @param code
     * @param userEvent
     * @param onHttpResponseCallBack
     */
    public void verifyCodeLogin(String phone, String code, UserEvent userEvent, OnHttpResponseCallBack onHttpResponseCallBack) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        hashMap.put("userEvent", userEvent);
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        symevelRequest.setParams(hashMap);
        // Posts to the same /user/login path as password login; the body carries code in place of
        // password.
        OkHttpUtils.getInstance().postJson("/user/login", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 退出登录
     * @param userEvent
     * @param onHttpResponseCallBack
     */
    public void logout(UserEvent userEvent, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        // userEvent is the only parameter set here.
        hashMap.put("userEvent", userEvent);
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/logout", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 注销账号
     * @param userId
     * @param onHttpResponseCallBack
     */
    public void accountLogout(String userId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Posts the given userId to /user/unregister.
        hashMap.put("userId", userId);
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/unregister", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 修改昵称
     * @param nickName
     * @param onHttpResponseCallBack
     */
    public void modifyNickName(String nickName, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        symevelRequest.setParams(hashMap);
        // The nickname is the only field in the map.
        hashMap.put("nickName", nickName);
        OkHttpUtils.getInstance().postJson("/user/rename", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 校验验证码
     * @param phone
     * @param code
     * @param onHttpResponseCallBack
     */
    public void checkCode(String phone, String code, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        symevelRequest.setParams(hashMap);
        hashMap.put("phone", phone);
        // Sends the same phone and code keys as modifyPhone, but to /code/check.
        hashMap.put("code", code);
        OkHttpUtils.getInstance().postJson("/code/check", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 修改手机号
     * @param phone
     * @param code
     * @param onHttpResponseCallBack
     */
    public void modifyPhone(String phone, String code, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        symevelRequest.setParams(hashMap);
        hashMap.put("phone", phone);
        // phone here is the new number, sent together with its verification code.
        hashMap.put("code", code);
        OkHttpUtils.getInstance().postJson("/user/phone", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 修改密码
     * @param newPassword
     * @param oldPassword
     * @param onHttpResponseCallBack
     */
    public void modifyPassword(String newPassword, String oldPassword, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> hashMap = new HashMap<>();
        symevelRequest.setParams(hashMap);
        // Both the old and the new password go through getMD5, matching the form used at login.
        hashMap.put("oldPassword", CommonUtil.getMD5(oldPassword));
        hashMap.put("newPassword", CommonUtil.getMD5(newPassword));
        OkHttpUtils.getInstance().postJson("/user/password", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 获取最新版本
     * @param onHttpResponseCallBack
     */
    public void getVersion(OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        // os is fixed to "Android"; getVersionList sends the same body and differs only in its
        // path.
        hashMap.put("os", "Android");
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/version/dewain/latest", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 获取版本列表
     * @param onHttpResponseCallBack
     */
    public void getVersionList(OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("os", "Android");
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/version/dewain/history", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 获取消息列表
     * @param map
     * @param onHttpResponseCallBack
     */
    public void getMessageList(Map<String, Object> map, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        // The caller's map is set as it is, so its keys must already be the ones /notice/list
        // reads.
        symevelRequest.setParams(map);
        OkHttpUtils.getInstance().postJson("/notice/list", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 更新消息阅读状态
     * @param noticeId
     * @param status
     * @param onHttpResponseCallBack
     */
    public void updateMessageStatus(String noticeId, String status, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("noticeId", noticeId);
        // status is sent as a string next to noticeId.
        hashMap.put("status", status);
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/notice/update", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 删除消息
     * @param noticeId
     * @param onHttpResponseCallBack
     */
    public void deleteMessage(String noticeId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        // Only the notice id is sent; its read status is not sent here.
        hashMap.put("noticeId", noticeId);
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/notice/delete", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 修改头像
     * @param userId
     * @param imageStr
     * @param onHttpResponseCallBack
     */
    public void modifyUserImageUrl(String userId, String imageStr, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        // imageStr is sent in the body together with the userId.
        hashMap.put("imageStr", imageStr);
        symevelRequest.setParams(hashMap);
        OkHttpUtils.getInstance().postJson("/user/image/update", "v3", symevelRequest, onHttpResponseCallBack);
    }

    /**
     * 获取用户信息
     * @param userId
     * @param onHttpResponseCallBack
     */
    public void getUserInfo(String userId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        symevelRequest.setParams(hashMap);
        // Serialized here and sent through the postJson overload that takes a JSON string and no
        // version argument.
        String paramsJson = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/details", paramsJson, onHttpResponseCallBack);
    }

    /**
     * 修改消息状态（提交到用户详情接口）
     * @param noticeId
     * @param status
     * @param onHttpResponseCallBack
     */
    public void modifyMessageStatus(String noticeId, String status, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("noticeId", noticeId);
        hashMap.put("status", status);
        // Unlike updateMessageStatus, which sends the same two fields with "v3", this body is
        // serialized and posted through the JSON-string overload.
        symevelRequest.setParams(hashMap);
        String paramsJson = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/details", paramsJson, onHttpResponseCallBack);
    }

    /**
     * 添加反馈
     * @param feedBackBean
     * @param onHttpResponseCallBack
     */
    public void addFeedBack(FeedBackBean feedBackBean, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> hashMap = new HashMap<>();
        // Each FeedBackBean getter is copied to a key of matching name; "feedbackImages" has a
        // lowercase b, unlike the other feedBack keys.
        hashMap.put("createTime", feedBackBean.getCreateTime());
        hashMap.put("feedBackUserId", feedBackBean.getFeedBackUserId());
        hashMap.put("feedBackType", feedBackBean.getFeedBackType());
        hashMap.put("feedBackContent", feedBackBean.getFeedBackContent());
        hashMap.put("feedBackContact", feedBackBean.getFeedBackContact());
        hashMap.put("feedBackDeviceName", feedBackBean.getFeedBackDeviceName());
        hashMap.put("feedbackImages", feedBackBean.getFeedbackImages());
        symevelRequest.setParams(hashMap);
        // Serialized and then posted with the two-argument postJson, as in getUserInfo.
        String paramsJson = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/feedback/create", paramsJson, onHttpResponseCallBack);
    }

}
