/*
 * Leaves the start screen: if the fragment still has an activity that is not finishing, it
 * launches the main screen with clear-top and finishes that activity.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.util.IntentLauncher;

class StartFinishRunnable
    implements Runnable
{
	final private StartFragment fragment;
    StartFinishRunnable(StartFragment paramStartFragment)
    {
        this.fragment = paramStartFragment;
    }

    @Override
    public void run()
    {
        // If the runnable fires after the activity is gone or already closing, the check makes it
        // do nothing.
        if ((fragment.getActivity() != null) && (!fragment.getActivity().isFinishing()))
        {
        	IntentLauncher.startMainClearTop(fragment.getActivity());
        	fragment.getActivity().finish();
        }
    }
}
