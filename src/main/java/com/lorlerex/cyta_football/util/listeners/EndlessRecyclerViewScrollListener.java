package com.lorlerex.cyta_football.util.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled close to its end. Page 1 is already loaded when
 * the listener is attached, so the first onLoadMore asks for page 2.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    // How many rows may still be below the last visible one before the next page is asked for.
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    // True while a page is on its way; it turns false once the list has grown.
    private boolean loading = true;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Also runs after layout changes with dx and dy both 0, not only on a user scroll.
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // A smaller list means it was replaced, so paging starts over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            // An empty list waits for its first rows before paging can start again.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // The first growth past the remembered count means the requested page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // A page that adds no rows leaves loading true, which ends the paging.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Blocks further requests until the list grows.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
