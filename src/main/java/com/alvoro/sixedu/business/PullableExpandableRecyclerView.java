/*
 * A RecyclerView that decides pull availability from its scroll position: pulling down is allowed
 * only when the list cannot scroll further up, and pulling up only when it cannot scroll further
 * down.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PullableExpandableRecyclerView extends RecyclerView implements Pullable{
    public PullableExpandableRecyclerView(Context context) {
        super(context);
    }

    public PullableExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // Direction -1 tests scrolling toward the top, so an empty or fully visible list also
        // allows pulling down.
        if (!canScrollVertically(-1)){

            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean canPullUp() {
        // Direction 1 tests scrolling toward the bottom.
        if (!canScrollVertically(1)){
            return true;
        }else {
            return false;
        }
    }
}
