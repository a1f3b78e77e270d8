/*
 * Renders the community service page as a vertical list of sections, each a
 * ParkServiceMultipleItem whose item type picks one of five layouts registered in the constructor.
 * convert reads the section's data list and, by type, fills a header text and either a single
 * image or a nested RecyclerView with its own adapter: a horizontal list, a four-column grid or a
 * vertical divided list. Sections of the single, community and news types with no data are
 * collapsed with GONE. One ParkServiceManager, created with the adapter and exposed through a
 * getter, handles grid item clicks.
 */
package com.symevel.smart.modules.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.manager.ParkServiceManager;
import com.symevel.smart.modules.service.adapter.CommunityAdapter;
import com.symevel.smart.modules.service.adapter.NewsServiceAdapter;
import com.symevel.smart.modules.service.adapter.RetailerServiceAdapter;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.model.ParkServiceMultipleItem;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.List;

/**
 * <p>描述：社区服务分类适配器</p>
 */
public class ParkServiceAdapter extends BaseMultiItemQuickAdapter<ParkServiceMultipleItem<ParkService>, BaseViewHolder> {

    // 服务类型
    public static final int SERVICE_TYPE_H5 = 0;
    public static final int SERVICE_TYPE_SINGLE = 1;
    public static final int SERVICE_TYPE_COMMUNITY = 2;
    public static final int SERVICE_TYPE_NORMAL = 3;
    public static final int SERVICE_TYPE_OTHER = 4;

    /**
     * Created once in the constructor and shared by every grid click handler that convert builds,
     * so it lives as long as the adapter.
     */
    private ParkServiceManager mParkServiceManager;

    /**
     * The base multi-item adapter inflates the layout registered here for each item's getItemType
     * value, so every type constant needs its addItemType call before such an item is shown.
     */
    public ParkServiceAdapter(List<ParkServiceMultipleItem<ParkService>> data) {
        super(data);
        // 设置需要的item样式
        addItemType(SERVICE_TYPE_H5, R.layout.item_grid_park_service);
        addItemType(SERVICE_TYPE_COMMUNITY, R.layout.item_community_list);
        addItemType(SERVICE_TYPE_SINGLE, R.layout.item_single_park_service);
        addItemType(SERVICE_TYPE_NORMAL, R.layout.item_normal_park_service);
        // The OTHER type only shows the empty footer layout, and convert binds nothing for it.
        addItemType(SERVICE_TYPE_OTHER, R.layout.empty_foot_view);
        mParkServiceManager = new ParkServiceManager();
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkServiceMultipleItem<ParkService> item) {
        // This list may be null; the community, single and normal branches test it for null or
        // empty before using it.
        List<ParkService> dataList = item.getDataList();
        switch (item.getItemType()) {
            case SERVICE_TYPE_COMMUNITY: // 特殊类型，无网格的，调用相关改造
                // Visibility is set in both branches because holders are reused across items of
                // the same type, and a holder hidden earlier must be shown again.
                if (dataList != null && dataList.size() > 0) {
                    helper.itemView.setVisibility(View.VISIBLE);
                    // A new inner adapter is built on every bind, so rebinding replaces the
                    // previous one on the reused RecyclerView.
                    CommunityAdapter communityAdapter = new CommunityAdapter(dataList);
                    helper.setText(R.id.tv_service_type, "社区活动");
                    RecyclerView recyclerView = helper.getView(R.id.rv_type_service);
                    // Horizontal orientation lets the activities scroll sideways inside the
                    // vertical outer list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    recyclerView.setAdapter(communityAdapter);
                    communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
                } else {
                    helper.itemView.setVisibility(View.GONE);
                }
                break;
            case SERVICE_TYPE_SINGLE:
                if (dataList != null && dataList.size() > 0) {
                    helper.itemView.setVisibility(View.VISIBLE);
                    // Only the first service is shown; any further entries in the list are not
                    // displayed.
                    ParkService service = dataList.get(0);
                    helper.setText(R.id.tv_service_type, "示例运动馆").setText(R.id.tv_service_content, service.getName());
                    ImageView ivSingleService = helper.getView(R.id.iv_single_service);
                    // Glide loads the icon from its URL asynchronously into the image view.
                    Glide.with(mContext).load(service.getIconUrl()).into(ivSingleService);
                    ivSingleService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                } else {
                    helper.itemView.setVisibility(View.GONE);
                }
                break;
            case SERVICE_TYPE_H5:
                // 类型名称
                String serviceTypeName = item.getServiceTypeName();
                helper.setText(R.id.tv_service_type, serviceTypeName);
                // The title view is hidden when the section has no type name and shown otherwise.
                helper.setGone(R.id.tv_service_type, !TextUtils.isEmpty(serviceTypeName));
                // The grid adapter receives the same list instance that the click handler below
                // indexes into.
                RetailerServiceAdapter retailerServiceAdapter = new RetailerServiceAdapter(dataList);
                RecyclerView recyclerView = helper.getView(R.id.rv_retailer_service);
                // 服务列表
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                // Removing the decoration added on an earlier bind keeps spacing from stacking
                // each time a recycled holder is rebound; only index 0 is removed, which relies on
                // this view holding at most one decoration.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                // Both spacings are converted from dp to pixels, so at a density of 2.0 the values
                // are 8 and 2 pixels.
                recyclerView.addItemDecoration(new SpaceItemDecoration(
                        CommonUtil.convertDIP2PX(mContext, 4),
                        CommonUtil.convertDIP2PX(mContext, 1)));
                recyclerView.setAdapter(retailerServiceAdapter);
                // 点击后的处理
                retailerServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the captured section list, which is the list given
                        // to the grid adapter, so it matches the tapped cell.
                        ParkService parkService = dataList.get(position);
                        // Hands the tapped service and the context to the shared manager, which
                        // decides what the click opens.
                        mParkServiceManager.dealH5ServiceClick(mContext, parkService);
                    }
                });
                break;
            case SERVICE_TYPE_NORMAL:
                if (dataList != null && dataList.size() > 0) {
                    helper.itemView.setVisibility(View.VISIBLE);
                    NewsServiceAdapter newsServiceAdapter = new NewsServiceAdapter(dataList);
                    helper.setText(R.id.tv_service_type, "新鲜事");
                    RecyclerView recyclerView1 = helper.getView(R.id.rv_type_service);
                    // The default LinearLayoutManager is vertical, so news items stack one per
                    // row.
                    recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                    // 添加分割线
                    if (recyclerView1.getItemDecorationCount() > 0) {
                        // As in the grid branch, the old divider is dropped before a new one is
                        // added, so rebinding does not draw dividers twice.
                        recyclerView1.removeItemDecorationAt(0);
                    }
                    // The divider takes its color from colorText and gets a 1 dp margin converted
                    // to pixels.
                    recyclerView1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                            .colorResId(R.color.colorText)
                            .margin(CommonUtil.convertDIP2PX(mContext, 1))
                            .build());
                    recyclerView1.setAdapter(newsServiceAdapter);
                    newsServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ParkService data = (ParkService) adapter.getItem(position);
                        }
                    });
                } else {
                    helper.itemView.setVisibility(View.GONE);
                }
                break;
            case SERVICE_TYPE_OTHER:
                // Nothing to bind, because the footer layout is static.
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns only the number of section items, so any header, footer or load-more rows the
        // base adapter could add are not counted.
        return mData.size();
    }

    /**
     * Exposes the adapter's own manager, so callers act on the same instance the grid clicks use.
     */
    public ParkServiceManager getParkServiceManager() {
        return mParkServiceManager;
    }
}
