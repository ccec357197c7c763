/*
 * Wraps a subclass's scrollable view in a vertical layout with a text header above it; the header
 * is hidden by negative top padding and revealed by scrolling the whole layout to a negative y.
 * onInterceptTouchEvent claims a gesture once the finger moves down past the touch slop while
 * isReadyForPull holds. onTouchEvent then moves the header, updates its text, and on release
 * either starts a refresh or slides the header back. A refresh lasts until onRefreshComplete is
 * called.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above a refreshable view. The header sits above the top edge; a negative header scroll
 * shows it. Dragging down while the view is at its top pulls the header with the finger; letting go
 * past the header's height starts a refresh, letting go short of it slides the header back.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    /**
     * The header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    final FrameLayout refreshableViewWrapper;
    final View refreshableView;
    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();
    private HeaderSmoothScroller smoothScroller;
    private OnRefreshListener onRefreshListener;
    private int state = PULL_TO_REFRESH;
    private boolean beingDragged = false;
    private float initialMotionY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
        addView(headerView);
        refreshableViewWrapper = new FrameLayout(context);
        // Called from this constructor before a subclass's own field initializers run, so an
        // implementation must not depend on its fields.
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Zero height with weight 1 makes the wrapper take all the height left below the header.
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        // Sets the header text before measuring, since the measured height depends on it.
        setState(PULL_TO_REFRESH);
        // UNSPECIFIED gives the header's natural height before any layout pass.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // Negative top padding equal to the header height places the header just above the visible
        // area.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its top, so a drag down pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * Ends the refresh: the header slides away.
     */
    public final void onRefreshComplete() {
        setState(PULL_TO_REFRESH);
        smoothScrollTo(0);
    }

    private void setState(int newState) {
        state = newState;
        int text = R.string.pull_to_refresh_pull;
        if (newState == RELEASE_TO_REFRESH) {
            text = R.string.pull_to_refresh_release;
        } else if (newState == REFRESHING) {
            text = R.string.pull_to_refresh_refreshing;
        }
        headerView.setText(text);
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped first so two scrollers never move the header at once;
        // none is started when the header is already at y.
        if (smoothScroller != null) {
            smoothScroller.stop();
        }
        if (getScrollY() != y) {
            smoothScroller = new HeaderSmoothScroller(this, handler, getScrollY(), y);
            handler.post(smoothScroller);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches are neither intercepted nor handled, so they all reach the
        // inner view.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move larger than the slop, with the view at its top, makes this
                // layout take over the gesture.
                if ((event.getY() - initialMotionY > touchSlop) && isReadyForPull()) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                // A gesture that reaches this layout directly continues only when a pull is
                // possible.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // A touch down at y 100 and now at y 300 gives min(-200, 0) / 2 = -100, showing
                // 100 pixels of header; moving above the start gives 0, so the header never
                // scrolls past hidden.
                int scroll = Math.round(Math.min(initialMotionY - event.getY(), 0) / FRICTION);
                setHeaderScroll(scroll);
                // With a header 80 pixels tall, that -100 reaches release-to-refresh.
                setState(-scroll >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    // Scrolls to exactly the header height so the header stays fully shown during
                    // the refresh; the listener is called after the state change.
                    smoothScrollTo(-headerHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }
}
