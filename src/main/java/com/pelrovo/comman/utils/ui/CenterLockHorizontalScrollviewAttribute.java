package com.pelrovo.comman.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of the values of one product attribute. A tapped value is scrolled to the
 * centre.
 */
public class CenterLockHorizontalScrollviewAttribute extends HorizontalScrollView {

    Context context;

    public CenterLockHorizontalScrollviewAttribute(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAdapter(Context context, HorizontalListAdapterAttribute adapter) {
        this.context = context;
    }

    /**
     * Replaces the row with one view per adapter position; an empty adapter leaves the row empty
     * and throws.
     */
    public void fillViewWithAdapter(HorizontalListAdapterAttribute adapter) throws ZeroChildException {
        LinearLayout row;
        if (getChildCount() == 0) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row);
        } else {
            row = (LinearLayout) getChildAt(0);
        }
        row.removeAllViews();
        if (adapter.getCount() == 0) {
            throw new ZeroChildException("The attribute has no values");
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    /**
     * Posted, so a row that was just rebuilt has been laid out first.
     */
    public void setCenter(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View item = ((LinearLayout) getChildAt(0)).getChildAt(position);
                smoothScrollTo(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
            }
        });
    }
}
