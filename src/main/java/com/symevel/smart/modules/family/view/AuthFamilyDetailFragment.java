/*
 * Fragment that receives a Home and a HouseBean as serialized arguments through its factory
 * method. Once its view exists, it prepares an empty item list with a list adapter over it. It
 * inflates the empty layout, has no presenter and sets no title.
 */
package com.symevel.smart.modules.family.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.family.model.HouseBean;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

public class AuthFamilyDetailFragment extends BaseSingleFragment {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    /**
     * Argument key for the HouseBean; the Home is stored under the literal key "param" instead.
     */
    private static final String House ="House";

    private Home mFamily = null;
    private List<ListItem> mItemList;
    private CommonListItemAdapter mAdapter;
    private HouseBean houseBean;

    public AuthFamilyDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with its arguments already attached, so they are still available when
     * the system recreates it through the empty constructor.
     */
    public static Fragment getInStance(Home home, HouseBean houseBean) {
        AuthFamilyDetailFragment fragment = new AuthFamilyDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", home);
        args.putSerializable(House,houseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated() {
        mItemList = new ArrayList<>();
        mAdapter = new CommonListItemAdapter(mItemList);

    }

    @Override
    protected SingleBasePresenter createPresenter() {
        // No presenter backs this fragment.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initTitle() {
    }

}
