/*
 * Draws a centred row of dots, one per page of a ViewPager, and fills the selected page's dot.
 * setViewPager() stores the pager, reads its current page and registers a listener that updates
 * mCurrentPage and redraws on each page change.
 */
package com.pelrovo.comman.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the ViewPager given to setViewPager(); the current page's dot is
 * filled.
 */
public class CirclePageIndicator extends View {

    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp in pixels, e.g. 8 px at density 2, and the spacing, view height and
        // stroke width all derive from it.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        mPaintFill.setColor(Color.DKGRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintStroke.setColor(Color.DKGRAY);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(mRadius / 4);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The page is read now so the first draw marks the right dot before any swipe fires
        // onPageSelected.
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null)
            return 0;
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of four radii, so 5 pages at radius 8 px need 160 px plus padding.
        // With no pager or adapter the width is padding only.
        int width = getPaddingLeft() + getPaddingRight() + (int) (getCount() * mRadius * 4);
        int height = getPaddingTop() + getPaddingBottom() + (int) (mRadius * 3);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0)
            return;
        float spacing = mRadius * 4;
        // This centres the row: width 200, 5 dots and spacing 32 give (200 - 160) / 2 + 16 = 36
        // for the first dot's centre, then 68, 100 and so on.
        float left = (getWidth() - count * spacing) / 2 + spacing / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++)
            canvas.drawCircle(left + i * spacing, centerY, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
    }
}
