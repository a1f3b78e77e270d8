/*
 * Gson-mapped house ownership certificate record. @SerializedName ties snake_case JSON keys to the
 * camelCase public fields, while id, phone and status match by their own names. The times are kept
 * as unparsed strings.
 */
package com.symevel.smart.modules.family.model;

import com.google.gson.annotations.SerializedName;
import com.symevel.business.constants.EnumConstants;

public class HouseCertification {
    public String id;
    @SerializedName("project_id")
    public String projectId;
    @SerializedName("property_ownership_certificate")
    public String propertyOwnershipCertificateUrl;
    @SerializedName("user_name")
    public String username;
    public String phone;
    @SerializedName("user_id")
    public String userId;
    /**
     * Gson turns the JSON string into a HouseCertificateStatus constant by name, and a value that
     * matches no constant becomes null.
     */
    public EnumConstants.HouseCertificateStatus status;
    @SerializedName("un_pass_reason")
    public String unpassReason;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_by")
    public String updateUserId;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("house_full_name")
    public String houseFullName;
    @SerializedName("certificate_id")
    public String certificateId;
    @SerializedName("house_id")
    public String houseId;
}
