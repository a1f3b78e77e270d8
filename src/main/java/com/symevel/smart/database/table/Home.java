package com.symevel.smart.database.table;

import android.content.Context;

import com.symevel.smart.database.model.RoomDaoManager;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A family (home) of the user, as the cloud lists it; stored in table HOME. */
@Getter
@Setter
public class Home implements Serializable {

    /** Local key; the cloud never sends it. */
    private Long id;
    private long homeId;
    private String homeName;
    private long tyHomeId;
    /** OWNER, ADMIN or MEMBER. */
    private String roleType;
    /** "0" while the invitation to this home is pending. */
    private String joinStatus;
    private String status;
    private String cityId;
    private String communityName;
    private String geoName;
    private double lat;
    private double lon;
    private int roomCount;
    private int deviceCount;
    /** Marks the current home in a list; not stored. */
    private boolean currentHome;

    /** The rooms of this home stored in the database. */
    public List<Room> getRooms(Context context) {
        return RoomDaoManager.queryRoomByHomeId(context, homeId);
    }
}
