/*
 * Serializable record of one family member, with Lombok generating accessors, equals, hashCode and
 * toString for the fields. getRoleName adds a derived display label.
 */
package com.symevel.smart.modules.family.model;

import com.symevel.business.constants.EnumConstants;

import java.io.Serializable;

import lombok.Data;

@Data
public class MemberBean implements Serializable {

    private String userId;
    private String nickName;
    private String roleType;
    private String homeName;
    private long homeId;
    private String userName;
    private String phone;
    private String invitePhone;
    private String inviteName;
    private String imageUrl;

    /**
     * Matches roleType against each RoleType constant's toString and returns that constant's
     * value. A null or unmatched roleType falls through to a fixed unknown-role label.
     */
    public String getRoleName() {
        if(EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            return EnumConstants.RoleType.MEMBER.getValue();
        } else if(EnumConstants.RoleType.OWNER.toString().equals(roleType)) {
            return EnumConstants.RoleType.OWNER.getValue();
        } else if(EnumConstants.RoleType.ADMIN.toString().equals(roleType)) {
            return EnumConstants.RoleType.ADMIN.getValue();
        } else {
            return "未知身份";
        }

    }

}
