// Stand-in cloud: families (homes), their members and rooms, and the devices bound to them by code.
package com.symevel.cloud;

import com.google.gson.JsonElement;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeApi {

    /** Error codes of the home calls, as assets/error.json names them. */
    public static final int NOT_REGISTERED = 18006, NO_HOME = 19001, NO_RIGHT = 19002, ALREADY_MEMBER = 19003,
            DEVICE_TAKEN = 20002;

    public static class Home {
        public long homeId;
        public String homeName;
        /** The home's id in the Tuya stand-in, which holds its devices and scenes. */
        public long tyHomeId;
        public String cityId;
        public String communityName;
        public String geoName;
        public double lat;
        public double lon;
        /** "1": verified, which locks the community and location; new homes are "0". */
        public String status = "1";
        /** By orders. */
        public final List<Room> rooms = new ArrayList<>();
        /** By user id: the member's role (OWNER, ADMIN, MEMBER) and join status ("0" pending, "1" joined). */
        public final Map<Long, Member> members = new LinkedHashMap<>();
        /** The devices bound by scanning their code (/central/nbDevice/add, /central/add). */
        public final List<Device> devices = new ArrayList<>();
    }

    public static class Room {
        public long roomId;
        public String roomName;
        public long tyRoomId;
        public int orders;
    }

    public static class Member {
        public String roleType;
        public String joinStatus;
        /** Who invited the member, for an invitation. */
        public String invitePhone;
        public String inviteName;
    }

    /** A device of the app's own cloud, bound to a home and room with the code it shows. */
    public static class Device {
        public String deviceId;
        public String deviceName;
        /** "nb" (an NB switch, by its QR code) or "central" (a central screen, by its bind token). */
        public String type;
        public String code;
        /** The roomId of the device's room; 0 for none. */
        public long roomId;
        public long userId;
    }

    public final Map<Long, Home> homes = new LinkedHashMap<>();
    private final StandInCloud cloud;
    /** One sequence for home, room and Tuya ids, so that none is 0 and no two are alike. */
    private long nextId = 100;

    HomeApi(StandInCloud cloud) {
        this.cloud = cloud;
        cloud.route("/home/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Home home : homes.values()) {
                Member member = home.members.get(call.user.userId);
                if (member != null) {
                    list.add(view(home, member));
                }
            }
            return list;
        });
        cloud.route("/home/community", call -> communities());
        cloud.route("/home/create", call -> {
            Home home = new Home();
            home.homeId = nextId++;
            home.tyHomeId = nextId++;
            home.homeName = call.string("homeName");
            home.status = "0";
            locate(home, call);
            if (call.params.has("rooms")) {
                for (JsonElement name : call.params.getAsJsonArray("rooms")) {
                    addRoom(home, name.getAsString());
                }
            }
            Member owner = new Member();
            owner.roleType = "OWNER";
            owner.joinStatus = "1";
            home.members.put(call.user.userId, owner);
            homes.put(home.homeId, home);
            return null;
        });
        cloud.route("/home/rename", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            home.homeName = call.string("homeName");
            return null;
        });
        cloud.route("/home/locate", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            locate(home, call);
            return home.cityId;
        });
        cloud.route("/home/delete", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER");
            homes.remove(home.homeId);
            return null;
        });
        // The code's holder (receiveUser, the caller) takes the home over; the owner becomes an admin.
        cloud.route("/home/transfer", call -> {
            Home home = homes.get(call.number("homeId"));
            if (home == null) {
                throw new CloudError(NO_HOME, "家庭不存在");
            }
            hand(home, user(call.number("receiveUser")).userId);
            return null;
        });
        cloud.route("/member/grant/admin", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER");
            Member receiver = home.members.get(call.number("receiveUser"));
            if (receiver == null || !"1".equals(receiver.joinStatus)) {
                throw new CloudError(NO_RIGHT, "对方不是家庭成员");
            }
            hand(home, call.number("receiveUser"));
            return null;
        });
        cloud.route("/member/list", call -> {
            Home home = home(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Member> entry : home.members.entrySet()) {
                if ("1".equals(entry.getValue().joinStatus)) {
                    list.add(view(home, user(entry.getKey()), entry.getValue()));
                }
            }
            return list;
        });
        cloud.route("/member/invite", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            UserApi.Account invitee = user(call.string("phone"));
            if (home.members.containsKey(invitee.userId)) {
                throw new CloudError(ALREADY_MEMBER, "该用户已是家庭成员");
            }
            Member member = new Member();
            member.roleType = "ADMIN".equals(call.string("roleType")) ? "ADMIN" : "MEMBER";
            member.joinStatus = "0";
            member.invitePhone = call.user.phone;
            member.inviteName = call.user.nickName;
            home.members.put(invitee.userId, member);
            cloud.push.invited(home, call.user, invitee, member.roleType, call.string("content"));
            cloud.tuya.unread(invitee.userId, false, true);
            return null;
        });
        // The caller answers its own invitation: "1" joins, "0" declines.
        cloud.route("/member/accept", call -> {
            Home home = homes.get(call.number("homeId"));
            Member member = home == null ? null : home.members.get(call.user.userId);
            if (member == null || !"0".equals(member.joinStatus)) {
                throw new CloudError(NO_HOME, "家庭不存在");
            }
            if ("1".equals(call.string("status"))) {
                member.joinStatus = "1";
                cloud.push.joined(home, call.user, false, call.string("content"));
                news(home, call.user.userId);
            } else {
                home.members.remove(call.user.userId);
            }
            return null;
        });
        // The user of the phone joins by the home's invite code.
        cloud.route("/member/join", call -> {
            Home home = homes.get(call.number("homeId"));
            if (home == null) {
                throw new CloudError(NO_HOME, "家庭不存在");
            }
            UserApi.Account joiner = user(call.string("phone"));
            Member member = home.members.get(joiner.userId);
            if (member != null && "1".equals(member.joinStatus)) {
                throw new CloudError(ALREADY_MEMBER, "该用户已是家庭成员");
            }
            if (member == null) {
                member = new Member();
                member.roleType = "MEMBER";
                home.members.put(joiner.userId, member);
            }
            member.joinStatus = "1";
            cloud.push.joined(home, joiner, true, call.string("content"));
            news(home, joiner.userId);
            return null;
        });
        // The owner removes anyone else; an admin removes admins and members; a member nobody.
        cloud.route("/member/remove", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            long userId = call.number("userId");
            Member member = home.members.get(userId);
            if (member == null) {
                throw new CloudError(NO_HOME, "成员不存在");
            }
            if (userId == call.user.userId || "OWNER".equals(member.roleType)) {
                throw new CloudError(NO_RIGHT, "您没有该操作的权限");
            }
            home.members.remove(userId);
            cloud.push.removed(home, call.user, cloud.users.byUserId(userId), call.string("content"));
            news(home, call.user.userId);
            cloud.tuya.unread(userId, false, true);
            return null;
        });
        cloud.route("/member/grant", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            Member member = home.members.get(call.number("userId"));
            String roleType = call.string("roleType");
            if (member == null || "OWNER".equals(member.roleType) || !Arrays.asList("ADMIN", "MEMBER").contains(roleType)) {
                throw new CloudError(NO_RIGHT, "您没有该操作的权限");
            }
            member.roleType = roleType;
            return null;
        });
        // The caller leaves the home; its owner can't.
        cloud.route("/member/quit", call -> {
            Home home = home(call);
            role(home, call.user.userId, "ADMIN", "MEMBER");
            home.members.remove(call.user.userId);
            news(home, call.user.userId);
            return null;
        });
        cloud.route("/room/list", call -> new ArrayList<>(home(call).rooms));
        cloud.route("/room/create", call -> {
            Home home = home(call);
            role(home, call.user.userId, "OWNER", "ADMIN");
            addRoom(home, call.string("roomName"));
            return null;
        });
        cloud.route("/room/rename", call -> {
            room(call, call.number("roomId")).roomName = call.string("roomName");
            return null;
        });
        cloud.route("/room/delete", call -> {
            Room room = room(call, call.number("roomId"));
            Home home = homeOf(room);
            home.rooms.remove(room);
            // The room's devices stay bound, in no room.
            TuyaApi.of(home).devices.values().stream().filter(d -> d.roomId == room.tyRoomId).forEach(d -> d.roomId = 0);
            home.devices.stream().filter(d -> d.roomId == room.roomId).forEach(d -> d.roomId = 0);
            return null;
        });
        cloud.route("/room/orders", call -> {
            for (JsonElement element : call.params.getAsJsonArray("rooms")) {
                Room room = room(call, element.getAsJsonObject().get("roomId").getAsLong());
                room.orders = element.getAsJsonObject().get("orders").getAsInt();
                homeOf(room).rooms.sort(Comparator.comparingInt(r -> r.orders));
            }
            return null;
        });
        cloud.route("/central/nbDevice/add", call -> bind(call, "nb", call.string("qrcode"), "断路器"));
        cloud.route("/central/add", call -> bind(call, "central", call.string("bindToken"), "中控屏"));
    }

    /** A home as one member sees it in /home/list. */
    private static Map<String, Object> view(Home home, Member member) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("homeId", home.homeId);
        view.put("homeName", home.homeName);
        view.put("tyHomeId", home.tyHomeId);
        view.put("roleType", member.roleType);
        view.put("joinStatus", member.joinStatus);
        view.put("status", home.status);
        view.put("cityId", home.cityId);
        view.put("communityName", home.communityName);
        view.put("geoName", home.geoName);
        view.put("lat", home.lat);
        view.put("lon", home.lon);
        view.put("roomCount", home.rooms.size());
        view.put("deviceCount", TuyaApi.of(home).devices.size());
        return view;
    }

    /** A member as /member/list sends it; a member without a nickname goes by the user name. */
    private static Map<String, Object> view(Home home, UserApi.Account user, Member member) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("userId", user.userId);
        view.put("nickName", PushApi.name(user));
        view.put("roleType", member.roleType);
        view.put("homeName", home.homeName);
        view.put("homeId", home.homeId);
        view.put("userName", user.userName);
        view.put("phone", user.phone);
        view.put("invitePhone", member.invitePhone);
        view.put("inviteName", member.inviteName);
        view.put("imageUrl", user.imageUrl);
        return view;
    }

    /** Province, city, its cityId, longitude, latitude, then the city's communities. */
    private static final String[][] COMMUNITIES = {
            {"北京市", "北京市", "101010100", "116.40", "39.90", "阳光花园", "翠湖小区"},
            {"浙江省", "杭州市", "101210101", "120.15", "30.28", "西溪花园", "钱江新城"},
            {"广东省", "深圳市", "101280601", "114.06", "22.54", "海岸城"},
    };

    /** The province → city → community tree of /home/community. */
    private static List<Map<String, Object>> communities() {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (String[] row : COMMUNITIES) {
            List<Map<String, Object>> communities = new ArrayList<>();
            for (int i = 5; i < row.length; i++) {
                Map<String, Object> community = new LinkedHashMap<>();
                community.put("communityName", row[i]);
                community.put("lon", Double.parseDouble(row[3]));
                community.put("lat", Double.parseDouble(row[4]));
                community.put("geoName", row[0] + "&" + row[1]);
                community.put("cityId", row[2]);
                communities.add(community);
            }
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("cityName", row[1]);
            city.put("communities", communities);
            Map<String, Object> province = new LinkedHashMap<>();
            province.put("provinceName", row[0]);
            province.put("cities", new ArrayList<>(Arrays.asList(city)));
            provinces.add(province);
        }
        return provinces;
    }

    private static void locate(Home home, Call call) {
        home.lon = call.params.has("lon") ? call.params.get("lon").getAsDouble() : 0;
        home.lat = call.params.has("lat") ? call.params.get("lat").getAsDouble() : 0;
        home.geoName = call.string("geoName");
        home.communityName = call.string("communityName");
        home.cityId = call.string("cityId");
        // A city's name may stand in the id's place, and a place picked from the city list comes
        // without its id: the weather's city table has it.
        String named = CommunityApi.cityId(home.cityId);
        if (named != null || home.cityId == null || home.cityId.isEmpty()) {
            home.cityId = named != null ? named : CommunityApi.cityId(home.geoName);
        }
    }

    private void addRoom(Home home, String name) {
        Room room = new Room();
        room.roomId = nextId++;
        room.tyRoomId = nextId++;
        room.roomName = name;
        room.orders = home.rooms.stream().mapToInt(r -> r.orders + 1).max().orElse(0);
        home.rooms.add(room);
    }

    /** The home of the homeId param, which the caller has joined. */
    Home home(Call call) {
        Home home = homes.get(call.number("homeId"));
        Member member = home == null ? null : home.members.get(call.user.userId);
        if (member == null || !"1".equals(member.joinStatus)) {
            throw new CloudError(NO_HOME, "家庭不存在");
        }
        return home;
    }

    /** A member joined or left the home: an unread family message for its joined members but the one who acted. */
    private void news(Home home, long actor) {
        home.members.forEach((userId, member) -> cloud.tuya.unread(userId, false, userId != actor && "1".equals(member.joinStatus)));
    }

    /** The user's entry in the home, if the user has one of the roles. */
    static Member role(Home home, long userId, String... roles) {
        Member member = home.members.get(userId);
        if (member == null || !Arrays.asList(roles).contains(member.roleType)) {
            throw new CloudError(NO_RIGHT, "您没有该操作的权限");
        }
        return member;
    }

    /** A room of a home where the caller may change rooms. */
    private Room room(Call call, long roomId) {
        for (Home home : homes.values()) {
            for (Room room : home.rooms) {
                if (room.roomId == roomId) {
                    role(home, call.user.userId, "OWNER", "ADMIN");
                    return room;
                }
            }
        }
        throw new CloudError(NO_HOME, "房间不存在");
    }

    private Home homeOf(Room room) {
        return homes.values().stream().filter(h -> h.rooms.contains(room)).findFirst().get();
    }

    /** Makes the user the home's owner (joined), and the owner before an admin. */
    private static void hand(Home home, long userId) {
        for (Member member : home.members.values()) {
            if ("OWNER".equals(member.roleType)) {
                member.roleType = "ADMIN";
            }
        }
        Member owner = home.members.computeIfAbsent(userId, id -> new Member());
        owner.roleType = "OWNER";
        owner.joinStatus = "1";
    }

    /** Binds the device that shows code to the caller's home and room, unless it is bound already. */
    private Object bind(Call call, String type, String code, String name) {
        Home home = home(call);
        for (Home other : homes.values()) {
            if (other.devices.stream().anyMatch(d -> d.type.equals(type) && Objects.equals(d.code, code))) {
                throw new CloudError(DEVICE_TAKEN, "设备已被其他用户绑定");
            }
        }
        Device device = new Device();
        device.deviceId = String.valueOf(nextId++);
        device.deviceName = name;
        device.type = type;
        device.code = code;
        long roomId = call.number("roomId");
        // The default room "all" (its id is the home's) and none bind the device to no room.
        device.roomId = home.rooms.stream().anyMatch(r -> r.roomId == roomId) ? roomId : 0;
        device.userId = call.user.userId;
        home.devices.add(device);
        return null;
    }

    private UserApi.Account user(String phone) {
        UserApi.Account account = cloud.users.byPhone(phone);
        if (account == null) {
            throw new CloudError(NOT_REGISTERED, "该手机号未注册");
        }
        return account;
    }

    private UserApi.Account user(long userId) {
        UserApi.Account account = cloud.users.byUserId(userId);
        if (account == null) {
            throw new CloudError(NOT_REGISTERED, "用户不存在");
        }
        return account;
    }
}
