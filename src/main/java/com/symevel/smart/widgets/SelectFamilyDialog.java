/*
 * Shows the user's homes in a dialog pinned near the top of the screen, and reports either which
 * home was tapped or that the manage entry was tapped. The Builder holds the list and the
 * listener. create wires a FamilyListAdapter to a RecyclerView and then sizes and positions the
 * window from the length of the list.
 */
package com.symevel.smart.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.DisplayUtils;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.community.adapter.FamilyListAdapter;

import java.util.List;

public class SelectFamilyDialog extends Dialog {

  public SelectFamilyDialog(Context context) {
    super(context);
  }

  public SelectFamilyDialog(Context context, int theme) {
    super(context, theme);
  }

  protected SelectFamilyDialog(Context context, boolean cancelable,
      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Pins the window to the top with a 54 dp offset at full width. With up to 9 homes the height
   * wraps the content; with 10 or more it is half the display height, for example 960 px on a
   * display 1920 px tall, so the list scrolls instead of growing.
   */
  private void setViewLocation(Activity activity, int size) {

    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int height = dm.heightPixels;
    Window dialogWindow = this.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

    lp.x = 0;
    lp.y = DisplayUtils.dip2px(54);
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    if (size > 9) {
      lp.height = height / 2;
    }
    dialogWindow.setGravity(Gravity.TOP);

    this.onWindowAttributesChanged(lp);
  }

  public interface SelectFamilyListener {

    void onSelect(Home family);

    void onManageFamily();

  }

  public static class Builder {

    private Context            context;
    private SelectFamilyListener onItemClickListener;
    /**
     * Homes shown in the list. It must be set before create, which reads its size and looks up
     * homes by tapped position.
     */
    private List<Home> mFamilyList;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setItemList(List<Home> list) {
      this.mFamilyList = list;
      return this;
    }

    public Builder setOnItemClickListener(SelectFamilyListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
      return this;
    }

    public SelectFamilyDialog create() {
      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.popup_family, null);
      final SelectFamilyDialog dialog = new SelectFamilyDialog(context, R.style.MyDialogStyle);
      RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
      FamilyListAdapter adapter  = new FamilyListAdapter(mFamilyList);

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(adapter);
      // The manage entry closes the dialog first and then calls onManageFamily.
      view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          if (onItemClickListener != null) {
            onItemClickListener.onManageFamily();
          }
        }
      });
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Here onSelect runs before dismiss. It receives the home at the tapped position from
          // the same list the adapter was given.
          if (onItemClickListener != null) {
            onItemClickListener.onSelect(mFamilyList.get(position));
          }
          dialog.dismiss();
        }
      });

      dialog.setContentView(view);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      // The context is cast to Activity to read the display metrics, so the Builder must be given
      // an Activity.
      dialog.setViewLocation((Activity) context, mFamilyList.size());
      return dialog;
    }
  }
}
