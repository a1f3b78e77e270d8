/*
 * Shows and edits the signed-in user's profile: an avatar header, a list of profile rows built
 * from a string array, and a logout button. Row clicks open separate editors. UserDataEvent posts
 * received over EventBus update single rows in place. Avatar changes go through
 * PersonalPresenterImpl, driven by the bottom dialog and by onActivityResult. initView registers
 * with EventBus and onDestroy unregisters, so the two work as a pair. Logout is confirmed by
 * dialog, handed to the presenter, and completed in logoutSuccess, which clears local state and
 * restarts at login.
 */
package com.symevel.smart.modules.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.helper.ImagePickHelper;
import com.symevel.smart.interfaces.OnItemClickListener;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.view.EditActivity;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.presenter.PersonalPresenterImpl;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.PushManager;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView {

    @BindView(R.id.iv_user)
    ImageView userIv;
    @BindView(R.id.rv_personal_items)
    RecyclerView itemsRv;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn_logout)
    Button logoutBtn;

    /**
     * Loaded once in initView from the local database. It stays null when no record exists for the
     * current user id, and then no avatar request is made.
     */
    private User mUser;

    /**
     * Backs mAdapter. updateNickName changes entries here by index, so row order must match the
     * personalItem array.
     */
    private List<ListItem> mItemList;
    private CommonListItemAdapter mAdapter;


    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        return intent;
    }

    /**
     * Opens the bottom dialog for choosing the avatar source; the chosen image comes back through
     * onActivityResult.
     */
    @OnClick(R.id.layout_personal_info)
    public void changeUserImage(View view) {
        showBottomDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, the bus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PersonalPresenterImpl createPresenter() {
        return new PersonalPresenterImpl(this);
    }

    @OnClick(R.id.btn_logout)
    public void logout(View view) {
        // Logout starts only after confirmation. logoutSuccess is the contract callback that
        // completes it.
        DialogUtils.showConfirmDialog(this, getString(R.string.logoutTip),
                getString(R.string.logoutTip1),new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                       presenter.logout();
                    }
                } );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        toolBar.setCenterText(getString(R.string.personalInfo));
        // Looks up the user by the id held in UserManager. The avatar is requested only when that
        // record exists.
        mUser = UserDaoManager.query(this, UserManager.getInstance().getUserId());
        if (null != mUser) {
            showAvatar(mUser.getImageUrl());
        }

        mItemList = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.personalItem);
        // Rows 0 and 1 take their right-hand text from saved preferences (user name, phone). Every
        // other row gets none but still has setShowRight(true). For example, a three-item array
        // yields rows for name, phone, and a third row with no value.
        for (int i = 0; i < items.length; i++) {
            ListItem listItem = new ListItem(items[i]);
            if (i == 0) {
                listItem.setRightName(SPUtils.queryValue("userName"));
            } else if (i == 1) {
                listItem.setRightName(SPUtils.queryValue("phone"));
            }
            listItem.setShowRight(true);
            listItem.setType(ListItem.ListType.UnSpacedText.getValue());
            mItemList.add(listItem);
        }
        mAdapter = new CommonListItemAdapter(mItemList);
        itemsRv.setLayoutManager(new LinearLayoutManager(this));
        // The divider margin is 1 dp converted to pixels for the current screen density.
        itemsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorHint)
                .margin(CommonUtil.convertDIP2PX(this, 1)).build());
        itemsRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                // Positions mirror the list order: 0 edits the user name and 1 opens the phone
                // binding screen. Any other position leaves intent null, so the click does
                // nothing.
                switch (position) {
                    case 0:
                        intent = EditActivity.buildIntent(PersonalInfoActivity.this,
                                EditActivity.EditDataType.editUserName, null);
                        break;
                    case 1:
                        intent = BaseSingleActivity.buildIntent(PersonalInfoActivity.this,
                                BaseSingleActivity.SwitchType.BindPhone);
                        break;

                }
                if (null != intent) {
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickName(UserDataEvent event) {
        // Type 1 updates row 0 and type 2 updates row 1; other types are ignored.
        // notifyItemChanged redraws only that row. The list must hold at least two rows, because
        // get(1) throws otherwise.
        switch (event.getType()) {
            case 1:
                mItemList.get(0).setRightName(event.getData());
                mAdapter.notifyItemChanged(0);
                break;
            case 2:
                mItemList.get(1).setRightName(event.getData());
                mAdapter.notifyItemChanged(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so the presenter sees only successful ones.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Routed by request code: capture and crop pass no data, and only pick forwards the
        // returned Intent.
        switch (requestCode) {
            case ImagePickHelper.REQUEST_CAPTURE://拍照
                presenter.dealCapture();
                break;
            case ImagePickHelper.REQUEST_PICK://选择照片
                presenter.dealPick(data);
                break;
            case ImagePickHelper.REQUEST_CROP:
                presenter.dealCrop();
                break;
        }
    }

    private void showBottomDialog() {
        List<ListItem> itemList = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.personalPhoto);
        for (String item : items) {
            itemList.add(new ListItem(item));
        }
        DialogUtils.showBottomDialog(this, itemList, new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Order follows the personalPhoto array: position 0 selects an existing picture
                // and 1 takes a photo. Any other position is ignored.
                if (position == 0) {
                    presenter.selectPicture();
                } else if (position == 1) {
                    presenter.takeAPhoto();
                }
            }
        });
    }

    @Override
    public void showAvatar(String imageUrl) {
        // Both caches are bypassed, so a replaced avatar at the same URL is fetched again instead
        // of showing the cached image. circleCrop renders it round, and img_user shows while it
        // loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_user).circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(PersonalInfoActivity.this)
                .load(imageUrl).apply(options)
                .into(userIv);
    }

    @Override
    public void logoutSuccess(){
        // Push registration is dropped and global data cleared before the login screen starts.
        // CLEAR_TASK removes every activity in the task, and finish() ends this one too.
        PushManager.unregisterPushInfo();
        GlobalDataManager.getInstance().clear(PersonalInfoActivity.this);
        Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showTipMsg(String tipMsg) {
        showEmptyToast(tipMsg);
    }
}
