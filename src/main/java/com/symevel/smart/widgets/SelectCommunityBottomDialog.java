/*
 * Builds a bottom dialog in which the user picks a community by drilling down from province to
 * city to community, using a list of CommunityBean. A horizontal strip of title items records the
 * path taken so far, and a vertical list shows the choices at the current level. Both adapters
 * read the Builder's shared itemList and titleItemList, and the click handlers rebuild those lists
 * in place. Tapping a province or city fills the current strip slot and appends a new tip slot,
 * tapping a strip slot goes back to that level, and tapping a community dismisses the dialog and
 * reports it with its path. A separate link dismisses the dialog and reports that the user found
 * no community.
 */
package com.symevel.smart.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.modules.family.adapter.SelectCommunityAdapter;
import com.symevel.smart.modules.family.adapter.SelectCommunityTitleAdapter;
import com.symevel.smart.modules.family.model.CommunityBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCommunityBottomDialog extends Dialog {

  public SelectCommunityBottomDialog(Context context) {
    super(context);
  }

  public SelectCommunityBottomDialog(Context context, int theme) {
    super(context, theme);
  }

  protected SelectCommunityBottomDialog(Context context, boolean cancelable,
      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Stretches the window to full width, wraps its height, and sets its y offset to the display
   * height in pixels, so where it lands depends on the gravity set by the window or theme. The
   * attributes are applied through onWindowAttributesChanged. create does not call this method, so
   * the caller must call it.
   */
  public void setViewLocation(Activity activity) {

    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int height = dm.heightPixels;
    Window dialogWindow = this.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

    lp.x = 0;
    lp.y = height;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

    this.onWindowAttributesChanged(lp);
  }

  public interface SelectCommunityListener {

    /**
     * address is the province name and city name from the strip, joined by "&".
     */
    void selectCommunity(CommunityBean.Community community, String address);

    /**
     * Called after the dialog has been dismissed, when the user taps the no-community link.
     */
    void foundOutCommunity();

  }

  public static class Builder {

    private        Context                  context;
    /**
     * Rows of the vertical list for the level being shown. Each update method clears and refills
     * this list and then hands it to the adapter, so only one level is shown at a time.
     */
    private        List<ListItem>           itemList;
    /**
     * Path strip: index 0 holds the province and index 1 the city, and the last entry is the
     * checked tip placeholder while a deeper level is still open. The field is reassigned to a
     * prefix view when the user steps back.
     */
    private        List<ListItem>           titleItemList;
    /**
     * Source tree of provinces, each holding its cities and their communities. It must be set
     * before create, because create lists it at once.
     */
    private        List<CommunityBean>      communityBeanList;
    private static final String             CommunityNameRex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5_-]{0,15}$";
    private        SelectCommunityListener  selectCommunityListener;
    private        SelectCommunityTitleAdapter titleAdapter;
    private        SelectCommunityAdapter   adapter;

    public Builder(Context context) {
      this.context = context;
      itemList = new ArrayList<>();
      titleItemList = new ArrayList<>();
    }

    public Builder setCommunityBeanList(List<CommunityBean> beanList) {
      this.communityBeanList = beanList;
      return this;
    }

    /**
     * Lists every province and checks the one whose name equals parentBean's name; null checks
     * none. Matching is by name, so provinces with equal names would all be checked.
     */
    private void updateCommunityBean(CommunityBean parentBean) {
      itemList.clear();
      for (CommunityBean bean : communityBeanList) {
        ListItem<CommunityBean> item = new ListItem<>(bean.getProvinceName());
        if (parentBean != null) {
          item.setCheck(parentBean.getProvinceName().equals(bean.getProvinceName()));
        } else {
          item.setCheck(false);
        }
        item.setItem(bean);
        itemList.add(item);
      }

      adapter.setNewData(itemList);
    }

    /**
     * Lists the cities of parentBean, which must not be null, and checks the city whose name
     * matches parentCity; null checks none.
     */
    private void updateCity(CommunityBean parentBean, CommunityBean.City parentCity) {
      itemList.clear();
      for (CommunityBean.City city : parentBean.getCities()) {
        ListItem<CommunityBean.City> item = new ListItem<>(city.getCityName());
        item.setItem(city);
        if (parentCity != null) {
          item.setCheck(parentCity.getCityName().equals(city.getCityName()));
        } else {
          item.setCheck(false);
        }
        itemList.add(item);
      }
      adapter.setNewData(itemList);
    }

    /**
     * Lists the communities of parentCity and checks the one named like parentCommunity; null
     * checks none.
     */
    private void updateCommunity(CommunityBean.City parentCity, CommunityBean.Community parentCommunity) {
      itemList.clear();
      for (CommunityBean.Community community : parentCity.getCommunities()) {
        ListItem<CommunityBean.Community> item = new ListItem<>(community.getCommunityName());
        item.setItem(community);
        if (parentCommunity != null) {
          item.setCheck(parentCommunity.getCommunityName().equals(community.getCommunityName()));
        } else {
          item.setCheck(false);
        }
        itemList.add(item);
      }
      adapter.setNewData(itemList);
    }

    public Builder setSelectHouseListener(SelectCommunityListener listener) {
      this.selectCommunityListener = listener;
      return this;
    }

    /**
     * Appends a checked placeholder slot labelled with the selectTip string, which marks the level
     * the user is choosing next.
     */
    private void addDefaultTitle() {
      ListItem title = new ListItem();
      title.setName(context.getString(R.string.selectTip));
      title.setCheck(true);
      titleItemList.add(title);
    }

    /**
     * Keeps both adapters in fields, because the update methods and both click handlers use the
     * same instances.
     */
    public SelectCommunityBottomDialog create() {
      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.dialog_select_community, null);
      final SelectCommunityBottomDialog dialog = new SelectCommunityBottomDialog(context, R.style.MyDialogStyle);

      TextView textView = view.findViewById(R.id.tv_without_community);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          if (selectCommunityListener != null) {
            selectCommunityListener.foundOutCommunity();
          }
        }
      });

      RecyclerView horizontalRv = view.findViewById(R.id.horizontalRv);
      RecyclerView verticalRv = view.findViewById(R.id.verticalRv);

      titleAdapter = new SelectCommunityTitleAdapter(titleItemList);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      horizontalRv.setLayoutManager(layoutManager);
      horizontalRv.setAdapter(titleAdapter);

      adapter = new SelectCommunityAdapter(itemList);
      verticalRv.setLayoutManager(new LinearLayoutManager(context));
      verticalRv.setAdapter(adapter);

      // Start state: the strip is [tip] and the list shows all provinces with none checked.
      addDefaultTitle();

      titleAdapter.setNewData(titleItemList);
      updateCommunityBean(null);

      // Tapping a strip slot goes back to its level: the list is refilled for that level with the
      // slot's saved choice checked, and deeper slots are cut off. For example, with [ProvinceA,
      // CityB, tip], tapping slot 0 shows the provinces with ProvinceA checked and leaves the
      // strip as [ProvinceA].
      titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          ListItem<Object> listItem = titleItemList.get(position);
          Object item = listItem.getItem();
          CommunityBean parentBean = null;
          CommunityBean.City parentCity = null;
          CommunityBean.Community parentCommunity = null;
          switch (position) {
            case 0:
              // The tip slot carries no item, so item stays null and no row is checked.
              if (item != null) {
                parentBean = (CommunityBean) item;
              }
              updateCommunityBean(parentBean);
              if (titleItemList.size() > 1) {
                // subList keeps only the first slot. The field now refers to this view, and later
                // addDefaultTitle calls append to it.
                titleItemList = titleItemList.subList(0, 1);
                titleAdapter.setNewData(titleItemList);
              }
              break;
            case 1:
              if (item != null) {
                parentCity = (CommunityBean.City) item;
              }
              // A slot 1 exists only after a province row was tapped, which stored that province
              // in slot 0, so slot 0 supplies the parent.
              ListItem<Object> parentItem = titleItemList.get(0);
              parentBean = (CommunityBean) parentItem.getItem();
              updateCity(parentBean, parentCity);
              if (titleItemList.size() > 2) {
                titleItemList = titleItemList.subList(0, 2);
                titleAdapter.setNewData(titleItemList);
              }
              break;
            case 2:
              if (item != null) {
                parentCommunity = (CommunityBean.Community) item;
              }
              // Slot 2 exists only after a city was tapped, so slot 1 holds that city. There is no
              // deeper slot to cut off.
              ListItem<Object> parentCityItem = titleItemList.get(1);
              parentCity = (CommunityBean.City) parentCityItem.getItem();
              updateCommunity(parentCity, parentCommunity);
              break;
          }
        }
      });

      // Tapping a row moves one level deeper, and the type of the row's item tells which level it
      // is.
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
          ListItem item = itemList.get(position);
          Object data = item.getItem();
          // Province chosen: its cities are shown, slot 0 (the former tip) becomes the province,
          // and a new tip is added, so [tip] becomes [ProvinceA, tip].
          if (data instanceof CommunityBean) {
            CommunityBean bean = (CommunityBean) data;
            updateCity(bean, null);
            titleItemList.get(0).setItem(bean);
            titleItemList.get(0).setCheck(false);
            titleItemList.get(0).setName(bean.getProvinceName());
            addDefaultTitle();
            titleAdapter.setNewData(titleItemList);
          } else if (data instanceof CommunityBean.City) {
            CommunityBean.City city = (CommunityBean.City) data;
            updateCommunity(city, null);
            titleItemList.get(1).setItem(city);
            titleItemList.get(1).setCheck(false);
            titleItemList.get(1).setName(city.getCityName());
            addDefaultTitle();
            titleAdapter.setNewData(titleItemList);
          } else if (data instanceof CommunityBean.Community) {
            CommunityBean.Community community = (CommunityBean.Community) data;
            // The address comes from the names in strip slots 0 and 1, so ProvinceA and CityB give
            // "ProvinceA&CityB". Dismissal and the callback both happen only when a listener is
            // set.
            if (selectCommunityListener != null) {
              String provinceName = titleItemList.get(0).getName();
              String cityName = titleItemList.get(1).getName();
              String address = provinceName + "&" + cityName;
              dialog.dismiss();
              selectCommunityListener.selectCommunity(community, address);
            }
          }
        }
      });

      dialog.setContentView(view);
      // The back key and a touch outside both close the dialog, and neither calls any method of
      // SelectCommunityListener.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      return dialog;
    }
  }
}
