// Stand-in for SmartRefreshLayout 1.0.x api.RefreshLayout: the type the listeners receive.
package com.scwang.smartrefresh.layout.api;

/** Implemented by SmartRefreshLayout; the callers only use it as a listener parameter type. */
public interface RefreshLayout {
}
