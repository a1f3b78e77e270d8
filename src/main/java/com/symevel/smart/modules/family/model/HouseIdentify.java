/*
 * Holds one property ownership certification record in a form Android can pass between components
 * as a Parcelable. Records arriving as HouseCertification objects are copied field by field
 * through convert or convertList, which also map that type's status onto one of the integer
 * constants below. The Parcel constructor and writeToParcel must stay in step: they read and write
 * the same fourteen fields in the same order, thirteen strings with the status int ninth.
 */
package com.symevel.smart.modules.family.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HouseIdentify implements Parcelable {

    /**
     * These are the values the status field holds. convert only ever sets one of these four, but
     * setStatus and the Parcel constructor accept any int.
     */
    public static final int STATUS_CHECKING = 0;
    public static final int STATUS_CHECK_SUCCESS = 1;
    public static final int STATUS_CHECK_FAILED = 2;
    public static final int STATUS_CHECK_CANCEL = 3;


    private String id;
    private String projectId;
    private String houseId;
    private String userId;
    private String username;
    private String phone;
    private String houseFullName;
    private String unpassReason;
    //房产认证状态： 0 审核中 1 已通过 2未通过 3 已取消
    private int status;
    private String propertyOwnershipCertificateUrl;
    private String certificateId;
    private String createTime;
    private String updateTime;
    private String updateUserId;

    /**
     * This no-argument constructor is what convert uses; it then fills each field through the
     * setters.
     */
    public HouseIdentify() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the write
     * at the same position, so adding, removing or reordering a field in one method without the
     * other shifts every later value.
     */
    protected HouseIdentify(Parcel in) {
        id = in.readString();
        projectId = in.readString();
        houseId = in.readString();
        userId = in.readString();
        username = in.readString();
        phone = in.readString();
        houseFullName = in.readString();
        unpassReason = in.readString();
        status = in.readInt();
        propertyOwnershipCertificateUrl = in.readString();
        certificateId = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        updateUserId = in.readString();
    }

    /**
     * Copies every field from a HouseCertification. A null argument still yields a new object,
     * with all strings null and status 0, which reads as STATUS_CHECKING.
     */
    public static HouseIdentify convert(HouseCertification data) {
        HouseIdentify item = new HouseIdentify();
        if (null != data) {
            item.setId(data.id);
            item.setProjectId(data.projectId);
            item.setHouseId(data.houseId);
            item.setUserId(data.userId);
            item.setUsername(data.username);
            item.setPhone(data.phone);
            item.setHouseFullName(data.houseFullName);
            item.setUnpassReason(data.unpassReason);
            item.setPropertyOwnershipCertificateUrl(data.propertyOwnershipCertificateUrl);
            item.setCertificateId(data.certificateId);
            item.setCreateTime(data.createTime);
            item.setUpdateTime(data.updateTime);
            item.setUpdateUserId(data.updateUserId);
            // any other certification status counts as still checking
            int status = STATUS_CHECKING;
            // A null status is skipped because switching on a null enum throws
            // NullPointerException, so the record stays as checking. For example, a FAILED record
            // becomes 2.
            if (null != data.status) switch (data.status) {
                case SUCCEED: status = STATUS_CHECK_SUCCESS; break;
                case FAILED: status = STATUS_CHECK_FAILED; break;
                case CANCELED: status = STATUS_CHECK_CANCEL; break;
            }
            item.setStatus(status);
        }
        return item;
    }

    /**
     * Maps each HouseCertification in order. A null list gives an empty list rather than null, and
     * a null element becomes a default checking record through convert.
     */
    public static List<HouseIdentify> convertList(List<HouseCertification> data) {
        List<HouseIdentify> list = new ArrayList<>();
        if (null != data) {
            for (HouseCertification item : data) {
                list.add(convert(item));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHouseFullName() {
        return houseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        this.houseFullName = houseFullName;
    }

    public String getUnpassReason() {
        return unpassReason;
    }

    public void setUnpassReason(String unpassReason) {
        this.unpassReason = unpassReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPropertyOwnershipCertificateUrl() {
        return propertyOwnershipCertificateUrl;
    }

    public void setPropertyOwnershipCertificateUrl(String propertyOwnershipCertificateUrl) {
        this.propertyOwnershipCertificateUrl = propertyOwnershipCertificateUrl;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract the Parcel constructor reads back. Status is written as a
     * plain int, so any value set through setStatus survives the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(projectId);
        dest.writeString(houseId);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(houseFullName);
        dest.writeString(unpassReason);
        dest.writeInt(status);
        dest.writeString(propertyOwnershipCertificateUrl);
        dest.writeString(certificateId);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(updateUserId);
    }

    /**
     * Android looks up this public static field by name to recreate instances and arrays when
     * unparcelling. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<HouseIdentify> CREATOR = new Creator<HouseIdentify>() {
        @Override
        public HouseIdentify createFromParcel(Parcel in) {
            return new HouseIdentify(in);
        }

        @Override
        public HouseIdentify[] newArray(int size) {
            return new HouseIdentify[size];
        }
    };
}
