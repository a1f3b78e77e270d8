/*
 * Shows the app version screen: a fixed current version string and a list of versions loaded by
 * EditionPresenterImpl. The presenter is asked for the list once the view is created. The result
 * arrives in getVersionList, which replaces both the backing list and the adapter data. A
 * child-view click compares the tapped entry's version code with a fixed threshold. At or below
 * the threshold it shows a failure toast; above it, it asks the presenter to update.
 */
package com.symevel.smart.modules.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.modules.mine.adapter.VersionItemAdapter;
import com.symevel.smart.modules.mine.contract.EditionContract;
import com.symevel.smart.modules.mine.model.VersionBean;
import com.symevel.smart.modules.mine.presenter.EditionPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EditionFragment extends BaseSingleFragment<EditionPresenterImpl>
        implements BaseQuickAdapter.OnItemChildClickListener, EditionContract.EditionView {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.rv_versions)
    RecyclerView versionRv;
    private VersionItemAdapter mAdapter;
    private List<VersionBean> versionBeanList;


    public static EditionFragment getInstance(){
        return new EditionFragment();
    }

    @Override
    protected void onViewCreated() {
        versionBeanList = new ArrayList<>();
        mAdapter = new VersionItemAdapter(versionBeanList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        versionRv.addItemDecoration(new SpaceItemDecoration(20, 1));
        versionRv.setLayoutManager(mLayoutManager);
        versionRv.setAdapter(mAdapter);

        // The list starts empty and is filled only when the results come back through
        // getVersionList(List).
        mPresenter.getVersionList();

        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.edittion));
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
        String version = "V1.0.0";
        // The current version is the fixed text "V1.0.0", inserted into the currentVersion format
        // string.
        versionTv.setText(String.format(getString(R.string.currentVersion), version));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_edition;
    }

    @Override
    protected EditionPresenterImpl createPresenter() {
        return new EditionPresenterImpl();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VersionBean bean = versionBeanList.get(position);
        // Version codes up to and including 20230629 show the upgradeTip1 failure toast. Anything
        // larger goes to mPresenter.update.
        if(bean.getVersionCode() <= 20230629){
            showEmptyToast(getString(R.string.upgradeTip1), CustomerToast.ToastType.Fail);
        } else if(bean.getVersionCode() > 20230629){
            mPresenter.update(bean);
        }
    }

    @Override
    public void getVersionList(List<VersionBean> list) {
        // The field is replaced together with the adapter data, so onItemChildClick indexes the
        // same list the adapter displays.
        versionBeanList = list;
        mAdapter.setNewData(list);
    }

    @Override
    public void showTipMsg(String msg) {

    }
}
