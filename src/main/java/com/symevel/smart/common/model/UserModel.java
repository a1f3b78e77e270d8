/*
 * Wraps the account and message endpoints of HttpManager, converting their raw (code, text)
 * replies for OnHttpResultCallBack listeners. Both login variants build a UserEvent through
 * UserManager, parse a User on code 200, store it with GlobalDataManager and set the push alias to
 * the user's token before calling the listener; password login also writes the password to shared
 * preferences. logout takes the phone from the "phone" shared-preference key instead of an
 * argument. The other methods either parse a message list the same way or hand the reply entirely
 * to BaseResponseAnalyze.parseStringResult.
 */
package com.symevel.smart.common.model;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.bean.UserEvent;
import com.symevel.business.http.bean.BaseResponse;
import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.MyApplication;
import com.symevel.smart.database.table.User;
import com.symevel.smart.http.BaseResponseAnalyze;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.HttpManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.mine.message.model.MessageBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class UserModel {

    /**
     * Sequence numbers passed to JPushInterface.setAlias to tag an alias request; both login paths
     * pass SEQUENCE_2.
     */
    public static final int SEQUENCE_1 = 100 ;
    public static final int SEQUENCE_2 = 101 ;

    public void login(final Context context, final String phone, final String password, final OnHttpResultCallBack<User> callBack) {
        // The "1", "0" arguments differ from those used by verifyCodeLogin ("0", "0") and logout
        // ("", "1"); what they select is decided inside UserManager.getUserEvent.
        UserEvent userEvent = UserManager.getInstance().getUserEvent(context,phone,"1","0");
        HttpManager.getInstance().login(phone, password, userEvent,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                User user = null;
                if(200 == resultCode){
                    Type type = new TypeToken<BaseResponse<User>>() {
                    }.getType();
                    user = (User) BaseResponseAnalyze.parseJson(result, type);
                    // Side effects run only when a User parses, so a 200 with an unusable payload
                    // leaves the stored data and alias untouched but still reaches the listener
                    // with a null user.
                    if(user != null){
                        //保存密码
                        SPUtils.keepShared("password", password);
                        // Stored before the listener is called, so a listener reading
                        // GlobalDataManager runs after saveUserInfo has been invoked.
                        GlobalDataManager.getInstance().saveUserInfo(context,user);
                        //重置极光别名
                        JPushInterface.setAlias(MyApplication.getInstance(), SEQUENCE_2,user.getToken());
                    }
                }
                // On failure the listener gets the code, a null user and the raw text, which it
                // can show as the error.
                if(callBack != null){
                    callBack.onResult(resultCode,user,result);
                }
            }
        });
    }

    public void logout(final Context context, final OnHttpResultCallBack<String> callBack) {

        // The phone must already be stored under "phone", because nothing here checks that it is
        // present before it goes into the UserEvent.
        String phone = SPUtils.queryValue("phone");
        UserEvent userEvent = UserManager.getInstance().getUserEvent(context,phone,"","1");
        HttpManager.getInstance().logout(userEvent,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                // The whole (code, text) pair goes to parseStringResult together with the
                // listener, which decides what the listener receives.
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * Same flow as login except that no password is saved, because only a verification code was
     * sent.
     */
    public void verifyCodeLogin(final Context context, String phone, String verifyCode, final OnHttpResultCallBack<User> callBack) {
        UserEvent userEvent = UserManager.getInstance().getUserEvent(context,phone,"0","0");
        HttpManager.getInstance().verifyCodeLogin(phone, verifyCode, userEvent,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                User user = null;
                if(200 == resultCode){
                    Type type = new TypeToken<BaseResponse<User>>() {
                    }.getType();
                    user = (User) BaseResponseAnalyze.parseJson(result, type);
                    if(user != null){
                        GlobalDataManager.getInstance().saveUserInfo(context,user);
                        //重置极光别名
                        JPushInterface.setAlias(MyApplication.getInstance(), SEQUENCE_2,user.getToken());
                    }
                }
                if(callBack != null){
                    callBack.onResult(resultCode,user,result);
                }
            }
        });
    }

    /**
     * From here on, the string-result methods share one pattern: forward the arguments to
     * HttpManager and let parseStringResult turn the reply into the listener call, with no local
     * state changed.
     */
    public void getVerifyCode(final String phone, String countryCode, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().getVerifyCode(phone,countryCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * Registration stores nothing locally; a successful reply does not log the user in, which
     * still needs login or verifyCodeLogin.
     */
    public void register(String phone, String password, String verifyCode, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().register(phone, password, verifyCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    public void resetPassword(String phone, String password, String verifyCode, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().resetPassword(phone, password, verifyCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    public void modifyNickName(String nickName, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().modifyNickName(nickName,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    public void modifyPassword(String oldPassword, String newPassword, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().modifyPassword(oldPassword, newPassword,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    public void checkVerifyCode(final String phone, String verifyCode, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().checkCode(phone, verifyCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * Only the server is asked to change the phone; the "phone" preference that logout reads is
     * not updated here.
     */
    public void modifyPhone(final String phone, String verifyCode, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().modifyPhone(phone, verifyCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * params is passed through unchanged; on 200 the body is parsed as
     * BaseResponse<List<MessageBean>>, and otherwise the list handed to the listener is null.
     */
    public void getMessageList(Map<String, Object> params, final OnHttpResultCallBack<List<MessageBean>> callBack) {

        HttpManager.getInstance().getMessageList(params, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                List<MessageBean> list = null;
                if(resultCode == 200){
                    Type type = new TypeToken<BaseResponse<List<MessageBean>>>(){
                    }.getType();
                    list = (List<MessageBean>)BaseResponseAnalyze.parseJson(result, type);
                }
                if(callBack != null){
                    callBack.onResult(resultCode,list,result);
                }
            }
        });
    }

    /**
     * messageId goes to the server as given, and the outcome comes back only as a string through
     * parseStringResult.
     */
    public void deleteMessage(String messageId, final OnHttpResultCallBack<String> callBack) {

        HttpManager.getInstance().deleteMessage(messageId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * userId and imageUrl are forwarded as given, and GlobalDataManager's stored user is not
     * updated here.
     */
    public void modifyUserImageUrl(String userId, String imageUrl, final OnHttpResultCallBack<String> callBack) {
        HttpManager.getInstance().modifyUserImageUrl(userId,imageUrl, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }

    /**
     * Takes the phone as an argument, unlike logout, which reads it from shared preferences.
     */
    public void accountLogout(String phone, final OnHttpResultCallBack<String> callBack) {
        HttpManager.getInstance().accountLogout(phone, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                BaseResponseAnalyze.parseStringResult(resultCode,result,callBack);
            }
        });
    }
}
