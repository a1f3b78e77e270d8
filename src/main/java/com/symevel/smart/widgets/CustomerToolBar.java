/*
 * A Toolbar that inflates customer_toolbar into itself and offers setters for a left back item, a
 * center title and a right item. init reads the CustomToolbar styleable attributes by index and
 * applies them through the same public setters. It then installs a default left click that
 * finishes the host Activity, which setOnLeftItemClick replaces. setBackgroundColor is redirected
 * to the inner ll_main layout. A loading spinner in the bar can be shown or hidden.
 */
package com.symevel.smart.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.symevel.smart.R;

/**
 * 自定义ToolBar
 */

public class CustomerToolBar extends Toolbar {

    /**
     * Holds what inflate returns; with attachToRoot true that is this toolbar itself.
     */
    private View  view;
    ImageView toolbarLeftImage;
    TextView  toolbarLeftText;
    RelativeLayout  toolbarLeftItem;
    TextView  toolbarCenterText;
    ImageView toolbarRightImage;
    TextView  toolbarRightText;
    RelativeLayout  toolbarRightItem;
    ConstraintLayout  llMain;
    ProgressBar loadingProgress;

    public CustomerToolBar (Context context, AttributeSet attrs) {
        this(context, attrs, R.style.MyToolBar);
    }

    public CustomerToolBar (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,R.style.MyToolBar);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true adds the layout's children directly into this toolbar, which is why
        // the findViewById calls below find them.
        view = LayoutInflater.from(context).inflate(R.layout.customer_toolbar, this, true);
        toolbarLeftImage = (ImageView)findViewById(R.id.toolbar_left_image);
        toolbarLeftText = (TextView)findViewById(R.id.toolbar_left_text);
        toolbarLeftItem = (RelativeLayout)findViewById(R.id.toolbar_left_item);
        toolbarCenterText = (TextView)findViewById(R.id.toolbar_center_text);
        toolbarRightImage = (ImageView)findViewById(R.id.toolbar_right_image);
        toolbarRightText = (TextView)findViewById(R.id.toolbar_right_text);
        toolbarRightItem = (RelativeLayout)findViewById(R.id.toolbar_right_item);
        llMain = (ConstraintLayout)findViewById(R.id.ll_main);
        loadingProgress = findViewById(R.id.toolbar_loading_progress);

        // The numeric arguments below are positions in the R.styleable.CustomToolbar array, so
        // reordering attributes there changes what each call reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        String centerText  = typedArray.getString(1);
        int centerTextColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.colorTextBlack));
        int centerTextRightImage = typedArray.getResourceId(3, 0);
        // Both visibility flags and both enabled flags default to true and the text colors default
        // to colorTextBlack; the title icon id defaults to 0, which shows no icon.
        boolean toolbarLeftItemVisible = typedArray.getBoolean(9, true);
        boolean  toolbarLeftItemEnable= typedArray.getBoolean(4, true);
        String leftItemText = typedArray.getString(6);
        int leftItemTextColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.colorTextBlack));
        Drawable leftItemTextImage = typedArray.getDrawable(8);
        Drawable leftItemImage = typedArray.getDrawable(5);
        boolean toolbarRightItemVisible = typedArray.getBoolean(18, true);
        boolean toolbarRightItemEnable = typedArray.getBoolean(14, true);
        String rightItemText = typedArray.getString(16);
        int rightItemTextColor = typedArray.getColor(17, ContextCompat.getColor(context, R.color.colorTextBlack));
        Drawable rightItemImage = typedArray.getDrawable(15);
        // Recycled before the setters run; all needed values are already copied into locals.
        typedArray.recycle();

        setCenterText(centerText);
        setCenterTextColor(centerTextColor);
        setCenterTextRightImage(centerTextRightImage);
        setLeftItemVisibility(toolbarLeftItemVisible);
        setLeftItemEnable(toolbarLeftItemEnable);
        setLeftItemText(leftItemText);
        setLeftItemTextColor(leftItemTextColor);
        setLeftItemTextImage(leftItemTextImage);
        setLeftItemImage(leftItemImage);
        // Runs after the attribute-driven call, so the left image ends up as icon_back_black
        // whatever the attribute held.
        setLeftItemImage(R.drawable.icon_back_black);
        setRightItemVisibility(toolbarRightItemVisible);
        setRightItemEnable(toolbarRightItemEnable);
        setRightItemText(rightItemText);
        setRightItemTextColor(rightItemTextColor);
        setRightItemImage(rightItemImage);
        // Default back action: it finishes the host only when the view's context is an Activity;
        // with any other context the click does nothing.
        toolbarLeftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() instanceof Activity){
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    /**
     * 设置标题栏左侧可点击区域的点击事件
     *
     * @param onClickListener
     */
    public void setOnLeftItemClick(OnClickListener onClickListener) {
        // Replaces the default listener that finished the Activity.
        toolbarLeftItem.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题栏右侧可点击区域的点击事件
     *
     * @param onClickListener
     */
    public void setOnRightItemClick(OnClickListener onClickListener) {
        toolbarRightItem.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题栏中心可点击区域的点击事件
     *
     * @param onClickListener
     */
    public void setOnCenterClick(OnClickListener onClickListener) {
        toolbarCenterText.setOnClickListener(onClickListener);
    }

    /**
     * 设置中心显示的文字
     *
     * @param centerText
     */
    public void setCenterText(String centerText) {
        toolbarCenterText.setText(centerText);
    }

    /**
     * 设置中心显示的文字
     *
     * @param resID
     */
    public void setCenterText(int resID) {
        // getString throws Resources.NotFoundException if resID is not a string resource.
        toolbarCenterText.setText(getContext().getString(resID));
    }

    /**
     * 设置中心文字颜色
     *
     * @param color
     */
    public void setCenterTextColor(int color) {
        toolbarCenterText.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the color goes to ll_main and not to the Toolbar's own background.
        llMain.setBackgroundColor(color);
    }

    /**
     * 设置中心显示的右侧图标，根据resID，0不显示
     *
     * @param resID
     */
    public void setCenterTextRightImage(int resID) {
        // A resID of 0 removes the end icon, but the dp_10 drawable padding below is applied
        // either way.
        toolbarCenterText.setCompoundDrawablesRelativeWithIntrinsicBounds
                (0, 0, resID, 0);
        toolbarCenterText.setCompoundDrawablePadding((int) getContext().getResources().getDimension(R.dimen.dp_10));
    }

    /**
     * 设置左侧item是否可见
     *
     * @param isShow
     */
    public void setLeftItemVisibility(boolean isShow) {
        // INVISIBLE keeps the item's space, so the center title does not shift when it is hidden.
        toolbarLeftItem.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置左侧item是否可点击
     * @param isEnable
     */
    public void setLeftItemEnable(boolean isEnable) {
        // Sets the container and both children, so each child's enabled state follows; a disabled
        // container does not deliver clicks.
        toolbarLeftItem.setEnabled(isEnable);
        toolbarLeftImage.setEnabled(isEnable);
        toolbarLeftText.setEnabled(isEnable);
    }

    /**
     * 设置左侧显示的文字内容
     *
     * @param leftItemText
     */
    public void setLeftItemText(String leftItemText) {
        toolbarLeftText.setText(leftItemText);
    }

    /**
     * 设置左侧显示的文字内容
     *
     * @param resID
     */
    public void setLeftItemText(int resID) {
        toolbarLeftText.setText(getContext().getString(resID));
    }

    /**
     * 设置左侧文字前的图标
     *
     * @param resID
     */
    public void setLeftItemTextImage(int resID) {
        // Uses the absolute left slot, while the Drawable overload uses the relative start slot;
        // in right-to-left layouts the two place the icon on opposite sides.
        toolbarLeftText.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
    }

    /**
     * 设置左侧文字前的图标
     * @param drawable
     */
    public void setLeftItemTextImage(Drawable drawable) {
        toolbarLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, null, null, null);
    }

    /**
     * 设置左侧文字颜色
     *
     * @param color
     */
    public void setLeftItemTextColor(int color) {
        toolbarLeftText.setTextColor(color);
    }

    /**
     * 设置左侧显示的图标
     *
     * @param resID
     */
    public void setLeftItemImage(int resID) {
        toolbarLeftImage.setImageResource(resID);
    }

    /**
     * 设置左侧显示的图标
     *
     * @param drawable
     */
    public void setLeftItemImage(Drawable drawable) {
        toolbarLeftImage.setImageDrawable(drawable);
    }

    /**
     * 设置右侧item是否可见
     *
     * @param isShow
     */
    public void setRightItemVisibility(boolean isShow) {
        // Like the left item, INVISIBLE keeps the right item's space in the layout.
        toolbarRightItem.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置右侧item是否可点击
     * @param isEnable
     */
    public void setRightItemEnable(boolean isEnable) {
        // Applied to the container and both children, the same as setLeftItemEnable.
        toolbarRightItem.setEnabled(isEnable);
        toolbarRightImage.setEnabled(isEnable);
        toolbarRightText.setEnabled(isEnable);
    }

    /**
     * 设置右侧显示的文字内容
     *
     * @param rightItemText
     */
    public void setRightItemText(String rightItemText) {
        toolbarRightText.setText(rightItemText);
    }

    /**
     * 设置右侧显示的文字内容
     *
     * @param resID
     */
    public void setRightItemText(int resID) {
        toolbarRightText.setText(getContext().getString(resID));
    }

    /**
     * 设置右侧显示的文字颜色
     *
     * @param color
     */
    public void setRightItemTextColor(int color) {
        toolbarRightText.setTextColor(color);
    }

    /**
     * 设置右侧显示的图标
     *
     * @param resID
     */
    public void setRightItemImage(int resID) {
        toolbarRightImage.setImageResource(resID);
    }


    /**
     * 设置右侧显示的图标
     *
     * @param drawable
     */
    public void setRightItemImage(Drawable drawable) {
        toolbarRightImage.setImageDrawable(drawable);
    }

    public void showToolbarLoading(){
        loadingProgress.setVisibility(VISIBLE);
    }

    public void hideToolbarLoading(){
        // GONE also removes the spinner's space from the layout.
        loadingProgress.setVisibility(GONE);
    }

    public TextView getToolbarCenterText(){
        // Exposes the title view for styling beyond what the setters cover.
        return toolbarCenterText;
    }
}
