// Stand-in for SmartRefreshLayout 1.x (not served anywhere reachable): the layout a refresh or
// load-more listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
