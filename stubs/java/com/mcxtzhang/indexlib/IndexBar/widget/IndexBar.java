// Stand-in for SuspensionIndexBar (not served by a registry): a vertical bar of index letters.
// Touching a letter reports it to the listener, or, with no listener, shows it in the hint view and
// scrolls the list to the first source entry under it. An entry's letter is the first character
// of its target in upper case, or "#" when that is not a Latin letter (no pinyin conversion).
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class IndexBar extends View {

    private static final String OTHER = "#";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private onIndexPressedListener mOnIndexPressedListener;
    private int mPressedIndex = -1;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The attrs go only to View: the stub fixes the letters at 12sp dark grey and ignores the
        // library's index bar attributes, such as its text size and pressed background.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        initIndexDatas();
    }

    /** The hint view showing the pressed letter when no listener is set. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters of the source data; false: A to Z and "#". */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    /** The list scrolled when no listener is set; its positions are those of the source data. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Unlike the library, which converts the targets to pinyin and sorts the source list by
     * letter, the stub leaves the list as given, so a press scrolls to the first matching entry
     * wherever it stands.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        initIndexDatas();
        return this;
    }

    public IndexBar setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
        return this;
    }

    private static String indexTag(String target) {
        char first = target == null || target.isEmpty() ? '#' : Character.toUpperCase(target.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER;
    }

    /** Letters in order, "#" last. */
    private void initIndexDatas() {
        TreeSet<String> tags = new TreeSet<>((a, b) -> OTHER.equals(a) == OTHER.equals(b)
                ? a.compareTo(b) : OTHER.equals(a) ? 1 : -1);
        if (isNeedRealIndex && mSourceDatas != null) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                tags.add(indexTag(bean.getTarget()));
            }
        } else {
            for (char c = 'A'; c <= 'Z'; c++) {
                tags.add(String.valueOf(c));
            }
            tags.add(OTHER);
        }
        mIndexDatas.clear();
        mIndexDatas.addAll(tags);
        invalidate();
    }

    private float slotHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float slot = slotHeight();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + slot * (i + 0.5f);
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / slotHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(index, mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressedIndex = -1;
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                } else if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexPressed(int index, String text) {
        if (mOnIndexPressedListener != null) {
            mOnIndexPressedListener.onIndexPressed(index, text);
            return;
        }
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            for (int i = 0; i < mSourceDatas.size(); i++) {
                if (text.equals(indexTag(mSourceDatas.get(i).getTarget()))) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }
}
