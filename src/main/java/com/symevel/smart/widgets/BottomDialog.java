/*
 * Builds a dialog that lists ListItem rows in a RecyclerView with thin dividers above a cancel
 * button. Tapping a row reports its position to the listener and then closes the dialog. create()
 * sets the content view first and then calls setViewLocation, which sizes the window to full width
 * and, for long lists, caps its height. The Builder's context must be an Activity and setItemList
 * must be called before create(), since create() casts the context and reads the list size.
 */
package com.symevel.smart.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.common.adapter.CenterTextItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.interfaces.OnItemClickListener;

import java.util.List;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }

    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BottomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Example: on a 1920-pixel-high screen with 12 items, y becomes 1890 and the height becomes
     * 1536 (four fifths of 1920); with 10 or fewer items, the height wraps the content.
     */
    private void setViewLocation(Activity activity, int size)
    {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight  = dm.heightPixels ;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;          // 新位置X坐标
        lp.y = screenHeight - 30;         // 新位置Y坐标

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
        if (size > 10) {
            lp.height = screenHeight * 4 / 5;
        }
        // Applies the changed parameters to the dialog's window.
        onWindowAttributesChanged(lp);
    }

    public static class Builder {
        private Context context;
        private OnItemClickListener onItemClickListener;
        private List<ListItem> itemList;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemList(List<ListItem> itemList) {
            this.itemList = itemList;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public BottomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View layout = inflater.inflate(R.layout.dialog_bottom, null);
            BottomDialog dialog = new BottomDialog(context, R.style.MyDialogStyle);
            Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RecyclerView rv = layout.findViewById(R.id.rv);
            // The adapter is given the builder's own list.
            CenterTextItemAdapter adapter = new CenterTextItemAdapter(itemList);
            rv.setLayoutManager(new LinearLayoutManager(context));
            // The divider uses the colorHint colour, with its 1 dp margin converted to pixels for
            // this context.
            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.colorHint)
                    .margin(CommonUtil.convertDIP2PX(context, 1.0F)).build();
            rv.addItemDecoration(itemDecoration);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Must follow setContentView so that the window parameters are set on the final
            // layout; the cast fails unless the context is an Activity.
            dialog.setViewLocation((Activity) context, itemList.size());

            return dialog;
        }
    }
}
