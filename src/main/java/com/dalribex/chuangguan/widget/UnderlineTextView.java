/*
 * Draws a horizontal rule under each laid-out line before drawing the text. The rules track the
 * layout's real lines, so they follow wrapping and line count as the text changes.
 */
package com.dalribex.chuangguan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 每一行文字下面画一条横线的 TextView
 */
public class UnderlineTextView extends TextView {
    private final Paint mPaint = new Paint();

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffc8a064);
        // Stroke width equals the density, which makes each rule 1 dp thick.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // Layout baselines are measured from the text area, so the top padding is added. The rule
        // then sits three stroke widths lower. Example: at density 3 the stroke is 3 px, so each
        // rule sits 9 px below its baseline plus the top padding.
        int offset = getTotalPaddingTop() + (int) mPaint.getStrokeWidth() * 3;
        for (int i = 0; i < getLineCount(); i++) {
            int y = getLayout().getLineBaseline(i) + offset;
            canvas.drawLine(left, y, right, y, mPaint);
        }
        // Called after the rules are drawn so the text paints on top of them.
        super.onDraw(canvas);
    }
}
