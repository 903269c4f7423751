/*
 * Pull-to-refresh wrapper around an ExpandableHeightGridView, built on the pulltorefresh library's
 * adapter-view base class. The base calls createRefreshableView, which picks a grid subclass by
 * SDK level and gives it a fixed resource id. The over-scroll subclass reports each over-scroll to
 * OverscrollHelper so the library can drive the pull. Empty-view requests on the grid are routed
 * to the wrapper, and the library reaches the grid's own handling through setEmptyViewInternal.
 * Pulling is vertical only.
 */
package com.bellavio.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.bellavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshExpandableGridView extends PullToRefreshAdapterViewBase {


    public PullToRefreshExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final ExpandableHeightGridView createGridView(final Context context,
            final AttributeSet attrs) {
        final ExpandableHeightGridView gridView;

        // overScrollBy is only available from API 9 on
        if (Build.VERSION.SDK_INT >= 9) {
            gridView = new OverScrollGridView(context, attrs);
        } else {
            gridView = new CompatGridView(context, attrs);
        }

        // Every grid created here gets the same resource id, R.id.gridview.
        gridView.setId(R.id.gridview);

        return gridView;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    @TargetApi(9)
    final class OverScrollGridView extends CompatGridView {

        public OverScrollGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {

            // The grid's own over-scroll result is kept and returned unchanged; the helper call
            // only informs the wrapper.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(PullToRefreshExpandableGridView.this,
                    deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

    class CompatGridView extends ExpandableHeightGridView implements
            com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor {

        public CompatGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Redirects to the wrapper instead of setting the empty view on the grid directly.
         */
        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshExpandableGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Skips the redirect above and uses the grid's inherited setEmptyView.
            super.setEmptyView(emptyView);
        }

    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Tells the library that pulls and their indicators run vertically.
        return PullToRefreshBase.Orientation.VERTICAL;
    }
}
