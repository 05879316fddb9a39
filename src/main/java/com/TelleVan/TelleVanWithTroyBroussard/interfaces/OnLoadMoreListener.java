package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

/**
 * Has a single callback; see onLoadMore for when it is expected to fire.
 */
public interface OnLoadMoreListener {
    /**
     * Called when the list reaches the last item
     * the implementation should fetch additional data and call notifyDataSetChanged
     * when the new data is ready
     */
    abstract void onLoadMore();
}
