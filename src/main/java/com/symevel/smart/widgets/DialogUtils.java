/*
 * Static entry points for showing dialogs. showFamilyDialog reads every stored home and opens
 * FamilyActivity instead when there are none. Otherwise it flags the current home and shows
 * SelectFamilyDialog. Picking a different home makes it current in GlobalDataManager, saves its id
 * under "homeId" through SPUtils and posts a FamilyEvent with SELECT on the default EventBus. The
 * other methods chain the builders of ConfirmDialog, BottomDialog and TipDialog and show the
 * result at once.
 */
package com.symevel.smart.widgets;

import android.content.Context;
import android.content.Intent;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.interfaces.OnItemClickListener;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.family.view.FamilyActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {
    public static void showFamilyDialog(Context context){
        List<Home> homeList = HomeDaoManager.queryAll(context);
        // A null list and an empty list both lead straight to FamilyActivity, with no dialog.
        if(homeList==null||homeList.size()==0){
            Intent intent = FamilyActivity.buildIntent(context);
            context.startActivity(intent);
            return;
        }
        // Read once here; onSelect compares against this snapshot, not against the current home at
        // click time.
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        for (Home home:homeList){
            // Flags exactly the homes whose id matches the current one and clears the flag on all
            // others, so a stale flag from an earlier call is reset.
            home.setCurrentHome(currentHome.getHomeId()== home.getHomeId());
        }
        SelectFamilyDialog.Builder builder = new SelectFamilyDialog.Builder(context);
        builder.setItemList(homeList).setOnItemClickListener(new SelectFamilyDialog.SelectFamilyListener() {
            @Override
            public void onSelect(Home home) {
                // Choosing the home that was current when the dialog opened does nothing: no
                // preference write and no event.
                if (currentHome.getHomeId() == home.getHomeId()) {
                    return;
                }
                GlobalDataManager.getInstance().setCurrentHome(home);
                //记录家庭ID到sp
                SPUtils.keepShared("homeId", String.valueOf(home.getHomeId()));

                // Posted after the global state and the stored id are updated, so subscribers see
                // the new home when they read it.
                EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.SELECT));
            }

            @Override
            public void onManageFamily() {
                Intent intent = FamilyActivity.buildIntent(context);
                context.startActivity(intent);
            }
        }).create().show();
    }

    public static void showConfirmDialog(Context context, String title, String message, ConfirmDialog.OnDialogConfirmListener onDialogConfirmListener){
        // The cancel label and message visibility keep ConfirmDialog's defaults: the layout's
        // cancel text, with the message shown.
        new ConfirmDialog.Builder(context).setTitle(title).setMessage(message).setConfirmListener(onDialogConfirmListener).create().show();
    }


    public static void showBottomDialog(Context context, List<ListItem> itemList, OnItemClickListener onItemClickListener){
        new BottomDialog.Builder(context).setItemList(itemList).setOnItemClickListener(onItemClickListener).create().show();
    }


    public static void showTipDialog(Context context, String title, String message, TipDialog.OnDialogConfirmListener confirmListener){
        // Defaults the button label to the R.string.sure text.
        showTipDialog(context,title,message,context.getString(R.string.sure),confirmListener);
    }

    public static void showTipDialog(Context context, String title, String message, String buttonName, TipDialog.OnDialogConfirmListener confirmListener){
        new TipDialog.Builder(context).setButtonName(buttonName).setMessage(message).setTitle(title).setConfirmListener(confirmListener).create().show();
    }

}
