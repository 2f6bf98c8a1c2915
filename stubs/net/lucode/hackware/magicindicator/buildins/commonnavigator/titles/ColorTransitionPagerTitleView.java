// Stand-in for the MagicIndicator library, which is not served here: a TextView that changes
// colour when selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class ColorTransitionPagerTitleView extends TextView {
    protected int mSelectedColor = Color.BLACK;
    protected int mNormalColor = Color.GRAY;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * The library's version does nothing here.
     */
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
