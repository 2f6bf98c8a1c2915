/*
 * Pager tab title for the MagicIndicator navigator that enlarges and bolds its text while its tab
 * is selected, and returns to a smaller normal weight when deselected.
 */
package com.zensavel.paipai.view;

import android.content.Context;
import android.graphics.Typeface;

import com.zensavel.paipai.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 选中切换大小条目
 */
public class SelectBigPagerTitleView extends ColorTransitionPagerTitleView {

    private Context mContext;
    /**
     * Both sizes go to TextView.setTextSize(float), so they are in sp: by default 17 sp when
     * selected and 15 sp otherwise.
     */
    private int selectTextSize = 17;
    private int textSize = 15;

    public SelectBigPagerTitleView(Context context) {
        super(context);
        mContext = context;
    }

    public SelectBigPagerTitleView(Context context, int selectTextSize, int textSize) {
        super(context);
        mContext = context;
        this.selectTextSize = selectTextSize;
        this.textSize = textSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(selectTextSize);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Both states use the same shadow: radius 1 with zero offset draws a thin black halo
        // around the glyphs rather than a cast shadow.
        setShadowLayer(1, 0, 0, mContext.getResources().getColor(R.color.black));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(textSize);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setShadowLayer(1, 0, 0, mContext.getResources().getColor(R.color.black));
    }
}
