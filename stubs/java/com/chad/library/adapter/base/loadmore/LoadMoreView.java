// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the load-more footer and its loading/fail/end states.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    /** 建立底部视图：默认按 getLayoutId() 加载布局，布局为 0 时是一个不占位置的空视图 */
    public View createView(ViewGroup parent) {
        // A layout id of 0 gives an empty, zero-height view in this stub, while the library
        // inflates getLayoutId() directly and has no such fallback.
        if (getLayoutId() == 0) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return empty;
        }
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** 按当前状态显示加载中 / 加载失败 / 没有更多 */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId != 0 && holder.getView(viewId) != null) holder.setGone(viewId, visible);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
