/*
 * Pull-to-refresh listener for paged fragments that loads the next page only while the fragment's
 * loadStatus is 5.
 */
package com.bellavio.app.base;

import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PagedRefreshListener implements PullToRefreshBase.OnRefreshListener
{
	final BaseRefreshablePagedFragment fragment;

	PagedRefreshListener(BaseRefreshablePagedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		AppLog.log("BaseRefreshablePagedFragment onRefresh");
		// Any other loadStatus ignores the pull. The index is bumped before onRefreshData, so page
		// 1 becomes 2 first.
		if (this.fragment.loadStatus == 5)
		{
			AppLog.log("increase one page and load more...");
			this.fragment.pageIndex++;
			this.fragment.onRefreshData(); // 分页刷新/加载更多
		}
	}
}
