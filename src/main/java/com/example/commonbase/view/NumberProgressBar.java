/*
 * Draws a thin bar across the padded width, with the percent text right after the filled part and
 * the unfilled part after the text. setProgress clamps and redraws. onMeasure sizes the height to
 * the taller of bar and text. onDraw splits the width left over after the text and two gaps by the
 * progress.
 */
package com.example.commonbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn after the reached part.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar height and text gap are 2 and 3 dp, converted with the screen density.
     */
    private final float barHeight;
    private final float textGap;

    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textGap = 3 * density;
        reachedPaint.setColor(Color.rgb(0x3F, 0x8C, 0xFF));
        unreachedPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        textPaint.setColor(Color.rgb(0x3F, 0x8C, 0xFF));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height is descent minus ascent; ascent is negative, so this is the full line
        // height.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // Example with width 300, no padding, density 1 and text 20 wide: usable = 300 - 20 - 6 =
        // 274. At 50% the fill ends at 137, the text starts at 140 and the grey part at 163. At
        // 100% the text ends at 297, and the grey part, starting at 300, is skipped.
        float usable = Math.max(0, right - left - textWidth - 2 * textGap);

        // Reached part, then the text, then the rest.
        float reachedEnd = left + usable * progress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textGap;
        // Subtracting half of descent plus ascent puts the text's vertical middle on centerY.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textY, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
