/*
 * Screen for adding a room to a home or renaming an existing one. The caller builds the launching
 * intent with buildIntent, which carries the Room and the home id. initView reads the room back to
 * choose the title and prefill the name, then wires the save button to the presenter's addRoom or
 * updateRoom. A watcher on the input layout shows a format error while the user types. A
 * four-column grid of preset room names fills the name field when one is tapped, and the presenter
 * is released once the activity is destroyed.
 */
package com.symevel.smart.modules.family.view.room;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.family.presenter.UpdateRoomPresenterImpl;
import com.symevel.smart.modules.scene.adapter.TextViewAdapter;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoomEditActivity extends BaseActivity<UpdateRoomPresenterImpl>  {

    /**
     * Extra key for the home id; the room travels under the separate "param" key, which initView
     * reads back.
     */
    private static final String HomeId = "HomeId";
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.rv_rooms)
    RecyclerView roomsRv;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;

    private static final String RoomNameRegex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5+]{1,7}$";

    /**
     * Room being edited; null means add mode, and it decides both the toolbar title and which
     * presenter call save makes.
     */
    private Room mRoom;
    private List<ListItem> roomStrList;

    /**
     * A null room launches the screen in add mode.
     */
    public static Intent buildIntent(Context context, Long homeId, Room room) {
        Intent intent = new Intent(context, RoomEditActivity.class);
        intent.putExtra("param", room);
        intent.putExtra(HomeId, homeId);
        return intent;
    }

    @Override
    public void initView() {
        // Without an intent there is no room or home id to work with, so the toolbar, listeners
        // and preset grid are all left unset.
        if (getIntent() == null)
            return;
        mRoom = (Room) getIntent().getSerializableExtra("param");
        if (mRoom == null) {
            toolBar.setCenterText(getString(R.string.addRoom));
        } else {
            toolBar.setCenterText(getString(R.string.editRoom));
            nameEt.setText(mRoom.getRoomName());
        }
        toolBar.setRightItemText(getString(R.string.save));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so input of only spaces counts as empty and is refused with
                // a failure toast.
                String roomName = nameEt.getText().toString().trim();
                if (TextUtils.isEmpty(roomName)) {
                    showEmptyToast(getString(R.string.addRoomTip), CustomerToast.ToastType.Fail);
                    return;
                }
                // Read at click time; a missing extra gives home id 0.
                Long homeId = getIntent().getLongExtra(HomeId, 0);
                if (mRoom == null) {//添加房间
                    presenter.addRoom(homeId, roomName);
                } else {//修改房间名称
                    presenter.updateRoom(mRoom.getRoomId(), roomName);
                }
            }
        });
        // Only sets or clears the error text under the field. Empty input clears the error, and
        // the empty case is reported by the toast on save instead.
        textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String nickName = textInputLayout.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    textInputLayout.setError(null);
                } else if (!Validations.matchContent(nickName, RoomNameRegex)) {
                    String error = getString(R.string.roomNameTip);
                    textInputLayout.setError(error);
                } else {
                    textInputLayout.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
        initRoomList();
    }

    /**
     * Each entry of the rooms string array becomes a ListItem whose name and item are the same
     * string, shown in four columns with the spacing values 20 and 0 passed to
     * SpaceItemDecoration.
     */
    private void initRoomList(){
        roomStrList = new ArrayList<>();
        String[] rooms = getResources().getStringArray(R.array.rooms);
        for (int i = 0; i < rooms.length; i++) {
            ListItem baseItem = new ListItem();
            baseItem.setName(rooms[i]);
            baseItem.setItem(rooms[i]);
            roomStrList.add(baseItem);
        }
        TextViewAdapter adapter = new TextViewAdapter(roomStrList);
        roomsRv.setLayoutManager(new GridLayoutManager(this, 4));
        roomsRv.addItemDecoration(new SpaceItemDecoration(20,0));
        roomsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from roomStrList, the same list given to the adapter, so the clicked
                // position maps directly to the preset name.
                String msg = roomStrList.get(position).getName();
                nameEt.setText(msg);
            }
        });

    }
    @Override
    protected UpdateRoomPresenterImpl createPresenter() {
        return new UpdateRoomPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_name_edit;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base class teardown.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

}
