/*
 * Delayed reset for ExitHandler that clears pressedOnce and cancels and drops any toast, so the
 * next back press starts over.
 */
package com.bellavio.app.util;

class ExitResetRunnable implements Runnable
{
	final ExitHandler owner;

	ExitResetRunnable(ExitHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		this.owner.pressedOnce = false;
		if (this.owner.toast != null)
		{
			this.owner.toast.cancel();
			this.owner.toast = null;
		}
	}
}
