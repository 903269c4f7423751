/*
 * Keeps the credit amount typed into the consume-credit dialog within limits. After each edit it
 * parses the field and checks it first against the fragment's total credit, then against
 * maxCredit. It replaces an out-of-range value with that limit, shows a notice and posts one of
 * two runnables that hide the notice three seconds later. When the value is within the total it
 * refreshes the remaining-credit label.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.bellavio.app.R;

// Credit watcher
class CreditInputWatcher implements TextWatcher {
    final ConsumeCreditDialogFragment creditFragment;
    /**
     * This is the per-use ceiling, and it is checked only after the total-credit check has passed.
     */
    final int maxCredit;

    CreditInputWatcher(ConsumeCreditDialogFragment dialogFragment, int maxCredit) {
        creditFragment = dialogFragment;
        this.maxCredit = maxCredit;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone zero is wiped so the field shows empty rather than 0, and no limit checks or
        // label update run in that case.
        if(s.toString().equals("0")) {
            creditFragment.mEditCredit.setText("");
        }
        else {
            int consumeCredit = 0;

            // An empty field counts as zero, which passes both limit checks and still refreshes
            // the label.
            if(!creditFragment.mEditCredit.getText().toString().equals(""))
                consumeCredit = Integer.parseInt(creditFragment.mEditCredit.getText().toString());
            else
                consumeCredit = 0;

            // First test whether credit requested to consume total credit -> overflow!
            if (consumeCredit > creditFragment.totalCredit) {
                // Example: with totalCredit 100 and maxCredit 200, typing 150 lands here and the
                // field is reset to 100.
                creditFragment.mTextViewErrorNotice.setText(creditFragment.getString(R.string.neworder_error_credit_overflow, creditFragment.totalCredit));
                creditFragment.mTextViewErrorNotice.setVisibility(View.VISIBLE);
                creditFragment.mEditCredit.setText(String.valueOf(creditFragment.totalCredit));
                Editable newText = creditFragment.mEditCredit.getText();
                // setText puts the cursor back at the start, so it is moved to the end of the
                // replaced value so the user can keep typing after it.
                Selection.setSelection(newText, newText.length());

                // Hide message in 3 seconds
                creditFragment.mTextViewErrorNotice.postDelayed(new ClearOverflowNoticeRunnable(this), 3000);
            }
            else {
                // If requested consume credit is more than maximum allowed
                if (consumeCredit > maxCredit) {
                    // Example: with totalCredit 500 and maxCredit 200, typing 300 passes the first
                    // check and is cut to 200 here, and the label update below still runs.
                    creditFragment.mTextViewErrorNotice.setText(creditFragment.getString(R.string.neworder_errormorethan));
                    creditFragment.mTextViewErrorNotice.setVisibility(View.VISIBLE);
                    creditFragment.mEditCredit.setText(String.valueOf(maxCredit));
                    Editable newText = creditFragment.mEditCredit.getText();
                    Selection.setSelection(newText, newText.length());

                    // Hide message in 3 seconds
                    creditFragment.mTextViewErrorNotice.postDelayed(new ClearMoreThanNoticeRunnable(this), 3000);
                }

                // Finally update the remaining credit label accordingly
                creditFragment.updateRemainingCredit();
            }
        }
    }

    /**
     * Nothing is needed before or during a change, because only the final text is inspected.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
