/*
 * Declares view and presenter pairs for inviting a member, changing a member's role or removing
 * them, and transferring a home to another member. Presenters take the home id as long, with the
 * user id and role as strings. Unlike the presenters in FamilyContract, none of them extends
 * BaseContract.BasePresenter, and MemberDetailView does not extend BaseView.
 */
package com.symevel.smart.modules.family.contract;

import com.symevel.smart.base.BaseView;
import com.symevel.smart.modules.family.model.MemberBean;

import java.util.List;

public interface MemberContract {

    interface MemberInviteView extends BaseView {

        void inviteSuccess();
    }

    interface MemberInvitePresenter {

        void inviteMember(long homeId, String phone, String role, String hintContent);
    }

    interface MemberDetailView {

        void updateRoleSuccess(String strRole);

        void deleteMemberSuccess();
    }

    interface MemberDetailPresenter{

        void updateRole(long homeId, String userId, String strRole);

        void deleteMember(long homeId, String userId, String strRole);
    }

    interface TransferMemberView extends BaseView{

        void getMemberList(List<MemberBean> list);

        void transferSuccess();
    }

    interface TransferMemberPresenter{

        void getMemberList(long homeId);

        void transferHome(long homeId, String userId, String strRole);
    }
}
