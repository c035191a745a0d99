// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (library not served): the callbacks
// TwinklingRefreshLayout makes when a refresh or a load-more starts; both do nothing unless overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
