/*
 * Callback with one no-argument method, onRefresh; implementers decide what a refresh does.
 */
package com.welnedor.umanner.listener;

public interface RefreshListener {
    /**
     * 刷新回调
     */
    public void onRefresh();
}
