/*
 * Feeds CenterLockHorizontalScrollviewAttribute, which calls getView once for each position when
 * it fills its row. A tap goes to AttributeSelectionManagerTemp.select, whose selectionChanged
 * calls refresh on every registered adapter. That rebuilds all attribute rows, so each highlight
 * follows the new combination.
 */
package com.pelrovo.comman.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.vos.AttributeVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.SubAttributeVO;

import java.util.ArrayList;

/**
 * The values of one product attribute, one TextView each (layoutResId must be a TextView). A tap
 * chooses the value in the manager, which repaints every attribute row.
 */
public class HorizontalListAdapterAttribute extends ArrayAdapter<SubAttributeVO> {

    Context context;
    int layoutResId;
    ArrayList<SubAttributeVO> values;
    String attributeKey;
    AttributeSelectionManagerTemp manager;
    CenterLockHorizontalScrollviewAttribute scrollView;

    public HorizontalListAdapterAttribute(Context context, int layoutResId, ArrayList<SubAttributeVO> values, String attributeKey,
                                          AttributeSelectionManagerTemp manager, CenterLockHorizontalScrollviewAttribute scrollView,
                                          ArrayList<PackageVO> packages, ArrayList<AttributeVO> attributes) {
        super(context, layoutResId, values);
        this.context = context;
        this.layoutResId = layoutResId;
        this.values = values;
        this.attributeKey = attributeKey;
        this.manager = manager;
        this.scrollView = scrollView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used. The scroll view always
        // passes null and rebuilds its row from scratch.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final SubAttributeVO value = values.get(position);
        // The manager matches by title, so two values with the same title both show as chosen.
        boolean selected = manager.isSelected(attributeKey, value);
        textView.setText(value.getTitle());
        textView.setSelected(selected);
        // Chosen values use blue_color and all others text_grey_color.
        textView.setTextColor(context.getResources().getColor(selected ? R.color.blue_color : R.color.text_grey_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select runs first because it rebuilds this row. setCenter posts its scroll, so
                // the scroll runs after the new row is laid out and finds the item at the same
                // position.
                manager.select(attributeKey, value);
                scrollView.setCenter(position);
            }
        });
        return textView;
    }

    /**
     * Rebuilds the row so the chosen value shows.
     */
    public void refresh() {
        try {
            // An attribute with no values leaves its row empty; the exception is only printed.
            scrollView.fillViewWithAdapter(this);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }
    }
}
