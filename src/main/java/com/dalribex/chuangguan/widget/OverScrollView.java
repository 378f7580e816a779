/*
 * Lets a finger drag the content up to 60 dp past either end, but not a fling. It does this by
 * enlarging the vertical overscroll limit only for touch-driven scrolls.
 */
package com.dalribex.chuangguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可拉过两端的 ScrollView，松手后由 ScrollView 自身弹回
 */
public class OverScrollView extends ScrollView {
    // 可越过两端的最大距离(dp)
    private static final int MAX_OVER_SCROLL_DP = 60;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Converted from dp to pixels on every call. Example: a density of 2.0 gives 120 px.
        int max = (int) (MAX_OVER_SCROLL_DP * getResources().getDisplayMetrics().density);
        // Flings, where isTouchEvent is false, keep the limit passed in, so only drags can go as
        // far as the enlarged limit.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? max : maxOverScrollY, isTouchEvent);
    }
}
