package com.dalvivan.shop.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that shows all its items inside a scrolling parent. GridLayoutManager already
 * auto-measures a wrap_content RecyclerView over every item, so only the constructor is needed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
