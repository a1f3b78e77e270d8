/*
 * An EditText that shows a clear icon in its end drawable slot while it has focus and holds text,
 * and empties itself when a touch is released over that slot. init takes the end drawable given in
 * the layout, or a default resource, gives it bounds, hides it, and then registers the view as its
 * own focus and text listener. onFocusChange and onTextChanged both toggle the icon through
 * setClearIconVisible and share the hasFocus flag. onTouchEvent only hit-tests while the end slot
 * holds a drawable, so clearing works only while the icon is shown. A static shake animation
 * helper is also offered.
 */
package com.symevel.smart.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.symevel.smart.R;

/**
 * 使用方法：
 * 1、若只给EditText控件添加左上右下的图标（没有clear按钮），则不会设置监听事件，若想（输入时显示x，没有输入时不显示x按钮）
 *    则需自定义继承EditText控件，并添加监听事件
 *
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 是否获得了焦点（表示用户是否正在输入）
     */
    private boolean hasFocus;

    private Context context; //上下文对象

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
	//note: 这里使用系统默认的文本编辑框默认样式（Theme中）：@android:attr/editTextStyle
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once for each instance, after the
     * super constructor has applied the XML attributes.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Because this runs after the super constructor, a drawableEnd set in the layout is already in
     * slot 2 and is reused as the clear icon instead of the default.
     */
    private void init() {
        //获取EditText左(0)上(1)右(2)下(3)的图片
        Drawable[] compoundDrawables = getCompoundDrawablesRelative();
        //取得右边的清除按钮（便于点击判断）
        mClearDrawable = compoundDrawables[2];
        // Only when no end drawable was given; API 21+ uses the theme-taking overload with a null
        // theme, and older versions use the one-argument call.
        if (mClearDrawable == null) {
            //获取默认图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mClearDrawable = getResources().getDrawable(R.drawable.ic_clear_all, null);
            }else{
                mClearDrawable = getResources().getDrawable(R.drawable.ic_clear_all);
            }
        }
        /*
         * setBounds()とは、Drawableを表示する時の左上と右下の座標を設定するメソッドです。
         * 要するにこれを設定しないとDrawableは表示されません。サイズも設定しないと実際のサイズで表示されるので元の画像サイズから変えたい場合は注意が必要です。
         */
        //Note: Drawable一定要setBounds,否则会无法显示！
        // 设置Drawable指定的矩形大小，以及它在画布中的位置。这个函数是以后在指定的drawable上绘制的时候非常重要。
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 控件高度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a square strip as wide as the view is tall, ending at the right padding.
        // For example, with width 600, paddingRight 20 and height 100, an ACTION_UP with x between
        // 480 and 580 (exclusive) clears the text, while the icon is shown.
        if (getCompoundDrawablesRelative()[2] != null) {
            // Only the release is tested, so pressing and then sliding off the icon strip does not
            // clear the text.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                mClearDrawable.getBounds();
                //控件高度
                int height = getHeight();
                //根据控件上点击的x值是否在Drawable的区域判断，用户是否点击了Drawable部分
                boolean isClean = (x > getWidth() - getPaddingRight() - height)
                        && (x < getWidth() - getPaddingRight());

                // setText("") fires onTextChanged with an empty sequence, which hides the icon
                // again while the field is focused.
                if (isClean) {
                    setText("");
                }
            }
        }
        // Always passed on, so cursor placement, focus and selection still work for touches on the
        // icon.
        return super.onTouchEvent(event);
    }


    /**
     * Rewrites all four relative drawables, keeping start, top and bottom and swapping only the
     * end between mClearDrawable and null; the null is what onTouchEvent checks.
     */
    private void setClearIconVisible(boolean isVis) {
        Drawable right = isVis ? mClearDrawable : null;
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1], right, getCompoundDrawablesRelative()[3]);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept so that onTextChanged only shows the icon while focused; text set in code on an
        // unfocused field leaves the icon hidden.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On regaining focus the icon reflects the current text, for example shown if the
            // field still holds "abc".
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // For example, typing the first character gives length 1 and shows the icon, and
            // deleting the last one gives 0 and hides it.
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 设置抖动动画
     */
    public void setShakeAnimation(){
        // Five cycles over the one-second duration set in shakeAnimation.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 抖动动画，时长1秒
     * @param counts 抖动的次数
     * @return TranslateAnimation
     */
    public static Animation shakeAnimation(int counts){
        //第次移动的位置偏移量
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator maps progress through a sine of counts cycles, so the 10 px end offset
        // swings between -10 and +10 px; with counts 5 over 1000 ms each swing lasts 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts)); //设置一个CycleInterpolator对象
        translateAnimation.setDuration(1000); //动画播放时间(单位：毫秒)
        return translateAnimation;
    }



    /**
     * Required by TextWatcher; only onTextChanged drives the icon, so this and afterTextChanged
     * stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



}
