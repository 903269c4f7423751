/*
 * Bridges a DefaultJsonResponseHandler to a BaseRefreshableFragment, passing the same arguments
 * through. Failures go to onRequestFailed, and successes go to onRequestSuccess after the
 * clientTokenId is logged.
 */
package com.bellavio.app.base;

import org.json.JSONObject;

import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;

class RequestCallback extends DefaultJsonResponseHandler
{
	final BaseRefreshableFragment fragment;

	RequestCallback(BaseRefreshableFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected void handleFailure(int errcode, String repr, String msg)
	{
		this.fragment.onRequestFailed(errcode, repr, msg);
	}

	@Override
	protected void handleSuccess(int errcode, String repr, JSONObject jso, String clientTokenId)
	{
		AppLog.log("onRequestSucc: " + clientTokenId);
		this.fragment.onRequestSuccess(errcode, repr, jso, clientTokenId);
	}
}
