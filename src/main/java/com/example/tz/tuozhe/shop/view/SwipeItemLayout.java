/*
 * Slides a list row sideways with the view's own scroll offset, rather than moving its children.
 * onInterceptTouchEvent records where each gesture starts, and hands the gesture over once
 * startDrag sees a sideways drag. onTouchEvent then follows the finger and snaps on release. All
 * three share downX, downY, downScrollX and dragging, which are reset on every ACTION_DOWN.
 */
package com.example.tz.tuozhe.shop.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that swipes open. Its first child is the content and fills the row; its second child
 * is the menu (the delete button), laid out just right of the row. Dragging left scrolls the row
 * to show the menu, dragging right or tapping the content closes it.
 */
public class SwipeItemLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY;
    /**
     * This is the scroll offset at ACTION_DOWN, so a drag that starts on an open row continues
     * from where it was.
     */
    private int downScrollX;
    private boolean dragging;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Assumes a second child exists; before layout its width reads 0.
     */
    private int menuWidth() {
        return getChildAt(1).getWidth();
    }

    private void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are inflated without a parent and so come as wrap_content: the row still fills the
        // list's width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getChildAt(1);
        // The menu is placed just past the row's right edge at full row height. E.g. a 1080-wide
        // row with a 200-wide menu puts it at 1080..1280, and a scrollX of 200 brings it fully
        // into view.
        menu.layout(right - left, 0, right - left + menu.getMeasuredWidth(), bottom - top);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row that is recycled or rebound comes back closed.
        close();
        super.onDetachedFromWindow();
    }

    /**
     * Starts a drag once the finger has moved past the touch slop more sideways than up or down.
     */
    private boolean startDrag(MotionEvent ev) {
        // Example with a slop of 16 px: a move of dx -20, dy 5 starts a drag, while dx -20, dy 25
        // is left to the list as a vertical scroll.
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // Once the row owns the gesture, the list can no longer take it over for scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // The touch x here is in the row's own coordinates, unaffected by scroll. With width
            // 1080 and scrollX 200 the menu starts at 880, so a down at 500 is taken and one at
            // 950 reaches the menu.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                // While open, a touch on the content closes the row instead of reaching it; a
                // touch on the menu goes to the menu.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Returning true once a drag starts cancels the touch for whichever child had it,
                // and sends the rest of the gesture to onTouchEvent.
                return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // Finger movement maps to scroll in reverse, clamped to 0..menuWidth. From
                    // closed with a 200-wide menu, a 150 px move left gives 150, 300 gives 200,
                    // and any move right gives 0.
                    int x = downScrollX - (int) (ev.getX() - downX);
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag ends fully open or closed, whichever is nearer; a tap closes the row.
                if (dragging && getScrollX() > menuWidth() / 2) {
                    scrollTo(menuWidth(), 0);
                } else {
                    close();
                }
                dragging = false;
                break;
        }
        // Always claims the event, so after an intercepted or unhandled ACTION_DOWN the row
        // receives the rest of the gesture.
        return true;
    }

    /**
     * Closes any open row of the list when a touch starts on another row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // This is null when the touch falls between rows, in which case every open row
                // closes.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (child != touched && child instanceof SwipeItemLayout) {
                        ((SwipeItemLayout) child).close();
                    }
                }
            }
            // Never takes the gesture, so the touched row and the list still handle it as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
