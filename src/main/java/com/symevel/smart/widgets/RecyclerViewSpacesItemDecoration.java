package com.symevel.smart.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symevel.business.utils.DisplayUtils;

/**
 * Puts the same margin around every item.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect mMargin;

    public RecyclerViewSpacesItemDecoration(Rect margin) {
        mMargin = margin;
    }

    /**
     * A margin of dp on all four sides, in px.
     */
    public static Rect getMargin(int dp) {
        int px = DisplayUtils.dip2px(dp);
        return new Rect(px, px, px, px);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mMargin);
    }
}
