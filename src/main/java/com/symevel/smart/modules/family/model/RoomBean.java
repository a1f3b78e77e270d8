/*
 * Serializable room record carrying the Device rows in it. Lombok's @Data supplies the accessors
 * and equality methods.
 */
package com.symevel.smart.modules.family.model;

import com.symevel.smart.database.table.Device;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RoomBean implements Serializable {

    private String roomName;
    private String roomId;
    private String homeId;
    private int orders;
    private List<Device> deviceList;

}
