/*
 * Scroll view whose header stretches when the user drags down at the top and whose content slides
 * up when dragged at the bottom, both springing back when released. The header is either set
 * explicitly or taken from the first child's first child. onLayout records the header's natural
 * height once and the content's bounds after every layout pass. onTouchEvent switches from idle to
 * pull-down or pull-up once a drag passes the touch slop. If a pull-down is released at least
 * refreshThreshold pixels past its start, the delegate is notified. Two animators posted on this
 * view restore the header height or the content position over 250 ms.
 */
package com.bellavio.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ZoomScrollView extends ScrollView {

    public static interface ZoomListener {
        void onThresholdReached();
    }

    /**
     * STATE_PULL_DOWN stretches the header, STATE_PULL_UP moves the content; only one applies per
     * gesture.
     */
    private final int STATE_PULL_UP = 1;
    private final int STATE_PULL_DOWN = 2;
    private final int STATE_IDLE = 0;

    /**
     * Drag distance is divided by this, so the view moves slower than the finger.
     */
    private final float DRAG_RATE = 2.5f; // 拖动放大倍数

    private View contentView;

    private View headerView;

    // state
    private int pullState = STATE_IDLE;

    // threshold
    private float touchSlop;

    // record the initial height of the header
    private int headerHeight = 0;

    // The rect of the contentView after the last layout pass
    private Rect contentRect;

    // notified when the header is pulled past refreshThreshold
    protected ZoomListener delegate;

    // the downY
    private float downY;

    // the lastY
    private float lastY;

    /**
     * used for restore animation
     */
    private Runnable headerAnimator;

    /**
     * used for restore animation
     */
    private Runnable footerAnimator;

    /**
     * Compared against lastY - downY when a pull-down is released.
     */
    protected float refreshThreshold = 350f;

    public ZoomScrollView(Context context) {
        super(context);
        init(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Reads the touch slop and marks the header height as not yet measured
     * 
     * @param context
     */
    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // onLayout replaces -1 with the header's height from the first layout pass that has a
        // header.
        headerHeight = -1;
        contentRect = new Rect();
    }

    /**
     * Whether the user can pull down the header
     * 
     * @return
     */
    private boolean canPullDown() {

        // At the top of the scroll and not shrunk below the natural height; while headerHeight is
        // still -1, any height passes.
        return getScrollY() == 0 && headerView != null && headerView.getHeight() >= headerHeight;

    }

    /**
     * Scroll the header if the pullDown action is valid
     * 
     * @param y the distance pulled since the pull started
     * @return true only if the action is consumed
     */
    private boolean pullHeader(float y) {
        // Dragging back above the pull's start ends the pull, and the event goes back to normal
        // scrolling.
        if (y <= 0) {
            pullState = STATE_IDLE;
            return false;
        }
        // Stops any running restore animation so it does not fight the finger.
        if (headerAnimator != null)
            ((HeaderHeightAnimator) headerAnimator).stop();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // factor is the current stretch ratio, so resistance grows as the header gets taller. For
        // example, with headerHeight 200, a current height of 300 gives factor 1.5, and a 150 px
        // drag sets the height to 200 + 150 / (2.5 * 1.5) = 240.
        float factor = 1.0f * lp.height / headerHeight; // find the factor
        lp.height = headerHeight + (int) (y / (DRAG_RATE * factor));
        headerView.setLayoutParams(lp);
        return true;
    }

    private boolean canPullUp() {
        // True when the content's bottom is at or above the visible bottom, meaning the view is
        // scrolled to the end.
        return contentView != null && contentView.getHeight() <= getHeight() + getScrollY();
    }

    private boolean pullFooter(float y) {
        if (y >= 0) {
            pullState = STATE_IDLE;
            return false;
        }
        if (footerAnimator != null)
            ((HeaderHeightAnimator) footerAnimator).stop();
        // y is negative here; a drag of -100 shifts the content 40 px above its recorded bounds.
        int offset = (int) (y / DRAG_RATE);
        // Moves the child's bounds directly with layout(), leaving contentRect as the resting
        // position.
        contentView
                .layout(contentRect.left, contentRect.top + offset, contentRect.right,
                        offset + contentRect.bottom);
        return true;
    }

    /**
     * Caller should call releaseHeader() when the header pull down action is done.
     * This method notifies the delegate if the threshold was reached and animates the header
     * back to its original height.
     */
    private void releaseHeader() {
        // lastY - downY is the whole drag since the pull began, because downY was reset to the
        // pull's start point.
        if (lastY - downY >= refreshThreshold && delegate != null) { // reach threshold
            delegate.onThresholdReached();
        }
        // The animator is created once and reused; stop drops any pending run before restarting
        // from the current height.
        if (headerAnimator == null) {
            headerAnimator = new HeaderHeightAnimator(headerView);
        }
        ((HeaderHeightAnimator) headerAnimator).stop();
        ((HeaderHeightAnimator) headerAnimator).start(headerView.getHeight(), headerHeight);
    }

    /**
     * Animates the content's top from its shifted position back to contentRect.top, the resting
     * top saved at the last layout.
     */
    private void releaseFooter() {
        if (footerAnimator == null) {
            footerAnimator = new FooterOffsetAnimator(contentView);
        }
        ((HeaderHeightAnimator) footerAnimator).stop();
        ((HeaderHeightAnimator) footerAnimator).start(contentView.getTop(), contentRect.top);
    }

    public ZoomListener getDelegate() {
        return delegate;
    }

    @Override
    protected void onFinishInflate() {
        // Unless a header was already set, the single child must be a ViewGroup, and its first
        // child becomes the header.
        contentView = getChildAt(0);
        if (contentView != null) {
            if (headerView == null) {
                headerView = ((ViewGroup) contentView).getChildAt(0);
            }
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int edgeFlag = ev.getEdgeFlags();

        // The press point is recorded here too, because a child may consume ACTION_DOWN so
        // onTouchEvent never sees it; presses flagged as starting on a screen edge are skipped.
        if (action == MotionEvent.ACTION_DOWN && edgeFlag == 0) {
            downY = ev.getY();
            lastY = downY;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        // Captured only once, so later layouts made while the header is stretched do not change
        // the natural height.
        if (headerHeight == -1 && headerView != null) {
            headerHeight = headerView.getHeight();
        }
        if (contentView != null) {
            // Updated after every layout so pull-up offsets and the footer animation start from
            // the current resting bounds.
            contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                    contentView.getBottom());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel and up both end a pull and start the matching restore animation.
                if (pullState == STATE_PULL_DOWN) {
                    releaseHeader();
                } else if (pullState == STATE_PULL_UP) {
                    releaseFooter();
                }
                pullState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                int dy = (int) (currentY - downY);

                // A pull starts only from idle and once the finger has moved at least the touch
                // slop, so taps and small jitters scroll normally.
                if (pullState == STATE_IDLE && Math.abs(dy) >= touchSlop) {

                    if (dy >= 1.0f && canPullDown()) {
                        // Moves the origin to the previous move point so the stretch starts near
                        // zero rather than jumping by the slop distance.
                        downY = lastY;
                        pullState = STATE_PULL_DOWN;
                    } else if (dy <= -1 && canPullUp()) {
                        downY = lastY;
                        pullState = STATE_PULL_UP;
                    }
                }
                lastY = currentY;
                // While pulling, a true result consumes the event so the scroll view itself does
                // not scroll.
                if (pullState == STATE_PULL_DOWN) {
                    flag = pullHeader(currentY - downY);
                } else if (pullState == STATE_PULL_UP) {
                    flag = pullFooter(currentY - downY);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
        }
        if (flag) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDelegate(ZoomListener delegate) {
        this.delegate = delegate;
    }

    public void setHeaderContainer(View v) {
        this.headerView = v;
    }

    /**
     * Restores the target's layout height from startHeight to endHeight over 250 ms, re-posting
     * itself on this view until done; finished makes any later run return at once.
     */
    class HeaderHeightAnimator implements Runnable {
        public int startHeight;
        public int endHeight;
        public long startTime;
        public boolean finished;
        public View target;

        public HeaderHeightAnimator(View view) {
            this.target = view;
        }

        public void stop() {
            removeCallbacks(this);
            finished = true;
        }

        public void start(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            startTime = SystemClock.uptimeMillis();
            finished = false;
            post(this);
        }

        @Override
        public void run() {
            if (finished) {
                return;
            }

            long currentTimeMillis = SystemClock.uptimeMillis();
            // The interpolator's input falls from 1 at the start to 0 after 250 ms; at 100 ms it
            // is 0.6.
            float interpolation = interpolator.getInterpolation(Math.max(0f,
                    1.0f - (currentTimeMillis - startTime) / 250.0f));
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // When the eased value reaches 0, the height is set to exactly endHeight and the
            // animation stops.
            if (interpolation <= 0) {
                if (lp.height != endHeight) {
                    lp.height = endHeight;
                    target.setLayoutParams(lp);
                }
                finished = true;
            } else {
                // Height follows the eased value linearly; with start 400, end 200 and a value of
                // 0.5, it becomes 300.
                lp.height = (int) (interpolation * (startHeight - endHeight) + endHeight);
                target.setLayoutParams(lp);
                post(this);
            }
        }
    }

    /**
     * Reuses the parent's timing, but treats startHeight and endHeight as top positions and moves
     * the content's bounds instead of changing a height.
     */
    class FooterOffsetAnimator extends HeaderHeightAnimator {

        public FooterOffsetAnimator(View view) {
            super(view);
        }

        /**
         * Footer is a bit different from header: it offsets the layout instead of the height
         */
        @Override
        public void run() {
            if (finished) {
                return;
            }

            long currentTimeMillis = SystemClock.uptimeMillis();
            float interpolation = interpolator.getInterpolation(Math.max(0f,
                    1.0f - (currentTimeMillis - startTime) / 250.0f));
            // offset is the remaining displacement from the resting top; with tops -40 and 0 and a
            // value of 0.5, it is -20.
            int offset = (int) ((startHeight - endHeight) * interpolation);
            if (interpolation <= 0) {
                if (offset != 0) {
                    target.layout(contentRect.left, contentRect.top, contentRect.right,
                            contentRect.bottom);
                }
                finished = true;
            } else {
                target.layout(contentRect.left, contentRect.top + offset, contentRect.right, offset
                        + contentRect.bottom);
                post(this);
            }
        }
    }

    /**
     * Maps the remaining fraction so 1 gives 1 and 0 gives 0: first a quintic ease-out, then a
     * two-part curve whose shape depends on FACTOR.
     */
    private Interpolator interpolator = new Interpolator() {
        private static final float FACTOR = 2.5f;

        @Override
        public float getInterpolation(float t) {
            // t becomes (t - 1)^5 + 1 and is then doubled, so values below 1 take the first branch
            // and the rest take the second.
            t -= 1.0f;
            t = t * t * t * t * t + 1.0f;

            if ((t /= 0.5f) < 1) {
                return 0.5f * t * t * ((FACTOR + 1) * t + FACTOR);
            }
            return 0.5f * ((t -= 2) * t * ((FACTOR + 1) * t + FACTOR) + 2);

        }
    };
}
