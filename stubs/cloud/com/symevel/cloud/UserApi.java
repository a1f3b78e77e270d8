// Stand-in cloud: accounts, SMS codes, sessions and the app's version records.
package com.symevel.cloud;

import com.google.gson.JsonElement;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class UserApi {

    /** A registered user; the fields named as the app's User reads them are sent as they are. */
    public static class Account {
        public long userId;
        public String phone;
        public String nickName;
        public String userName;
        public String imageUrl;
        public String status = "1";
        public String cancelTime;
        /** The password of the user's Tuya account, which the app signs in to Tuya with. */
        public String password;
        public String token;
        transient String passwordMd5;
    }

    /**
     * The released versions, newest first, as /version/dewain/history sends them (the first is the
     * latest): the app's own (20230629) at first.
     */
    public final List<Map<String, Object>> versions = new ArrayList<>();

    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final StandInCloud cloud;
    private long nextUserId = 10001;

    UserApi(StandInCloud cloud) {
        this.cloud = cloud;
        release("V1.0.0", 20230629, "2023-06-29", "首个版本");
        cloud.openRoute("/code/send", call -> {
            String phone = phone(call);
            String type = call.string("sendType");
            if ("register".equals(type) && byPhone.containsKey(phone)) {
                throw new CloudError(18005, "该手机号已注册");
            }
            if (!"register".equals(type) && !"bindPhone".equals(type) && !byPhone.containsKey(phone)) {
                throw new CloudError(18006, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + type, code);
            // The code goes only to standard output and to sentCode; no SMS is sent to the phone,
            // as the real cloud would send one.
            System.out.println("[cloud] SMS to " + phone + " (" + type + "): " + code);
            return null;
        });
        cloud.openRoute("/code/check", call -> {
            useCode(phone(call), call.string("code"), null);
            return null;
        });
        cloud.openRoute("/user/register", call -> {
            String phone = phone(call);
            if (byPhone.containsKey(phone)) {
                throw new CloudError(18005, "该手机号已注册");
            }
            useCode(phone, call.string("code"), "register");
            Account account = new Account();
            account.userId = nextUserId++;
            account.phone = phone;
            account.userName = phone;
            account.passwordMd5 = call.string("password");
            account.password = UUID.randomUUID().toString().substring(0, 12);
            byPhone.put(phone, account);
            return null;
        });
        cloud.openRoute("/user/login", call -> {
            Account account = byPhone.get(phone(call));
            if (account == null) {
                throw new CloudError(18006, "该手机号未注册");
            }
            if (call.string("code") != null) {
                useCode(account.phone, call.string("code"), "codeLogin");
            } else if (!account.passwordMd5.equalsIgnoreCase(String.valueOf(call.string("password")))) {
                throw new CloudError(18002, "账号或密码错误");
            }
            byToken.remove(account.token);
            cloud.push.loggedInElsewhere(account.token);
            account.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(account.token, account);
            // Logging in within the cancel's waiting time undoes it: this reply still tells the app.
            JsonElement reply = StandInCloud.GSON.toJsonTree(account);
            account.status = "1";
            account.cancelTime = null;
            return reply;
        });
        cloud.openRoute("/user/resetPassword", call -> {
            Account account = byPhone.get(phone(call));
            if (account == null) {
                throw new CloudError(18006, "该手机号未注册");
            }
            useCode(account.phone, call.string("code"), "findPassword");
            account.passwordMd5 = call.string("newPassword");
            return null;
        });
        cloud.route("/user/logout", call -> {
            byToken.remove(call.user.token);
            call.user.token = null;
            return null;
        });
        cloud.route("/user/rename", call -> {
            call.user.nickName = call.string("nickName");
            return null;
        });
        cloud.route("/user/image/update", call -> {
            call.user.imageUrl = cloud.oss.put("avatar/" + call.user.userId + "/" + System.currentTimeMillis() + ".jpg",
                    Base64.getDecoder().decode(call.string("imageStr")));
            return call.user.imageUrl;
        });
        cloud.route("/user/phone", call -> {
            String phone = phone(call);
            if (byPhone.containsKey(phone)) {
                throw new CloudError(18005, "该手机号已注册");
            }
            useCode(phone, call.string("code"), "bindPhone");
            byPhone.remove(call.user.phone);
            call.user.phone = phone;
            byPhone.put(phone, call.user);
            return null;
        });
        cloud.route("/user/password", call -> {
            if (!call.user.passwordMd5.equalsIgnoreCase(String.valueOf(call.string("oldPassword")))) {
                throw new CloudError(18008, "原密码错误");
            }
            call.user.passwordMd5 = call.string("newPassword");
            return null;
        });
        cloud.route("/user/unregister", call -> {
            call.user.status = "2";
            call.user.cancelTime = String.valueOf(System.currentTimeMillis());
            byToken.remove(call.user.token);
            call.user.token = null;
            return null;
        });
        cloud.route("/version/dewain/latest", call -> versions.get(0));
        cloud.route("/version/dewain/history", call -> versions);
    }

    /** Publishes an edition as the newest, its package (a file that names it) kept in the OSS stand-in. */
    public void release(String versionName, int versionCode, String updateTime, String updateContent) {
        Map<String, Object> released = new LinkedHashMap<>();
        released.put("versionName", versionName);
        released.put("versionCode", versionCode);
        released.put("updateTime", updateTime);
        released.put("updateContent", updateContent);
        released.put("url", cloud.oss.put("apk/app-" + versionCode + ".apk",
                ("com.symevel.smart " + versionName + " (" + versionCode + ")").getBytes(StandardCharsets.UTF_8)));
        versions.add(0, released);
    }

    Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account of a phone, or null. */
    public Account byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    /** The account of a user id, or null. */
    public Account byUserId(long userId) {
        return byPhone.values().stream().filter(a -> a.userId == userId).findFirst().orElse(null);
    }

    /** The last code sent to a phone for a send type and not yet used, as the SMS gateway would show it. */
    public String sentCode(String phone, String sendType) {
        return codes.get(phone + "/" + sendType);
    }

    private static String phone(Call call) {
        String phone = call.string("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new CloudError(400, "手机号格式错误");
        }
        return phone;
    }

    /** Checks a code sent to the phone (for the send type, or any type when null) and uses it up. */
    private void useCode(String phone, String code, String sendType) {
        for (Map.Entry<String, String> sent : codes.entrySet()) {
            String[] key = sent.getKey().split("/");
            if (key[0].equals(phone) && (sendType == null || key[1].equals(sendType)) && sent.getValue().equals(code)) {
                codes.remove(sent.getKey());
                return;
            }
        }
        throw new CloudError(18003, "验证码错误");
    }
}
