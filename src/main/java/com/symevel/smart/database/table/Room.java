package com.symevel.smart.database.table;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A room of a home; stored in table ROOM. */
@Getter
@Setter
public class Room implements Serializable {

    /** Local key; the cloud never sends it. */
    private Long id;
    private long roomId;
    private String roomName;
    private Long homeId;
    private long tyRoomId;
    private int orders;
    /** True for the "all" room that stands for the whole home (roomId = homeId); not stored. */
    private boolean home;
}
