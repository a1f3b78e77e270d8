/*
 * Draws a battery whose fill width follows a power level given to setPower, which clamps the value
 * and requests a redraw. One paint serves the outline, the cap and the fill, and onDraw switches
 * its style between them.
 */
package com.symevel.smart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.symevel.smart.R;

/**
 * Battery icon: an outline with a cap on the right, filled in proportion to the power (0-100).
 */
public class BatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPower;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.widget_battery));
    }

    /**
     * A null power counts as empty; values are clamped to 0-100.
     */
    public void setPower(Integer power) {
        mPower = power == null ? 0 : Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One density unit is used as the stroke: 1 px at density 1, 3 px at density 3.
        float stroke = getResources().getDisplayMetrics().density;
        float capWidth = getWidth() / 10f;
        float bodyRight = getWidth() - capWidth;
        float height = getHeight();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        // The outline is inset by half a stroke, because a stroke is centred on the rectangle's
        // edge and its outer half would otherwise be clipped at the view bounds.
        canvas.drawRect(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, height / 3, getWidth(), height * 2 / 3, mPaint);
        float inset = stroke * 2;
        // At width 100 and density 2: cap 10, bodyRight 90, inset 4. Power 50 gives fillRight 4 +
        // 82 * 0.5 = 45, and power 100 gives 86, which leaves an inset gap at both ends.
        float fillRight = inset + (bodyRight - 2 * inset) * mPower / 100f;
        canvas.drawRect(inset, inset, fillRight, height - inset, mPaint);
    }
}
