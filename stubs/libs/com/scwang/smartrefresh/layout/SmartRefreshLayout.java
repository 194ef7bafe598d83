// A stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), written for this project from
// its callers: holds one content view; dragging down while the content is at its top refreshes, and
// dragging up while it is at its bottom loads more, until finishRefresh / finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final int touchSlop;
    /** Height of the header and footer, also the distance to drag before letting go starts them. */
    private final int barHeight;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading;
    private float downX, downY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Makes the header of every layout attached from now on. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    /** Makes the footer of every layout attached from now on. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    /**
     * This setter, like the other instance setters and finishRefresh and finishLoadmore here,
     * returns nothing, unlike SmartRefreshLayout's, which return the layout so calls can be
     * chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = getResources().getColor(primaryColorId[i]);
        }
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
    }

    public void finishRefresh() {
        if (!refreshing) return;
        refreshing = false;
        header.onStateChanged(false, false);
        moveTo(0);
    }

    public void finishLoadmore() {
        if (!loading) return;
        loading = false;
        footer.onStateChanged(false, false);
        moveTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) {
            header = headerCreater == null ? new ClassicsHeader(getContext()) : headerCreater.createRefreshHeader(getContext(), this);
            footer = footerCreater == null ? new ClassicsFooter(getContext()) : footerCreater.createRefreshFooter(getContext(), this);
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
                footer.setPrimaryColors(primaryColors);
            }
            addView(header.getView());
            addView(footer.getView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        int barWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHigh = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        if (header != null) header.getView().measure(barWidth, barHigh);
        if (footer != null) footer.getView().measure(barWidth, barHigh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, 0, w, h);
        // Header above the top edge and footer below the bottom edge; moveTo slides them in.
        if (header != null) header.getView().layout(0, -barHeight, w, 0);
        if (footer != null) footer.getView().layout(0, h, w, h + barHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            startDrag(ev);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev)) return true;
                // Half the finger's travel, and never past the edge it started from.
                float moved = (ev.getY() - downY) / 2;
                int offset = (int) (dragging > 0 ? Math.max(0, moved) : Math.min(0, moved));
                if (dragging > 0) header.onStateChanged(offset >= barHeight, false);
                else footer.onStateChanged(-offset >= barHeight, false);
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 0) return true;
                int pulled = Math.abs((int) content.getTranslationY());
                if (dragging > 0 && pulled >= barHeight) {
                    refreshing = true;
                    header.onStateChanged(false, true);
                    moveTo(barHeight);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (dragging < 0 && pulled >= barHeight) {
                    loading = true;
                    footer.onStateChanged(false, true);
                    moveTo(-barHeight);
                    if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
                } else {
                    moveTo(0);
                }
                dragging = 0;
                return true;
        }
        return true;
    }

    /** Starts a drag when the finger has moved mostly vertically past the slop and the content
     * cannot scroll that way. The drag is measured from where it started. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (content == null || header == null || refreshing || loading
                || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) return false;
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) dragging = 1;
        else if (dy < 0 && enableLoadmore && !content.canScrollVertically(1)) dragging = -1;
        else return false;
        downY += dragging * touchSlop;
        return true;
    }

    /**
     * Jumps to the offset at once, with no animation, unlike SmartRefreshLayout, which animates
     * the content into place on release and on finish.
     */
    private void moveTo(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
