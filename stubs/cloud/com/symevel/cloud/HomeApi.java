// Stand-in cloud: families (homes), their members and rooms.
package com.symevel.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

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
        public String status = "1";
        public final List<Room> rooms = new ArrayList<>();
        /** By user id: the member's role (OWNER, ADMIN, MEMBER) and join status ("0" pending, "1" joined). */
        public final Map<Long, Member> members = new LinkedHashMap<>();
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
    }

    public final Map<Long, Home> homes = new LinkedHashMap<>();

    HomeApi(StandInCloud cloud) {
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
}
