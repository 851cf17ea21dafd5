// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the members this app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
