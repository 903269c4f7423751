package com.bellavio.app.callback;

import android.content.Context;

/**
 * Progress hooks for a payment flow, from hideLoading through onFinish.
 */
public interface PaymentCallback {
	
	public void hideLoading();
	
	/**
	 * Reports a progress count while the payment runs.
	 */
	public void onCount(int count);
	
	public void onResult(String result);
	
	public void onFinish();
	
	/**
	 * isMasterSnable is passed through to the implementer; this interface gives it no meaning.
	 */
	public void showTip(Context context, boolean isMasterSnable);
	
	public void showTipWithCode(Context context, boolean isMasterSnable, int errorCode);
	
}
