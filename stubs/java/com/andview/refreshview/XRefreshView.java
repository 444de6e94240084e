// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView): pull-down refresh and load-more around a list.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.headerview.RefreshHeaderView;
import com.andview.refreshview.listener.OnRefreshListener;

/**
 * Holds one content view (a RecyclerView, or a layout with one inside). Pulling the content down
 * past the header height and releasing calls onRefresh; scrolling the list to its end (less the
 * preload count) or pulling it up and releasing calls onLoadMore. stopRefresh and stopLoadMore end
 * them. The header shows the pull states, the adapter's XRefreshViewFooter the load-more states.
 */
public class XRefreshView extends LinearLayout {
    /** How long the finished header stays shown before it folds away, in ms. */
    private static final int FINISH_DELAY = 300;

    /** True while a refresh runs. */
    public boolean mPullRefreshing;
    private boolean mPullLoading;

    private View mHeaderView;
    private IHeaderCallBack mHeaderCallBack;
    private XRefreshViewFooter mFooter;
    private View mContentView;
    private RecyclerView mRecyclerView;

    private XRefreshViewListener mListener;
    private OnRefreshListener mRefreshListener;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mMoveHeadWhenDisablePullRefresh = true;
    private boolean mEnableReleaseToLoadMore = true;
    private boolean mEnableRecyclerViewPullUp = true;
    private boolean mEnablePullUpWhenLoadCompleted = true;
    private boolean mSilenceLoadMore;
    private int mPreLoadCount;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int mPullDirection;
    private int mHeaderOffset;
    private long mLastRefreshTime;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && isAtLoadPoint(recyclerView)) {
                beginLoadMore(mSilenceLoadMore);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
        if (mHeaderView == null) {
            setCustomHeaderView(new RefreshHeaderView(getContext()));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A content view added from code (not from the layout) is picked up the same way.
        if (mContentView == null && child != mHeaderView) {
            setContentView(child);
        }
    }

    private void setContentView(View content) {
        mContentView = content;
        mRecyclerView = findRecyclerView(content);
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts the header above the content. The view should implement IHeaderCallBack to show the
     * states.
     */
    public void setCustomHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderCallBack = headerView instanceof IHeaderCallBack ? (IHeaderCallBack) headerView : null;
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setHeaderOffset(mPullRefreshing ? getHeaderHeight() : 0);
    }

    /** Called by an XRefreshViewFooter once it is attached inside this view. */
    void bindFooter(XRefreshViewFooter footer) {
        mFooter = footer;
        footer.show(mEnablePullLoad);
        if (mPullLoading && !mSilenceLoadMore) {
            footer.onStateRefreshing();
        } else {
            footer.onStateNormal();
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (mFooter != null) {
            mFooter.show(enable);
        }
    }

    /** Whether the header still follows a pull while pull refresh is off. */
    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        mMoveHeadWhenDisablePullRefresh = moveHead;
    }

    /** Whether pulling the list up at its end and releasing loads more. */
    public void enableReleaseToLoadMore(boolean enable) {
        mEnableReleaseToLoadMore = enable;
    }

    /** Whether the list can be pulled up at its end at all. */
    public void enableRecyclerViewPullUp(boolean enable) {
        mEnableRecyclerViewPullUp = enable;
    }

    /** Whether the list can be pulled up while a load-more is still running. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        mEnablePullUpWhenLoadCompleted = enable;
    }

    /** A silent load-more is started by scrolling and does not show the footer's loading state. */
    public void setSilenceLoadMore(boolean silence) {
        mSilenceLoadMore = silence;
    }

    /** Load-more starts when the last visible row is this many rows before the end. */
    public void setPreLoadCount(int count) {
        mPreLoadCount = Math.max(0, count);
    }

    /**
     * Starts a refresh as if the user had pulled: shows the refreshing header and calls the
     * listener. Returns false, doing nothing, while pull refresh is off or a refresh or load-more
     * runs.
     */
    public boolean startRefresh() {
        if (!mEnablePullRefresh || mPullRefreshing || mPullLoading || !isEnabled()) {
            return false;
        }
        beginRefresh(false);
        return true;
    }

    public void stopRefresh() {
        if (!mPullRefreshing) {
            return;
        }
        mPullRefreshing = false;
        mLastRefreshTime = System.currentTimeMillis();
        if (mHeaderCallBack != null) {
            mHeaderCallBack.onStateFinish(true);
            mHeaderCallBack.setRefreshTime(mLastRefreshTime);
        }
        postDelayed(() -> {
            if (!mPullRefreshing && mPullDirection == 0) {
                setHeaderOffset(0);
                if (mHeaderCallBack != null) {
                    mHeaderCallBack.onStateNormal();
                }
            }
        }, FINISH_DELAY);
        if (mRefreshListener != null) {
            mRefreshListener.endRefresh();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
        if (mFooter != null) {
            mFooter.onStateNormal();
        }
    }

    private void beginRefresh(boolean pulled) {
        mPullRefreshing = true;
        setHeaderOffset(getHeaderHeight());
        if (mHeaderCallBack != null) {
            mHeaderCallBack.show();
            mHeaderCallBack.onStateRefreshing();
        }
        if (pulled && mRefreshListener != null) {
            mRefreshListener.startRefresh();
        }
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(pulled);
        }
    }

    private void beginLoadMore(boolean silence) {
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        if (mFooter != null && !silence) {
            mFooter.onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onLoadMore(silence);
        }
    }

    private boolean isAtLoadPoint(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || recyclerView.getChildCount() == 0) {
            return false;
        }
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int position = recyclerView.getChildAdapterPosition(last);
        return position >= adapter.getItemCount() - 1 - mPreLoadCount;
    }

    private int getHeaderHeight() {
        int height = mHeaderCallBack != null ? mHeaderCallBack.getHeaderHeight() : 0;
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    private void setHeaderOffset(int offset) {
        mHeaderOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.getLayoutParams().height = offset;
            mHeaderView.requestLayout();
        }
    }

    private boolean canPullDown() {
        return !mPullRefreshing && !mPullLoading && mContentView != null
                && !contentView().canScrollVertically(-1)
                && (mEnablePullRefresh || mMoveHeadWhenDisablePullRefresh);
    }

    private boolean canPullUp() {
        return mEnablePullLoad && mEnableRecyclerViewPullUp && !mPullRefreshing
                && (!mPullLoading || mEnablePullUpWhenLoadCompleted) && mContentView != null
                && !contentView().canScrollVertically(1);
    }

    private View contentView() {
        return mRecyclerView != null ? mRecyclerView : mContentView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mPullDirection = 1;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mPullDirection = -1;
                }
                if (mPullDirection != 0) {
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && canPullDown()) {
                        mPullDirection = 1;
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        mPullDirection = -1;
                    }
                }
                int deltaY = (int) (ev.getY() - mLastY);
                mLastY = ev.getY();
                if (mPullDirection == 1) {
                    movePullDown(deltaY);
                } else if (mPullDirection == -1) {
                    movePullUp();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** The header follows half the finger's way down. */
    private void movePullDown(int deltaY) {
        int offset = (int) Math.max(0, (mLastY - mDownY) / 2);
        int headerHeight = getHeaderHeight();
        boolean wasReady = mHeaderOffset >= headerHeight;
        setHeaderOffset(offset);
        if (mHeaderCallBack != null) {
            mHeaderCallBack.onHeaderMove((double) offset / headerHeight, offset, deltaY / 2);
            if (mEnablePullRefresh && offset >= headerHeight && !wasReady) {
                mHeaderCallBack.onStateReady();
            } else if (offset < headerHeight && wasReady) {
                mHeaderCallBack.onStateNormal();
            }
        }
        if (mListener != null) {
            mListener.onHeaderMove((double) offset / headerHeight, offset);
        }
    }

    /** The content follows half the finger's way up. */
    private void movePullUp() {
        float offset = Math.min(0, (mLastY - mDownY) / 2);
        contentView().setTranslationY(offset);
        if (mFooter != null && !mPullLoading && mEnableReleaseToLoadMore) {
            if (-offset >= getHeaderHeight()) {
                mFooter.onReleaseToLoadMore();
            } else {
                mFooter.onStateNormal();
            }
        }
    }

    private void release() {
        int direction = mPullDirection;
        mPullDirection = 0;
        if (direction == 1) {
            if (mListener != null) {
                mListener.onRelease(1);
            }
            if (mEnablePullRefresh && mHeaderOffset >= getHeaderHeight()) {
                beginRefresh(true);
            } else {
                setHeaderOffset(0);
                if (mHeaderCallBack != null) {
                    mHeaderCallBack.onStateNormal();
                }
            }
        } else if (direction == -1) {
            if (mListener != null) {
                mListener.onRelease(-1);
            }
            boolean farEnough = -contentView().getTranslationY() >= getHeaderHeight();
            contentView().setTranslationY(0);
            if (mFooter != null && !mPullLoading) {
                mFooter.onStateNormal();
            }
            if (mEnableReleaseToLoadMore && farEnough) {
                beginLoadMore(false);
            }
        }
    }

    /**
     * Callbacks of a refresh and a load-more.
     */
    public interface XRefreshViewListener {

        /** A refresh starts. */
        void onRefresh();

        /** A refresh starts; isPullDown is true when the user pulled, false when startRefresh ran. */
        void onRefresh(boolean isPullDown);

        /** A load-more starts; isSilence is true when it shows no footer state. */
        void onLoadMore(boolean isSilence);

        /** The finger let go: 1 after pulling down, -1 after pulling up. */
        void onRelease(float direction);

        /** The header moved; headerMovePercent is the pulled distance over the header height. */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /**
     * Listener with every callback doing nothing, for subclasses that need only some.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
