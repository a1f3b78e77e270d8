/*
 * Static view helpers for a tab indicator layout with a tv_title text and a view underline, plus
 * an empty-state view builder. The select and unselect methods are a pair: selecting bolds the
 * title, darkens it and picks an underline gradient by the item's type, while unselecting restores
 * the normal color, drops the bold and removes the underline. Both set the size to 14 so switching
 * does not resize the tab.
 */
package com.symevel.smart.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

public class CommonViewUtil {
    /**
     * 设置选中时CustomIndicatorView
     *
     * @param view
     * @param info
     */
    public static void selectCustomIndicatorView(Context context, View view, ListItem info) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        // setTextSize with a plain number uses sp units.
        tvTitle.setTextSize(14);
        View lineView = view.findViewById(R.id.view);

        // Text items get the blue underline, CheckText items the orange one, and every other type
        // the gray one.
        if (info.getType() == ListItem.ListType.Text.getValue()) {
            lineView.setBackgroundResource(R.drawable.tab_indicator_blue_gradient);
        } else if (info.getType() == ListItem.ListType.CheckText.getValue()) {
            lineView.setBackgroundResource(R.drawable.tab_indicator_orange_gradient);
        } else {
            lineView.setBackgroundResource(R.drawable.tab_indicator_gray_gradient);
        }
    }


    /**
     * 设置未选中时customIndicatorView
     *
     * @param view
     */
    public static void unSelectCustomIndicatorView(Context context, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorText));
        tvTitle.setTextSize(14);
        tvTitle.getPaint().setFakeBoldText(false);
        View lineView = view.findViewById(R.id.view);
        // A resource id of 0 removes the background, which hides the underline.
        lineView.setBackgroundResource(0);
    }


    /**
     * Inflated with a null parent, so the root's layout_ attributes take effect only once the
     * caller adds it to a parent; the image is set as a background, so it is stretched to the
     * ImageView's size.
     */
    public static View getEmptyView(Context context,int imageRes,String text){
        View view = View.inflate(context, R.layout.layout_empty_view, null);
        ImageView imageView = view.findViewById(R.id.iv_empty);
        imageView.setBackgroundResource(imageRes);
        TextView tvEmptyTip = view.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(text);
        return view;
    }


}
