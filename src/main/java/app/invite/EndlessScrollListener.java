/*
 * Calls onLoadMore when a RecyclerView is scrolled near its end, for linear, grid and staggered
 * layouts. onScrolled finds the last visible position and compares the items left after it with a
 * third of pageSize. The loading flag is a latch, so only one load runs at a time. The subclass
 * must call resetLoading when its load ends, or no further load fires. setEnabled turns the
 * trigger off without removing the listener.
 */
package app.invite;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 默认每页10条
     */
    public int pageSize = 10;
    /**
     * Set by compareAndSet in onScrolled and kept true until resetLoading, so scrolling during a
     * load fires nothing more.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public boolean enabled = true;

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[manager.getSpanCount()];
            manager.findLastVisibleItemPositions(lastPositions);
            // A staggered grid reports one last position per span, and the largest one counts as
            // the overall last visible item.
            lastVisibleItemPosition = maxOf(lastPositions);
        } else {
            // For any other layout manager the last item counts as visible, so only the item-count
            // check decides whether loading starts.
            lastVisibleItemPosition = layoutManager.getItemCount() - 1;
        }
        return lastVisibleItemPosition;
    }

    private int maxOf(int[] positions) {
        int max = 0;
        for (int position : positions) {
            max = Math.max(max, position);
        }
        return max;
    }

    public abstract void onLoadMore();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void resetLoading() {
        this.loading.set(false);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisiblePosition = findLastVisiblePosition(layoutManager);
        int itemCount = layoutManager.getItemCount();
        // Integer division: a pageSize of 10 gives a threshold of 3. With 20 items, loading starts
        // once position 17 is visible (20 - 17 = 3), and the list must hold more than 3 items.
        if (this.enabled && itemCount > pageSize / 3 && itemCount - lastVisiblePosition <= pageSize / 3) {
            boolean success = this.loading.compareAndSet(false, true);
            if (success) {
                onLoadMore();
            }
        }
    }
}
