/*
 * Pull-to-refresh listener that logs each pull and forwards it straight to the fragment's
 * onRefreshData, with no paging or status check.
 */
package com.bellavio.app.base;

import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener
{
	final BaseRefreshableFragment fragment;

	RefreshListener(BaseRefreshableFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		AppLog.log("BaseRefreshableFragment onRefresh");
		this.fragment.onRefreshData();
	}
}
