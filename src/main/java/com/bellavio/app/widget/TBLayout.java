package com.bellavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Two-page container: the first child is the header page and the second the footer page, laid
 * one below the other. Pulling up past the bottom of the header slides the footer in, and pulling
 * down past the top of the footer slides back. The pull listener decides when a pull may start.
 */
public class TBLayout extends FrameLayout {

    public interface OnPullListener {
        boolean isHeaderAtBottom(MotionEvent ev);

        boolean isFooterAtTop(MotionEvent ev);
    }

    public interface OnContentChangeListener {
        /**
         * 11 when the header page is showing, 12 when the footer page is showing.
         */
        void onContentChanged(int which);
    }

    private static final int CONTENT_HEADER = 11;
    private static final int CONTENT_FOOTER = 12;

    private OnPullListener onPullListener;
    private OnContentChangeListener onContentChangeListener;

    private int content = CONTENT_HEADER;
    private final Scroller scroller;
    private final int touchSlop;
    // Distance a release must pass to switch pages; a shorter pull slides back.
    private final int switchDistance;

    private float downY;
    private float lastY;
    private boolean dragging;

    public TBLayout(Context context) {
        this(context, null);
    }

    public TBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.onPullListener = listener;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.onContentChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The header fills the view and the footer sits right below it.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, i * height, width, (i + 1) * height);
        }
        if (scroller.isFinished() && !dragging) {
            scrollTo(0, content == CONTENT_FOOTER ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (onPullListener == null || !scroller.isFinished())
                    break;
                float dy = ev.getY() - downY;
                if (content == CONTENT_HEADER && dy < -touchSlop && onPullListener.isHeaderAtBottom(ev)) {
                    dragging = true;
                } else if (content == CONTENT_FOOTER && dy > touchSlop && onPullListener.isFooterAtTop(ev)) {
                    dragging = true;
                }
                if (dragging)
                    lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child takes the touch; keep the gesture so a pull can follow.
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                float y = ev.getY();
                int target = getScrollY() - (int) (y - lastY);
                lastY = y;
                // The pull moves only between the two pages, never past either end.
                if (target < 0)
                    target = 0;
                if (target > getHeight())
                    target = getHeight();
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        int height = getHeight();
        int scrollY = getScrollY();
        int newContent = content;
        if (content == CONTENT_HEADER && scrollY > switchDistance) {
            newContent = CONTENT_FOOTER;
        } else if (content == CONTENT_FOOTER && height - scrollY > switchDistance) {
            newContent = CONTENT_HEADER;
        }
        int finalY = newContent == CONTENT_FOOTER ? height : 0;
        scroller.startScroll(0, scrollY, 0, finalY - scrollY, 300);
        invalidate();
        if (newContent != content) {
            content = newContent;
            if (onContentChangeListener != null)
                onContentChangeListener.onContentChanged(content);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
