/*
 * Turns push payloads about homes and members into dialogs on the current activity. It forwards
 * the user's answer either to a HomeModel request or as EventBus events that other screens listen
 * for. Most handlers post their work to a main-looper Handler, parse the JSON content with
 * GsonUtils inside that task, and skip the dialog when no activity is in front. A reply with code
 * 200 posts a family event; other codes go through showError, which prefers the text from the
 * global error-code map. A static timestamp throttles alert dialogs, and logout drops push
 * registration and global data before returning to the login screen.
 */
package com.symevel.smart.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.manager.ContextManager;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.MyApplication;
import com.symevel.smart.R;
import com.symevel.smart.common.eventbus.DefenceEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.PushManager;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

public class PushDataManager {


    /**
     * Created on the first getInstance call and reused afterwards; nothing resets it.
     */
    private static PushDataManager instance = null;
    /**
     * Bound to the main looper, so work posted from whatever thread delivers a push runs on the UI
     * thread, where dialogs can be created.
     */
    private Handler mHandler;
    //上次弹框时间
    private static long lastShowTime = 0;


    private PushDataManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static PushDataManager getInstance() {
        if (instance == null) {
            instance = new PushDataManager();
        }
        return instance;
    }


    /**
     * Looks the server code up in the global error-code map and shows that entry's text; when the
     * code has no entry, the message returned by the server is shown instead. Both go out as a
     * failure toast.
     */
    private void showError(int code,String errorMsg){
        Map<Integer, ErrorCodeBean> errorCodeMap=GlobalDataManager.getInstance().getErrorCodeBeanMap();
        ErrorCodeBean errorCodeBean=errorCodeMap.get(code);
        if(errorCodeBean==null){
            showTip(errorMsg);
        }else
            showTip(errorCodeBean.getValue());
    }

    /**
     * 接受/拒绝入住时推送
     */
    public void acceptHome(final String content) {
        // The try only guards the post call; parsing and dialog building run later inside run(),
        // outside its reach.
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    StringBuilder builder = new StringBuilder();
                    builder.append("您有一个待确认的邀请,");
                    // The inviter's name, home name, home id, inviter phone and role all come from
                    // this one parsed bean, and both dialog callbacks reuse it.
                    MemberBean memberBean = GsonUtils.parseJson(content, MemberBean.class);
                    builder.append(memberBean.getInviteName());
                    builder.append("邀请您加入家庭<");
                    builder.append(memberBean.getHomeName());
                    builder.append(">,您确认是否加入?");

                    Activity activity = ContextManager.getInstance().getCurrentActivity();
                    // With no activity in front there is nowhere to attach the dialog, so the
                    // invite is not shown and no answer is sent.
                    if (activity == null) {
                        return;
                    }
                    final String msg = builder.toString();
                    ConfirmDialog confirmDialog = new ConfirmDialog.Builder(activity)
                            .setMessage(builder.toString())
                            .setCancelButtonName("拒绝加入")
                            .setButtonName("接受邀请")
                            .setTitle("邀请确认")
                            .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Accepting sends the One value and rejecting sends the Zero
                                    // value to the same request, each together with the dialog
                                    // text as the message.
                                    acceptOrRejectHome(memberBean.getHomeId(), memberBean.getInvitePhone(), memberBean.getRoleType(), EnumConstants.NumberValue.One.getValue(), msg);
                                }
                            })
                            .setOnDialogCancelListener(new ConfirmDialog.OnDialogCancelListener() {
                                @Override
                                public void onCancel() {
                                    acceptOrRejectHome(memberBean.getHomeId(), memberBean.getInvitePhone(), memberBean.getRoleType(), EnumConstants.NumberValue.Zero.getValue(), msg);
                                }
                            })
                            .create();
                    confirmDialog.show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将成员从家庭里移除
     */
    public void deleteMember(final String content) {
        try {
            //弹出移除成员的弹框,确认后发送家庭删除事件
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The activity check comes before parsing here, so nothing is parsed when no
                    // screen is in front.
                    Activity activity = ContextManager.getInstance().getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    MemberBean memberBean = GsonUtils.parseJson(content, MemberBean.class);
                    DialogUtils.showTipDialog(activity, "成员删除", memberBean.getUserName() + "将您从<" + memberBean.getHomeName() + ">中移除", new TipDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The removal is only announced once the user confirms; the event
                            // carries the home id so listeners know which home to drop.
                            PushEvent pushEvent = new PushEvent(PushEvent.EventType.FamilyDeleteEvent);
                            pushEvent.setData(memberBean.getHomeId());
                            EventBus.getDefault().post(pushEvent);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加家庭成功时推送
     */
    public void addHomeSuccess(final String content) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MemberBean memberBean = GsonUtils.parseJson(content, MemberBean.class);
                    StringBuilder builder = new StringBuilder();
                    builder.append(memberBean.getInvitePhone());
                    builder.append("加入家庭<");
                    builder.append(memberBean.getHomeName());
                    builder.append(">成功");

                    Activity activity = ContextManager.getInstance().getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    DialogUtils.showTipDialog(activity, "加入家庭", builder.toString(), new TipDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // This event carries no data; listeners only learn that membership
                            // changed.
                            PushEvent pushEvent = new PushEvent(PushEvent.EventType.MemberEvent);
                            EventBus.getDefault().post(pushEvent);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 邀请您加入家庭
     */
    public void joinHome(final String content) {
        // Unlike the posted handlers, this one builds its dialog directly on the calling thread,
        // so callers need to be on the main thread for the dialog to be created. Here parsing does
        // run inside the try.
        try {
            final MemberBean memberBean = GsonUtils.parseJson(content, MemberBean.class);
            StringBuilder builder = new StringBuilder();
            builder.append(memberBean.getPhone());
            builder.append("邀请您加入家庭<");
            builder.append(memberBean.getHomeName());
            builder.append(">, 请您确认是否加入?");
            final String message = builder.toString();
            Activity activity = ContextManager.getInstance().getCurrentActivity();
            new ConfirmDialog.Builder(activity)
                    .setTitle("邀请确认")
                    .setMessage(message)
                    .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The joining phone comes from local storage under the key "phone",
                            // not from the payload, which supplies the inviter's phone and the
                            // home.
                            String phone = SPUtils.queryValue("phone");
                            joinHome(memberBean.getHomeId(), phone, message);
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the home id from key "id" and its name from key "n"; org.json's opt methods yield 0
     * and an empty string for an absent key rather than throwing. On confirm, the current user's
     * id is sent to take over that home, and a failed request shows a failure toast.
     */
    public void transferFamily(final String content) {
        try {
            Context context = ContextManager.getInstance().getCurrentActivity();
            JSONObject jsonObject = new JSONObject(content);
            final Long id = jsonObject.optLong("id");
            final String familyName = jsonObject.optString("n");
            String title = "欢迎回家";
            String message = "尊贵的<" + familyName + ">业主";
            DialogUtils.showConfirmDialog(context, title, message, new ConfirmDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    HomeModel homeModel = new HomeModel();
                    homeModel.scanTransferFamily(id, UserManager.getInstance().getUserId(), new OnHttpResultCallBack<String>() {
                        @Override
                        public void onResult(int code, String result, String msg) {
                            // Any code other than 200 is a failure; the toast text comes from the
                            // error-code map when it knows the code, else from the server message.
                            if (code != 200) {
                                Map<Integer, ErrorCodeBean> errorCodeMap = GlobalDataManager.getInstance().getErrorCodeBeanMap();
                                ErrorCodeBean errorCodeBean = errorCodeMap.get(code);
                                if (errorCodeBean != null) {
                                    CustomerToast.getInstance(context).show(errorCodeBean.getValue(), CustomerToast.ToastType.Fail);
                                } else {
                                    CustomerToast.getInstance(context).show(msg, CustomerToast.ToastType.Fail);
                                }
                            } else {
                                String message=context.getString(R.string.familyTransferTip);
                                // Confirming this tip posts a FamilyEvent with ADD through
                                // showTipDialog, on top of the push event posted right below.
                                showTipDialog(context,"接收家庭",message);
                                // The home list reloads, as after a join, so the tabs show the home taken over.
                                EventBus.getDefault().post(new PushEvent(PushEvent.EventType.FamilyEvent));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the join request; success broadcasts a family PushEvent so listeners reload, and
     * failure goes through showError.
     */
    private void joinHome(long homeId, String phone, String message) {
        HomeModel homeModel = new HomeModel();
        homeModel.joinHome(homeId, phone, message, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String msg) {
                if (code == 200) {
                    PushEvent pushEvent = new PushEvent(PushEvent.EventType.FamilyEvent);
                    EventBus.getDefault().post(pushEvent);
                } else {
                    showError(code,msg);
                }
            }
        });
    }


    /**
     * Answers an invite: value carries the accept or reject choice made in acceptHome, and msg
     * carries the invite text shown to the user. Success and failure are handled the same way as
     * in joinHome.
     */
    public void acceptOrRejectHome(long homeId, String phone, String roleType, String value, String msg) {
        HomeModel homeModel = new HomeModel();
        homeModel.acceptOrRejectHome(homeId, phone, roleType, value, msg, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String msg) {
                if (code == 200) {
                    PushEvent pushEvent = new PushEvent(PushEvent.EventType.FamilyEvent);
                    EventBus.getDefault().post(pushEvent);
                } else {
                    showError(code,msg);
                }
            }
        });
    }

    /**
     * 展示推送的提示信息
     */
    public void showAlertDialog(final String title, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Throttles alerts: one that arrives within 2000 ms of the last shown one is
                // dropped, not queued. For example, an alert shown at 10000 ms blocks one at 11500
                // (gap 1500) but not one at 12100 (gap 2100).
                if (System.currentTimeMillis() - lastShowTime > 2000) {
                    // The time is stamped before the activity check, so even an alert dropped for
                    // lack of an activity starts the 2000 ms window.
                    lastShowTime = System.currentTimeMillis();
                    Activity activity = ContextManager.getInstance().getCurrentActivity();
                    if(activity==null){
                        return;
                    }
                    DialogUtils.showTipDialog(activity, title, message, "我知道了", new TipDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Clearing the stamp on confirm lets the next alert show at once
                            // instead of waiting out the window.
                            lastShowTime = 0;
                            // Confirming also asks defence listeners to refresh.
                            EventBus.getDefault().post(new DefenceEvent(EnumConstants.ActionType.REFRESH));
                        }
                    });
                }
            }
        });
    }

    private void showTip(String value) {
        // Uses the application instance as context so the toast does not depend on an activity
        // still being alive.
        CustomerToast.getInstance(MyApplication.getInstance()).show(value, CustomerToast.ToastType.Fail);
    }

    private void showTipDialog(Context context, String title, String message) {
        DialogUtils.showTipDialog(context, title, message, new TipDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.ADD));
            }
        });
    }


    /**
     * 退出登录
     */
    public void logout(Context context) {
        // Push registration is dropped and global data cleared before the login screen is started.
        PushManager.unregisterPushInfo();
        GlobalDataManager.getInstance().clear(context);
        Intent intent = LoginActivity.buildIntent(context, true);
        // NEW_TASK lets this start from a non-activity context, and CLEAR_TOP removes activities
        // stacked above an existing login screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        MyApplication.getInstance().removeOtherActivity(LoginActivity.class.getSimpleName());
    }


}
