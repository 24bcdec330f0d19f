package com.daldetor.opener.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The gesture list of the main screen.
 */
public class ContextMenuRecyclerView extends RecyclerView {
    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
