/*
 * Lets the user create a family from a name, an optional community and location, and a set of
 * rooms. initView builds a room list where every entry starts checked, then asks the presenter for
 * communities. Taps on the name and community fields open presenter dialogs, which answer through
 * editFamilyName, selectCommunity and setCommunityName. The location field opens a city picker
 * whose answer arrives in onActivityResult. Those paths all write into the shared selectCommunity,
 * which submit reads together with the checked rooms before calling presenter.createFamily;
 * addSuccess then posts a FamilyEvent and closes the screen.
 */
package com.symevel.smart.modules.family.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.CityBean;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.presenter.CreateFamilyPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建家庭页面
 */
public class CreateFamilyActivity extends BaseActivity<CreateFamilyPresenterImpl>
        implements FamilyContract.CreateFamilyView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    @BindView(R.id.tv_family_name)
    TextView familyNameTv;

    @BindView(R.id.tv_community_name)
    TextView communityNameTv;

    @BindView(R.id.tv_location_name)
    TextView locationNameTv;

    @BindView(R.id.iv_location_more)
    ImageView locationMoreIv;

    @BindView(R.id.rv_rooms)
    RecyclerView roomRv;

    /**
     * Room entries built in initView; onItemClick flips their check flag, and submit collects the
     * names whose flag is set.
     */
    private List<ListItem> itemList;

    private CommonListItemAdapter mAdapter;

    /**
     * Location and community data for the new family. It stays null until a community is picked, a
     * name is typed or a city is chosen; while it is null, submit sends zero coordinates and empty
     * strings.
     */
    private CommunityBean.Community selectCommunity;

    /**
     * Passed on as the data of the ADD FamilyEvent in addSuccess.
     */
    private Boolean initAdd;

    /**
     * Puts initAdd under the "param" key, which initView reads back with false as the default when
     * the extra is absent.
     */
    public static Intent buildIntent(Context context,Boolean initAdd) {
        Intent intent = new Intent(context, CreateFamilyActivity.class);
        intent.putExtra("param",initAdd);
        return intent;
    }

    @Override
    public void initView() {
        initAdd = getIntent().getBooleanExtra("param",false);
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setCenterText(getString(R.string.createFamily));
        toolBar.setBackgroundColor(Color.WHITE);
        itemList = new ArrayList<>();
        String[] rooms = getResources().getStringArray(R.array.createFamilyRoom);
        for (int i = 0; i < rooms.length; i++) {
            ListItem listItem = new ListItem(rooms[i]);
            // Every room starts selected, so a user who taps nothing submits all of them.
            listItem.setCheck(true);
            listItem.setType(ListItem.ListType.PickText.getValue());
            itemList.add(listItem);
        }
        mAdapter = new CommonListItemAdapter(itemList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        roomRv.setLayoutManager(manager);
        roomRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Loading starts only after the list is ready; the result comes back through the view
        // callbacks below.
        presenter.getCommunity();
    }

    @Override
    protected CreateFamilyPresenterImpl createPresenter() {
        return new CreateFamilyPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @OnClick({R.id.tv_location_name, R.id.tv_community_name, R.id.tv_family_name, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_community_name:
                presenter.showCommunityDialog();
                break;
            case R.id.tv_family_name:
                // The current name is trimmed and handed to the presenter's edit dialog, which
                // returns the new text through editFamilyName.
                String memberName = familyNameTv.getText().toString().trim();
                presenter.showEditDialog(memberName);
                break;
            case R.id.tv_location_name:
                // The picked city is handled in onActivityResult when the result code is 10001.
                startActivityForResult(CityLocationSelectActivity.buildIntent(this),
                        10001);
                break;
            case R.id.tv_submit:
                //收集房间信息
                List<String> ringInfo = new ArrayList<>();
                // Keeps list order and takes only checked rooms; an all-unchecked list sends an
                // empty room list rather than blocking the submit.
                for (ListItem listItem : itemList) {
                    if (listItem.isCheck()) {
                        ringInfo.add(listItem.getName());
                    }
                }
                //家庭名称
                String name = familyNameTv.getText().toString();
                // The name needs a letter or CJK ideograph first, then up to 15 letters, digits,
                // CJK, underscores or hyphens, so 1 to 16 characters. "Home_1" passes, while
                // "1Home" and an empty name fail. The text is not trimmed here, so a trailing
                // space also fails.
                if (!Validations.matchContent(name,
                        "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5_-]{0,15}$")) {
                    showEmptyToast(getString(R.string.familyNameTip), CustomerToast.ToastType.Fail);
                    return;
                }
                // With a selection, its coordinates, geo name, community name and city id go to
                // the presenter. Here geoName holds the city id written by selectCommunity or the
                // "&"-prefixed form written by onActivityResult.
                if (selectCommunity != null) {
                    presenter.createFamily(name,
                            selectCommunity.getLon(),
                            selectCommunity.getLat(),
                            selectCommunity.getGeoName(),
                            selectCommunity.getCommunityName(),
                            ringInfo,
                            selectCommunity.getCityId());
                } else {
                    presenter.createFamily(name, 0, 0, "", "", ringInfo, "");
                }
                break;
        }
    }

    @Override
    public void addSuccess(String message) {
        // The server message is not shown; a fixed success string is used instead.
        showEmptyToast(getString(R.string.addSuccess), CustomerToast.ToastType.Success);
        FamilyEvent familyEvent = new FamilyEvent(EnumConstants.ActionType.ADD);
        //是否是创建家庭后还有添加任务
        familyEvent.setData(initAdd);
        // Posted before finish, so subscribers learn of the new family as this screen closes.
        EventBus.getDefault().post(familyEvent);
        finish();
    }

    @Override
    public void editFamilyName(String name) {
        familyNameTv.setText(name);
    }

    /**
     * Called after a community is chosen from the list. The city id is stored as the geo name, and
     * the location field is disabled with its arrow hidden, so the location can't be changed
     * separately while a listed community is selected.
     */
    @Override
    public void selectCommunity(CommunityBean.Community community, String cityId) {
        this.selectCommunity = community;
        community.setGeoName(cityId);
        communityNameTv.setText(community.getCommunityName());
        locationNameTv.setText(
                GlobalDataManager.getInstance().getGeoName(cityId));
        locationNameTv.setEnabled(false);
        locationMoreIv.setVisibility(View.GONE);
    }

    /**
     * Called for a typed community name. It re-enables the location field and clears the city id,
     * while any coordinates already stored are kept; selectCommunity is created on first use.
     */
    @Override
    public void setCommunityName(String name) {
        communityNameTv.setText(name);
        locationNameTv.setEnabled(true);
        locationMoreIv.setVisibility(View.VISIBLE);
        if (selectCommunity == null) {
            selectCommunity = new CommunityBean.Community();
        }
        selectCommunity.setCommunityName(name);
        selectCommunity.setCityId("");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem listItem = itemList.get(position);
        // Flips the check state and refreshes only that row through setData.
        listItem.setCheck(!listItem.isCheck());
        mAdapter.setData(position, listItem);
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    /**
     * The city branch runs when the result code is 10001 and data is present; lat and lng must be
     * numeric strings, or parseDouble throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10001:
                if (data != null) {
                    CityBean.City city =
                            (CityBean.City) data.getSerializableExtra(CityBean.City.class.getSimpleName());
                    // The geo name takes the form "&" plus the city's T value, e.g. T "12" gives
                    // "&12", and the label is looked up from that same string.
                    StringBuilder cityId = new StringBuilder("");
                    cityId.append("&" + city.getT());
                    // A community made here gets an empty city id, as when a name is typed. An
                    // existing one keeps its name and city id, and only its coordinates and geo
                    // name change.
                    if (selectCommunity == null){
                        selectCommunity = new CommunityBean.Community();
                        selectCommunity.setCityId("");
                    }
                    selectCommunity.setLon(Double.parseDouble(city.getLng()));
                    selectCommunity.setLat(Double.parseDouble(city.getLat()));
                    selectCommunity.setGeoName(cityId.toString());
                    locationNameTv.setText(GlobalDataManager.getInstance().getGeoName(cityId.toString()));
                }
                break;
        }
    }
}
