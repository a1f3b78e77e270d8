/*
 * Shows a dialog, two thirds of the screen tall, where the user picks devices room by room and
 * then either sends their ids to TransferRoomActivity or hands them to an UnBindDeviceListener.
 * The Builder owns all the state. That state is a map of selected devices keyed by device id,
 * which survives switching room tabs, and the list of rows built for the room on screen. create()
 * adds one tab per room and wires the tab, row, select-all, transfer, delete and complete handlers
 * that share this state. It then selects the current room's tab so that room's devices load.
 * setRoomBeans must be called before create(), and the Builder's context must be a MainActivity.
 */
package com.symevel.smart.modules.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.adapter.DevicePickItemAdapter;
import com.symevel.smart.modules.main.view.MainActivity;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransferDeviceDialog extends Dialog {

    public TransferDeviceDialog(Context context) {
        super(context);
    }

    public TransferDeviceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TransferDeviceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * 设置结果弹出框位置
     */
    private void setViewLocation(Activity activity) {
        // Makes the window full width and two thirds of the screen height, so a 1920 px high
        // screen gives 1280 px. It also sets a vertical offset equal to the whole screen height,
        // and onWindowAttributesChanged applies the changed params.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.x = 0;
        wl.y = screenHeight;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = screenHeight * 2 / 3;
        onWindowAttributesChanged(wl);
    }

    /**
     * Receives the ids of the selected devices when the delete button is pressed. The list is
     * never empty, because an empty selection stops earlier with a toast.
     */
    public interface UnBindDeviceListener {
        void unbindDeviceList(List<String> deviceIds);
    }

    /**
     * Holds every piece of state the dialog reads and changes. The handlers created in create()
     * close over this Builder, so its fields stay live for as long as the dialog does.
     */
    public static class Builder {
        private Context             context;
        private List<Room>          mRoomBeans;
        private List<DeviceBean>    mDevices;
        private UnBindDeviceListener listener;

        public Builder setListener(UnBindDeviceListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Selected devices keyed by device id. It is not cleared when the room tab changes, so
         * picks from several rooms add up. The count text shows the size of this map, and transfer
         * and delete both send its keys.
         */
        private Map<String, DeviceBean> selectDeviceMap;
        /**
         * Rows for the room currently shown, rebuilt by setDevices. The adapter is built on this
         * same list, so row positions index it directly.
         */
        private List<ListItem<DeviceBean>> mPickBeans;
        /**
         * Index of the room tab on screen. create() sets it to the current room's position, and
         * the tab handlers update it.
         */
        private int mSelectRoomPos = 0;

        public Builder(Context context) {
            this.context = context;
            selectDeviceMap = new HashMap<>();
            mPickBeans = new ArrayList<>();
        }

        public Builder setRoomBeans(List<Room> mRoomBeans) {
            this.mRoomBeans = mRoomBeans;
            return this;
        }

        /**
         * Replaces the rows with one per device in the given list, which must not be null. A row
         * is checked when its device id is already in selectDeviceMap, so returning to a room
         * shows earlier picks still ticked.
         */
        public Builder setDevices(List<DeviceBean> devices) {
            mDevices = devices;
            mPickBeans.clear();
            for (DeviceBean device : mDevices) {
                ListItem<DeviceBean> item = new ListItem<>(device.getName());
                item.setItem(device);
                DeviceBean bean = selectDeviceMap.get(device.getDevId());
                item.setCheck(bean != null);
                mPickBeans.add(item);
            }
            return this;
        }

        public TransferDeviceDialog create() {
            // instantiate the dialog with the custom Theme
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_device, null);
            final TransferDeviceDialog dialog = new TransferDeviceDialog(context, R.style.MyDialogStyle);

            TabLayout tabLayout  = layout.findViewById(R.id.tab_room);

            // Adds one tab per room and marks the tab for the global current room as selected,
            // recording its index. If no room matches, index 0 is kept, and getCurrentRoom() must
            // not return null here.
            for (int i = 0; i < mRoomBeans.size(); i++) {
                Room room = mRoomBeans.get(i);
                Room currentRoom = GlobalDataManager.getInstance().getCurrentRoom();
                if (room.getRoomId() == currentRoom.getRoomId()) {
                    mSelectRoomPos = i;
                    tabLayout.addTab(tabLayout.newTab().setText(room.getRoomName()), true);
                } else {
                    tabLayout.addTab(tabLayout.newTab().setText(room.getRoomName()), false);
                }
            }

            TextView selectCountTv = layout.findViewById(R.id.tv_select_count);

            RecyclerView recyclerView = layout.findViewById(R.id.rv_devices);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            DevicePickItemAdapter deviceItemAdapter = new DevicePickItemAdapter(mPickBeans);
            recyclerView.setAdapter(deviceItemAdapter);

            // The listener is attached after the tabs are added, so adding the selected tab above
            // loads no devices by itself.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Loads the tapped room's devices through its SDK room bean. When no bean is
                    // found for the room, the previous rows stay on screen.
                    mSelectRoomPos = tab.getPosition();
                    Room room = mRoomBeans.get(mSelectRoomPos);
                    RoomBean roomBean = GlobalDataManager.getInstance().getTyRoomBeanByRoomId(room);
                    if (roomBean != null) {
                        mDevices = roomBean.getDeviceList();
                        setDevices(mDevices);
                        deviceItemAdapter.setNewData(mPickBeans);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Repeats the selection steps because TabLayout reports a tap on the tab that
                    // is already selected as a reselection, not a selection.
                    mSelectRoomPos = tab.getPosition();
                    Room room = mRoomBeans.get(mSelectRoomPos);
                    RoomBean roomBean = GlobalDataManager.getInstance().getTyRoomBeanByRoomId(room);
                    if (roomBean != null) {
                        mDevices = roomBean.getDeviceList();
                        setDevices(mDevices);
                        deviceItemAdapter.setNewData(mPickBeans);
                    }
                }
            });

            // Triggers the first device load. For the current room's tab this arrives as
            // onTabReselected, because addTab already selected it. When no room matched, tab 0 was
            // added unselected, so onTabSelected runs instead. At least one room is needed, since
            // getTabAt returns null otherwise.
            tabLayout.getTabAt(mSelectRoomPos).select();

            final TextView selectAllTv = layout.findViewById(R.id.tv_select_all);
            // The tag holds what the next click does: true checks every row on screen, false
            // clears them.
            selectAllTv.setTag(true);
            selectAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with three rows and tag true: all three are checked, their ids go
                    // into the map, the tag becomes false and the label turns to the red unselect
                    // text, and the next click removes those three ids. With no rows, the tag and
                    // label stay as they were. Picks made in other rooms stay in the map either
                    // way.
                    boolean isSelectAll = (boolean) selectAllTv.getTag();
                    for (ListItem item : mPickBeans) {
                        selectAllTv.setTag(!isSelectAll);
                        item.setCheck(isSelectAll);
                        DeviceBean bean = (DeviceBean) item.getItem();
                        if (isSelectAll) {
                            selectAllTv.setText(context.getString(R.string.unSelectAll));
                            selectAllTv.setTextColor(context.getResources().getColor(R.color.red));
                            selectDeviceMap.put(bean.getDevId(), bean);
                        } else {
                            selectDeviceMap.remove(bean.getDevId());
                            selectAllTv.setText(context.getString(R.string.selectAll));
                            selectAllTv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                        }
                    }
                    // The count is the map size, so it includes devices picked in other rooms.
                    selectCountTv.setText(String.format(context.getString(R.string.selectedDeviceCount), selectDeviceMap.size()));
                    deviceItemAdapter.setNewData(mPickBeans);

                }
            });

            Button btnTransfer = layout.findViewById(R.id.btn_transfer);
            Button btnDelete = layout.findViewById(R.id.btn_delete);


            btnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collects the map keys; their order follows HashMap iteration, not the order
                    // of picking.
                    ArrayList<String> ids = new ArrayList<>();
                    Iterator<Map.Entry<String, DeviceBean>> it = selectDeviceMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, DeviceBean> entry = it.next();
                        ids.add(entry.getKey());
                    }
                    // With nothing picked, a failure toast is shown and the dialog stays open.
                    if (ids.size() == 0) {
                        CustomerToast.getInstance(context).show(context.getString(R.string.transferDeviceTip1), CustomerToast.ToastType.Fail);
                        return;
                    }

                    // The ids travel as a string array list extra, which TransferRoomActivity
                    // reads back in initView.
                    Intent intent = TransferRoomActivity.buildIntent(context, ids);
                    context.startActivity(intent);

                    dialog.dismiss();
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> ids = new ArrayList<>();
                    Iterator<Map.Entry<String, DeviceBean>> it = selectDeviceMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, DeviceBean> entry = it.next();
                        ids.add(entry.getKey());
                    }
                    if (ids.size() == 0) {
                        CustomerToast.getInstance(context).show(context.getString(R.string.unbindDeviceTip1), CustomerToast.ToastType.Fail);
                        return;
                    }
                    // Without a listener the selection is dropped, and the dialog still closes.
                    if (listener != null) {
                        listener.unbindDeviceList(ids);
                    }
                    dialog.dismiss();
                }
            });

            deviceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes mPickBeans because the adapter was built on that list.
                    ListItem<DeviceBean> listItem = mPickBeans.get(position);
                    boolean check = listItem.isCheck();
                    listItem.setCheck(!check);
                    DeviceBean bean = listItem.getItem();
                    if (listItem.isCheck()) {
                        selectDeviceMap.put(bean.getDevId(), bean);
                    } else {
                        selectDeviceMap.remove(bean.getDevId());
                    }
                    // Only the tapped row is redrawn, and the count again reflects the whole map
                    // across rooms.
                    deviceItemAdapter.refreshNotifyItemChanged(position);
                    String result = String.format(context.getString(R.string.selectedDeviceCount), selectDeviceMap.size());
                    selectCountTv.setText(result);

                    // Recomputes the select-all state after each tap. If every row on screen is
                    // checked, the tag becomes false so the next select-all click clears them, and
                    // the label reads unselect. Otherwise the tag is true.
                    boolean isSelectALl = true;
                    for (ListItem item : mPickBeans) {
                        if (!item.isCheck()) {
                            isSelectALl = false;
                            break;
                        }
                    }
                    selectAllTv.setTag(!isSelectALl);
                    if (isSelectALl) {
                        selectAllTv.setText(context.getString(R.string.unSelectAll));
                        selectAllTv.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        selectAllTv.setText(context.getString(R.string.selectAll));
                        selectAllTv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                    }
                }
            });

            // Closes the dialog without sending any ids.
            layout.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // The window attributes are changed only after the content view is set. The cast below
            // throws ClassCastException if the Builder's context is not a MainActivity. The dialog
            // can be cancelled with back or by touching outside it.
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setViewLocation((MainActivity)this.context);
            return dialog;
        }
    }
}
