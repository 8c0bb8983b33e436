/*
 * Lays out the header bar, the content and the footer bar as one column shifted by pullDistance,
 * so a pull moves all three together. dispatchTouchEvent turns finger movement into pullDistance
 * at half speed. On release it chooses between refresh, load more and snapping back. While a
 * refresh or load runs, moves are ignored until loadmoreFinish resets the state. The content must
 * be the first child and implement Pullable, which decides when a pull may start.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.sixedu.R;

/**
 * Holds one Pullable child. Pulling it down past the header height calls onRefresh, pulling it up
 * past the footer height calls onLoadMore; loadmoreFinish ends either and closes the header or
 * footer.
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * INIT accepts pulls. REFRESHING and LOADING hold the layout at one bar height until
     * loadmoreFinish.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener onRefreshListener;
    private int state = INIT;
    // Positive while pulled down, negative while pulled up, in pixels.
    private float pullDistance;
    private float lastY;
    /**
     * 50 dp in pixels, for example 100 px at density 2. It is both the release threshold and the
     * resting offset while refreshing or loading.
     */
    private final int barHeight;
    private View content;
    private TextView header;
    private TextView footer;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends the running refresh or load-more and moves the list back into place.
     */
    public void loadmoreFinish(int result) {
        // Serves both a refresh and a load-more, since each is undone by resetting the state and
        // the offset.
        state = INIT;
        pullDistance = 0;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the bars are added, so the content is whichever child the layout file
        // declared first.
        content = getChildAt(0);
        header = newBar(R.string.ptr_pull_down);
        footer = newBar(R.string.ptr_pull_up);
        addView(header);
        addView(footer);
    }

    private TextView newBar(int text) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setTextColor(getResources().getColor(R.color.gray1, null));
        return bar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int bar = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), bar);
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) pullDistance;
        int height = content.getMeasuredHeight();
        // For example, offset 60, bar 100 and content 800 tall give header -40..60, content
        // 60..860 and footer 860..960. At offset 0 both bars lie outside the layout.
        header.layout(0, offset - barHeight, r - l, offset);
        content.layout(0, offset, r - l, offset + height);
        footer.layout(0, offset + height, r - l, offset + height + barHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved, so the finger moves twice as far as the list. With a 100 px bar, the
                // finger travels 200 px to reach the threshold.
                float dy = (ev.getY() - lastY) / 2;
                // Updated on every move, even ignored ones, so the next move measures from the
                // finger's current position.
                lastY = ev.getY();
                if (state != INIT) {
                    break;
                }
                // Once the list is pulled down, moves in either direction keep adjusting the pull.
                // A new pull starts only from rest, moving down, and when the content allows it.
                if (pullDistance > 0 || (pullDistance == 0 && dy > 0 && ((Pullable) content).canPullDown())) {
                    // Clamped at 0 so a pull down cannot swing into a pull up within one move: at
                    // 30 px, a move of dy = -40 ends at 0.
                    pullDistance = Math.max(0, pullDistance + dy);
                    header.setText(pullDistance >= barHeight ? R.string.ptr_release_refresh : R.string.ptr_pull_down);
                } else if (pullDistance < 0 || (dy < 0 && ((Pullable) content).canPullUp())) {
                    pullDistance = Math.min(0, pullDistance + dy);
                    footer.setText(-pullDistance >= barHeight ? R.string.ptr_release_load : R.string.ptr_pull_up);
                }
                if (pullDistance != 0) {
                    requestLayout();
                    // The list stops scrolling while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == INIT && pullDistance != 0) {
                    // Releasing past the bar snaps the offset to exactly one bar height, so the
                    // header stays fully visible while refreshing.
                    if (pullDistance >= barHeight) {
                        state = REFRESHING;
                        pullDistance = barHeight;
                        header.setText(R.string.ptr_refreshing);
                        requestLayout();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else if (-pullDistance >= barHeight) {
                        state = LOADING;
                        pullDistance = -barHeight;
                        footer.setText(R.string.ptr_loading);
                        requestLayout();
                        if (onRefreshListener != null) {
                            onRefreshListener.onLoadMore(this);
                        }
                    } else {
                        // Short of the bar in either direction, the pull is dropped and no
                        // listener is called.
                        pullDistance = 0;
                        requestLayout();
                    }
                    // Turned into a cancel so the content does not treat the release as a tap on
                    // an item.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        // Always claims the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Either callback has to end with loadmoreFinish; until then, later pulls are ignored.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
