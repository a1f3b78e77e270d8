/*
 * Value object for a door call parsed from a notification, holding device id, type, message id and
 * start time. Equality and hashing cover those four fields plus isCalling(). isCalling() is
 * recomputed from the clock on each call. As a result, an unchanged object's hash code changes
 * once 30 seconds have passed since its start time.
 */
package com.symevel.smart.push;

import java.io.Serializable;

public class DoorCallData implements Serializable {
    private String deviceId;
    private String type;
    private String messageId;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis in isCalling.
     */
    private Long startTime;//开始时间
    private boolean isCalling;

    /**
     * equals asks the other object's canEqual to accept this one, so a subclass that narrows
     * canEqual will not compare equal to a plain DoorCallData.
     */
    protected boolean canEqual(Object o) {
        return o instanceof DoorCallData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DoorCallData)) {
            return false;
        }
        DoorCallData other = (DoorCallData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String deviceId = getDeviceId();
        String otherDeviceId = other.getDeviceId();
        if (deviceId == null ? otherDeviceId != null : !deviceId.equals(otherDeviceId)) {
            return false;
        }
        String type = getType();
        String otherType = other.getType();
        if (type == null ? otherType != null : !type.equals(otherType)) {
            return false;
        }
        String messageId = getMessageId();
        String otherMessageId = other.getMessageId();
        if (messageId == null ? otherMessageId != null : !messageId.equals(otherMessageId)) {
            return false;
        }
        Long startTime = getStartTime();
        Long otherStartTime = other.getStartTime();
        if (startTime == null ? otherStartTime != null : !startTime.equals(otherStartTime)) {
            return false;
        }
        // isCalling() is evaluated on both objects at comparison time from their start times; the
        // stored flag set by setCalling does not take part.
        return isCalling() == other.isCalling();
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + hash, with 43 for null and 79 or 97 for calling or
        // not. With all fields null and not calling: 1, 102, 6061, 357642, 21100921, then 21100921
        // * 59 + 97 = 1244954436.
        final int PRIME = 59;
        int result = 1;
        String deviceId = getDeviceId();
        result = result * PRIME + (deviceId == null ? 43 : deviceId.hashCode());
        String type = getType();
        result = result * PRIME + (type == null ? 43 : type.hashCode());
        String messageId = getMessageId();
        result = result * PRIME + (messageId == null ? 43 : messageId.hashCode());
        Long startTime = getStartTime();
        result = result * PRIME + (startTime == null ? 43 : startTime.hashCode());
        result = result * PRIME + (isCalling() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "DoorCallData(deviceId=" + getDeviceId() + ", type=" + getType() + ", messageId=" + getMessageId()
                + ", startTime=" + getStartTime() + ", isCalling=" + isCalling() + ")";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setCalling(boolean isCalling) {
        this.isCalling = isCalling;
    }

    /**
     * Derived from startTime alone: a call started 10 000 ms ago counts as calling, one started 30
     * 000 ms ago does not, nor one without a start time.
     */
    public boolean isCalling() {
        // 根据开始时间判断，30 秒内视为呼叫中
        return startTime != null && System.currentTimeMillis() - startTime < 1000 * 30;
    }
}
