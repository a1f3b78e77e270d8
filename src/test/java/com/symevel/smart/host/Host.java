package com.symevel.smart.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import com.google.gson.JsonObject;
import com.melsatra.dongsdk.DongSDKProxy;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.PushApi;
import com.symevel.cloud.OssApi;
import com.symevel.cloud.StandInCloud;
import com.symevel.smart.manager.HttpManager;
import com.umeng.message.UmengMessageService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The host's part of running the app under Robolectric: it opens activities as the system would
 * (launch modes, task flags, results), lets time pass on the main looper while the app's
 * background calls finish, and acts and reads on the screen as a user does.
 */
public class Host {

    /** An open activity and, if it was started for a result, who waits for it. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static StandInCloud cloud;

    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    private final List<Notification> notificationsSeen = new ArrayList<>();
    private Activity lastOpened;
    /** The session token of each account signed in on another phone. */
    private final Map<String, String> elsewhereTokens = new HashMap<>();
    /** The album, camera or crop request that the app waits on (no such app here), and who asked. */
    private Intent pictureRequest;
    private Activity pictureCaller;
    private int pictureCode;
    private ShadowActivity.PermissionsRequest permissionsSeen, permissionsAnswered;

    /** Starts the stand-in cloud once for this process on a free port and points the app at it. */
    public static synchronized StandInCloud cloud() {
        if (cloud == null) {
            try {
                cloud = new StandInCloud(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(StandInCloud.SERVER_PROPERTY, cloud.baseUrl());
            System.setProperty(OssApi.ENDPOINT_PROPERTY, cloud.oss.endpoint());
        }
        return cloud;
    }

    /** Registers an account with the cloud through the app's own requests, as the register screen does. */
    public void register(String phone, String password) {
        HttpManager.getInstance().getVerifyCode(phone, "register", (code, result) -> { });
        settle(500);
        HttpManager.getInstance().register(phone, password, cloud().users.sentCode(phone, "register"), (code, result) -> { });
        settle(500);
    }

    /** Starts the app as a user who agreed before, registers the phone and logs in on the login screen. */
    public void signIn(String phone, String password) {
        SPUtils.keepShared("IsUsed", true);
        launch();
        register(phone, password);
        logIn(phone, password);
    }

    /** Logs in on the login screen, ticking the agreement box if it is not ticked. */
    public void logIn(String phone, String password) {
        type("et_account", phone);
        type("et_password", password);
        if (!((CheckBox) find("cb_protocol")).isChecked()) {
            tap("cb_protocol");
        }
        tap("btn_login");
        settle();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the launcher activity as a tap on the app's icon does. */
    public void launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent, -1);
        settle();
    }

    /** Finishes every activity, then opens the launcher again. */
    public void reopen() {
        for (Entry entry : stack) {
            entry.activity().finish();
        }
        settle();
        launch();
    }

    /** The phone's push service: delivers the JPush messages the cloud sent; the SDK keeps those for this phone's alias. */
    private void deliverPushes() {
        for (PushApi.Push push : cloud().push.take()) {
            CustomMessage message = new CustomMessage();
            message.title = push.title;
            message.message = push.message;
            JPushInterface.receive(app(), push.alias, message);
        }
    }

    /** A push reaches the phone from outside: a JPush custom message or notification, or a UMeng notification. */
    public String push(String kind, String title, String text) {
        if ("message".equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.title = title;
            message.message = text;
            JPushInterface.receive(app(), null, message);
        } else if ("notification".equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = title;
            message.notificationContent = text;
            JPushInterface.receive(app(), message);
        } else if ("umeng".equals(kind)) {
            JsonObject body = new JsonObject();
            body.addProperty("title", title);
            body.addProperty("text", text);
            JsonObject message = new JsonObject();
            message.add("body", body);
            Intent intent = new Intent().putExtra("body", message.toString());
            for (ServiceInfo service : packageInfo(PackageManager.GET_SERVICES).services) {
                Class<? extends Service> type = serviceClass(service.name);
                if (type != null && UmengMessageService.class.isAssignableFrom(type)) {
                    Robolectric.buildService(type, intent.setClassName(app(), service.name)).create().startCommand(0, 1).destroy();
                }
            }
        } else {
            return "push message|notification|umeng TITLE TEXT";
        }
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /** The phone is of that brand from now on (Build.BRAND), which picks its push service. */
    public void brand(String brand) {
        ShadowBuild.setBrand(brand);
    }

    /**
     * The user taps the newest notification in the shade whose title or text holds the text: its
     * content intent is sent; one without (e.g. UMeng's) does nothing.
     */
    public String tapNotification(String text) {
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Notification notification = shown.get(i);
            if ((notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) {
                if (notification.contentIntent == null) {
                    return "the notification opens nothing: the tap does nothing";
                }
                try {
                    notification.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    return "the notification's intent is cancelled";
                }
                shadowOf(Looper.getMainLooper()).idle();
                return null;
            }
        }
        return "no notification " + text;
    }

    /**
     * The user taps a notification that carries the payload, with the app in the background: the
     * brand's push service starts the app with it (HUAWEI and HONOR: the hw_link extra in Base64,
     * VIVO: skipContent, OPPO: custom), or tells the app's MiPush receiver (XIAOMI, REDMI: mi_link);
     * other brands just start the app. In the payload "ts=now" or "ts=now-SECONDS" stands for that
     * time in milliseconds.
     */
    public void tapPush(String payload) {
        Matcher ts = Pattern.compile("ts=now(-(\\d+))?").matcher(payload);
        if (ts.find()) {
            long ago = ts.group(2) == null ? 0 : Long.parseLong(ts.group(2)) * 1000;
            payload = ts.replaceFirst("ts=" + (System.currentTimeMillis() - ago));
        }
        for (Entry entry : stack) {
            entry.activity().finish();
        }
        settle();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (Build.BRAND.toUpperCase()) {
            case "HUAWEI":
            case "HONOR":
                intent.putExtra("hw_link", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
                break;
            case "VIVO":
                intent.putExtra("skipContent", payload);
                break;
            case "OPPO":
                intent.putExtra("custom", payload);
                break;
            case "XIAOMI":
            case "REDMI":
                app().sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app().getPackageName())
                        .putExtra(PushMessageReceiver.EXTRA_CLICKED, new MiPushMessage(null, null, Collections.singletonMap("mi_link", payload))));
                settle();
                return;
        }
        open(intent, -1);
        settle();
    }

    /** The server publishes a newer edition of the app, its package kept on the OSS stand-in. */
    public void release(String versionName, int versionCode, String updateContent) {
        cloud().users.release(versionName, versionCode, LocalDate.now().toString(), updateContent);
    }

    /** The door station rings the signed-in user through the intercom platform. */
    public void ring() {
        DongSDKProxy.ring();
        settle();
    }

    /**
     * Another phone: signs in to the cloud as that account (registering it first, with the code the
     * cloud sends) and, given a path, makes that call with the params (JSON) and its token, signed in
     * still from an earlier call; returns the reply.
     */
    public String elsewhere(String phone, String password, String path, String params) throws IOException {
        JsonObject reply = null;
        if (path != null && elsewhereTokens.containsKey(phone)) {
            reply = OtherPhone.call(path, params == null ? "{}" : params, elsewhereTokens.get(phone));
        }
        if (reply == null || reply.get("code").getAsInt() == 18001) {
            String account = "\"phone\":\"" + phone + "\",\"password\":\"" + CommonUtil.getMD5(password) + "\"";
            reply = OtherPhone.call("/user/login", "{" + account + "}", null);
            if (reply.get("code").getAsInt() == 18006) {
                OtherPhone.call("/code/send", "{\"phone\":\"" + phone + "\",\"sendType\":\"register\"}", null);
                OtherPhone.call("/user/register", "{" + account + ",\"code\":\"" + cloud().users.sentCode(phone, "register") + "\"}", null);
                reply = OtherPhone.call("/user/login", "{" + account + "}", null);
            }
            if (reply.get("code").getAsInt() == 200) {
                elsewhereTokens.put(phone, reply.getAsJsonObject("data").get("token").getAsString());
                if (path != null) {
                    reply = OtherPhone.call(path, params == null ? "{}" : params, elsewhereTokens.get(phone));
                }
            }
        }
        return reply.toString();
    }

    private PackageInfo packageInfo(int flags) {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** Lets two seconds pass: what a step of the user takes. */
    public void settle() {
        settle(2000);
    }

    /** Lets the given time pass on the main looper, handling what the app starts and finishes. */
    public void settle(long millis) {
        long slice = 100;
        for (long passed = 0; passed < Math.max(millis, slice); passed += slice) {
            for (int i = 0; i < 2; i++) {
                pause(10);
                awaitCalls();
                deliverPushes();
                shadowOf(Looper.getMainLooper()).idle();
                manageActivities();
            }
            shadowOf(Looper.getMainLooper()).idleFor(slice, TimeUnit.MILLISECONDS);
            for (View window : windows()) {
                computeScrolls(window);
                keepOnScreen(window);
            }
            manageActivities();
        }
    }

    /**
     * Moves a window placed too low (which gets only the space left below it here) up until its
     * content shows whole, as the phone's window manager keeps windows on the screen.
     */
    private void keepOnScreen(View window) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        int screen = window.getResources().getDisplayMetrics().heightPixels;
        View content = window.findViewById(android.R.id.content);
        if (window == top().getWindow().getDecorView() || at[1] + window.getHeight() < screen
                || !(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        content = ((ViewGroup) content).getChildAt(0);
        int height = content.getHeight();
        content.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST));
        int below = at[1] + content.getMeasuredHeight() - screen;
        if (below > 0 && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            params.y -= below;
            WindowManagerGlobal.getInstance().updateViewLayout(window, params);
        } else if (content.getMeasuredHeight() != height) {
            content.requestLayout();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves on the scrolls in progress (e.g. a pager turning its page), as drawing a frame does. */
    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Taps the view of that id name or text (or a link in a text), in the top window first. */
    public String tap(String target) {
        View view = find(target);
        if (view == null) {
            return "no view " + target;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals(target)) {
                    link.onClick(view);
                    shadowOf(Looper.getMainLooper()).idle();
                    return null;
                }
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            return target + " is disabled";
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /**
     * Runs an action in which the app may end the process (System.exit), catching the exit so that
     * the run goes on; returns the exit status, or -1 when the app did not exit.
     */
    public static int exitStatus(Runnable action) {
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (status[0] < 0) {
                throw e;
            }
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    /** Long-presses the view of that id name or text. */
    public String longTap(String target) {
        View view = find(target);
        if (view == null) {
            return "no view " + target;
        }
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /** Answers the app's last permission request as a user who allows (or refuses) it in the system's dialog. */
    public String permissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == permissionsAnswered) {
            return "no permission asked for";
        }
        permissionsAnswered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // As the system's dialog answers: through the activity, which then takes the next request.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, top(), "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /**
     * Answers the album, camera or crop request that the app waits on as those apps would: the
     * album gives a picture that the host writes to the phone's pictures folder, the camera writes
     * one to the output asked for, the crop writes the middle of the source, at the size asked for.
     */
    public String picture() throws IOException {
        if (pictureRequest == null) {
            return "no picture asked for";
        }
        Intent request = pictureRequest;
        pictureRequest = null;
        Intent result = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A plain picture: an orange sun on a blue sky over green ground.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x4A90D9));
        graphics.fillRect(0, 0, 400, 200);
        graphics.setColor(new java.awt.Color(0x3C9A3C));
        graphics.fillRect(0, 200, 400, 100);
        graphics.setColor(new java.awt.Color(0xF5A623));
        graphics.fillOval(140, 60, 120, 120);
        if (Intent.ACTION_PICK.equals(request.getAction())) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            output = Uri.fromFile(file);
            result.setData(output);
        } else if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            BufferedImage source;
            try (InputStream in = app().getContentResolver().openInputStream(request.getData())) {
                source = ImageIO.read(in);
            }
            int width = request.getIntExtra("outputX", source.getWidth());
            int height = request.getIntExtra("outputY", source.getHeight());
            int side = Math.min(source.getWidth() * height / width, source.getHeight());
            int sourceWidth = side * width / height;
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.createGraphics().drawImage(source, 0, 0, width, height, (source.getWidth() - sourceWidth) / 2,
                    (source.getHeight() - side) / 2, (source.getWidth() + sourceWidth) / 2, (source.getHeight() + side) / 2, null);
        }
        try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
            ImageIO.write(image, "jpg", out);
        }
        System.out.println("[host] the picture: " + output);
        shadowOf(pictureCaller).callOnActivityResult(pictureCode, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /** Hands the text read from a QR code to the app, as the scanner does to the scan asked for last. */
    public String scan(String text) {
        QrManager.OnScanResultCallback callback = QrManager.getInstance().getResultCallback();
        if (callback == null) {
            return "no scan was asked for";
        }
        callback.onScanSuccess(new ScanResult(text));
        return null;
    }

    /** Drags the view of one id name or text to the place of another, as a finger does: press, hold, move, let go. */
    public String drag(String from, String to) {
        View source = find(from);
        View target = find(to);
        if (source == null || target == null) {
            return "no view " + (source == null ? from : to);
        }
        int[] start = new int[2];
        int[] end = new int[2];
        source.getLocationInWindow(start);
        target.getLocationInWindow(end);
        float x = start[0] + source.getWidth() / 2f, y = start[1] + source.getHeight() / 2f;
        float dx = end[0] + target.getWidth() / 2f - x, dy = end[1] + target.getHeight() / 2f - y;
        View window = source.getRootView();
        // Frames come at the phone's rate while the finger moves, so that a list scrolling under it takes time.
        Duration frameDelay = ShadowChoreographer.getFrameDelay();
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowChoreographer.setPaused(true);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The finger goes a little past the place and rests there a while, until the list gives way.
        for (int step = 1; step <= 20; step++) {
            float reach = Math.min(step, 11) / 10f;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * reach, y + dy * reach, 0));
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx * 1.1f, y + dy * 1.1f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        ShadowChoreographer.setFrameDelay(frameDelay);
        ShadowChoreographer.setPaused(paused);
        return null;
    }

    /** Types into the field of that id name (or hint), replacing its text. */
    public String type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            return "no field " + target;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    /** Presses back: on the top dialog if one shows, else on the top activity. */
    public void back() {
        List<View> windows = windows();
        View topWindow = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        if (topWindow != null && top() != null && topWindow != top().getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().onBackPressed();
        }
    }

    /** Finds a view by id name or text, on screen before off screen (pages of a pager, below the fold), exact before partial. */
    public View find(String target) {
        int id = app().getResources().getIdentifier(target, "id", app().getPackageName());
        List<View> windows = windows();
        for (int pass = 0; pass < 4; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), target, id, pass % 2 == 0, pass < 2);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String target, int id, boolean exact, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            String hint = textView.getHint() == null ? "" : textView.getHint().toString();
            if (exact ? text.equals(target) || (text.isEmpty() && hint.equals(target))
                    : !text.isEmpty() && text.contains(target)) {
                return view;
            }
        } else if (exact && view.getContentDescription() != null && view.getContentDescription().toString().equals(target)) {
            // A picture (e.g. a banner's slide) is found by what it describes.
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, id, exact, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows of the top activity and those it opened over itself (dialogs, pop-ups), bottom first. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return windows;
        }
        windows.add(top.getWindow().getDecorView());
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE && owner(root.getContext()) == top
                    && !windows.contains(root)) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Prints the current activity, windows over it, new toasts and the visible texts with their view ids. */
    public void print(PrintStream out) {
        Activity top = top();
        out.println("activity: " + (top == null ? "(none)" : top.getClass().getSimpleName()));
        ShadowActivity.PermissionsRequest permissions = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (permissions != null && permissions != permissionsSeen) {
            permissionsSeen = permissions;
            out.println("permissions asked for: " + String.join(", ", permissions.requestedPermissions) + " (the step grant allows them, deny refuses them)");
        }
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("toast: " + toastText(toasts.get(toastsSeen)));
        }
        for (Notification notification : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (!notificationsSeen.contains(notification)) {
                notificationsSeen.add(notification);
                out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (View window : windows()) {
            if (top != null && window != top.getWindow().getDecorView()) {
                out.println("window: " + windowName(window));
            }
            List<String> lines = new ArrayList<>();
            texts(window, lines);
            for (String line : lines) {
                out.println("  " + line);
            }
        }
    }

    /** The text of the latest toast, or null when none showed. */
    public String toast() {
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        return toasts.isEmpty() ? null : toastText(toasts.get(toasts.size() - 1));
    }

    private String toastText(Toast toast) {
        List<String> lines = new ArrayList<>();
        if (toast.getView() != null) {
            texts(toast.getView(), lines);
        }
        return lines.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", lines).replace("\"", "");
    }

    private static String windowName(View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() == root) {
                return dialog.getClass().getSimpleName();
            }
        }
        return root.getClass().getSimpleName();
    }

    private void texts(View view, List<String> out) {
        // A toast's view is never attached to a window here, so it is read whether shown or not.
        if (view.getWindowToken() != null ? !view.isShown() || !view.getGlobalVisibleRect(new Rect())
                : view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? idName(view.getId()) : null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            List<String> parts = new ArrayList<>();
            if (text.isEmpty() && textView.getHint() != null) {
                parts.add("hint \"" + textView.getHint() + '"');
            } else if (!text.isEmpty()) {
                parts.add('"' + text.replace("\n", "\\n") + '"');
            }
            if (view instanceof CompoundButton) {
                parts.add(((CompoundButton) view).isChecked() ? "(checked)" : "(unchecked)");
            }
            if (!view.isEnabled()) {
                parts.add("(disabled)");
            }
            if (!parts.isEmpty() || (id != null && view.isClickable())) {
                out.add((id != null ? id + ": " : "") + String.join(" ", parts));
            }
        } else if (view instanceof WebView) {
            // No web engine draws here: the page the view loaded stands for its content.
            out.add((id != null ? id + ": " : "") + "page " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view.getContentDescription() != null && view.isClickable()) {
            out.add((id != null ? id + ": " : "") + "\"" + view.getContentDescription() + '"');
        } else if (id != null && (view.isClickable() || view.isSelected())) {
            out.add(id + (view.isEnabled() ? "" : " (disabled)") + (view.isSelected() ? " (selected)" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private String idName(int id) {
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves a picture of the screen: the top activity and the windows over it. */
    public void shot(String file) throws IOException {
        Activity top = top();
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows()) {
            canvas.save();
            if (window != decor) {
                canvas.drawColor(0x99000000);
                int gravity = window.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? ((WindowManager.LayoutParams) window.getLayoutParams()).gravity : Gravity.CENTER;
                int x = (decor.getWidth() - window.getWidth()) / 2;
                int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? decor.getHeight() - window.getHeight()
                        : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (decor.getHeight() - window.getHeight()) / 2;
                canvas.translate(x, y);
            }
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the activities the app started and closes those it finished, as the system would. */
    private void manageActivities() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric records every start, from any context, in one list, read here through the top
            // activity, or the last one opened when none is (a start from a receiver or service).
            ShadowActivity.IntentForResult started;
            Activity reader = top() != null ? top() : lastOpened;
            while (reader != null && (started = shadowOf(reader).getNextStartedActivityForResult()) != null) {
                open(started.intent, started.requestCode);
                changed = true;
            }
            for (Entry entry : new ArrayList<>(stack)) {
                if (entry.activity().isFinishing()) {
                    close(entry);
                    changed = true;
                }
            }
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top != null && top.stopped) {
                top.stopped = false;
                // restart() starts the activity as well.
                top.controller.restart().resume().topActivityResumed(true).windowFocusChanged(true);
                changed = true;
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app().getPackageManager());
        }
        if (component == null || !component.getPackageName().equals(app().getPackageName())
                && app().getPackageManager().resolveActivity(intent, 0) == null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return; // the system's permission dialog: the steps grant and deny answer it
            }
            if (requestCode >= 0 && (Intent.ACTION_PICK.equals(intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())
                    || "com.android.camera.action.CROP".equals(intent.getAction()))) {
                pictureRequest = intent;
                pictureCaller = top();
                pictureCode = requestCode;
                System.out.println("[host] the app asks for a picture (" + intent.getAction() + "): the step picture gives one");
                return;
            }
            System.out.println("[host] no activity here handles " + intent);
            return;
        }
        Class<? extends Activity> type;
        int launchMode;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app().getPackageManager().getActivityInfo(component, 0);
            launchMode = info.launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("[host] cannot open " + component.getClassName() + ": " + e);
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry entry : new ArrayList<>(stack)) {
                entry.activity().finish();
                close(entry);
            }
        }
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).activity().getClass() == type) {
                existing = i;
            }
        }
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean reuse = existing >= 0 && (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && existing == stack.size() - 1));
        if (reuse) {
            for (int i = stack.size() - 1; i > existing; i--) {
                stack.get(i).activity().finish();
                close(stack.get(i));
            }
            Entry entry = stack.get(existing);
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && !singleTop && launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                entry.activity().finish();
                close(entry);
            } else {
                if (!entry.stopped) {
                    entry.controller.pause();
                }
                entry.controller.newIntent(intent);
                if (entry.stopped) {
                    entry.stopped = false;
                    entry.controller.restart();
                }
                entry.controller.resume().topActivityResumed(true);
                return;
            }
        }
        Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null && !caller.stopped) {
            caller.controller.pause().stop();
            caller.stopped = true;
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), caller == null ? null : caller.activity(), requestCode);
        stack.add(entry);
        lastOpened = entry.activity();
        entry.controller.setup();
        entry.controller.windowFocusChanged(true);
    }

    private void close(Entry entry) {
        if (!stack.remove(entry)) {
            return;
        }
        Activity activity = entry.activity();
        if (!entry.stopped) {
            entry.controller.pause().stop();
        }
        entry.controller.destroy();
        if (entry.caller != null && entry.requestCode >= 0) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** Waits, in real time and up to ten seconds, while an HTTP call (OkHttp's threads) is on its way. */
    private static void awaitCalls() {
        for (int i = 0; i < 1000 && callsOnTheirWay(); i++) {
            pause(10);
        }
    }

    private static boolean callsOnTheirWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Thread.State state = thread.getState();
            if (thread.getName().startsWith("OkHttp") && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
