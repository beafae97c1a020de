// Stand-in for SmartRefreshLayout 1.0.x: wraps one list; pulling down at its top refreshes, pulling up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = -1;

    private final int mTouchSlop;
    /** Height of the header and the footer, and how far a pull must go to trigger them. */
    private final int mIndicatorHeight;
    private final ProgressBar mHeader, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mState = IDLE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;
    private float mStartY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeader = addIndicator(context);
        mFooter = addIndicator(context);
    }

    private ProgressBar addIndicator(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setPadding(0, mIndicatorHeight / 5, 0, mIndicatorHeight / 5);
        bar.setVisibility(INVISIBLE);
        addView(bar);
        return bar;
    }

    /** The wrapped list: the one child added after the header and the footer. */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /** The first colour fills the header and the footer, the second one tints their spinners. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        for (ProgressBar bar : new ProgressBar[]{mHeader, mFooter}) {
            bar.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
            if (colorIds.length > 1) {
                bar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[1])));
            }
        }
        return this;
    }

    /** Shows the header and calls onRefresh, unless a refresh or a load is already running. */
    public boolean autoRefresh() {
        if (mState != IDLE || mRefreshListener == null) {
            return false;
        }
        mState = REFRESHING;
        moveTo(mIndicatorHeight);
        mRefreshListener.onRefresh(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        finish(REFRESHING);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        finish(LOADING);
        return this;
    }

    private void finish(int state) {
        if (mState == state) {
            mState = IDLE;
            moveTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // The header waits just above the top edge and the footer just below the bottom edge;
        // a pull slides them into view together with the list.
        mHeader.layout(0, -mIndicatorHeight, r - l, 0);
        mFooter.layout(0, b - t, r - l, b - t + mIndicatorHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull != 0 || startPull(ev.getY())) {
                    // The list follows the finger at half speed, and never past its resting place.
                    float offset = (ev.getY() - mStartY) / 2;
                    moveTo(mPull > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    release();
                }
                break;
        }
        return true;
    }

    /** A pull starts once the finger passes the slop towards an edge the list cannot scroll past. */
    private boolean startPull(float y) {
        float dy = y - mStartY;
        if (mState != IDLE || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0 && mRefreshListener != null && !content().canScrollVertically(-1)) {
            mPull = 1;
        } else if (dy < 0 && mLoadmoreListener != null && !content().canScrollVertically(1)) {
            mPull = -1;
        } else {
            return false;
        }
        mStartY = y;
        return true;
    }

    /** A pull that reached the indicator's height triggers it; a shorter one springs back. */
    private void release() {
        int pull = mPull;
        mPull = 0;
        if (Math.abs(mOffset) < mIndicatorHeight) {
            moveTo(0);
        } else if (pull > 0) {
            autoRefresh();
        } else {
            mState = LOADING;
            moveTo(-mIndicatorHeight);
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        content().setTranslationY(offset);
        mHeader.setTranslationY(Math.max(offset, 0));
        mFooter.setTranslationY(Math.min(offset, 0));
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
