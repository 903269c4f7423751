/*
 * Cycles the product state label through the fragment's stateTexts, then schedules the next step,
 * so each run sets up the one after it.
 */
package com.bellavio.app.fragment;

class ProductStateRotator implements Runnable {

    final MyBellavioFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    ProductStateRotator(MyBellavioFragment myBellavioFragment) {
        super();
        this.fragment = myBellavioFragment;
    }

    @Override
    public void run() {
        String currentStateText = fragment.mTextViewProductState.getText().toString();
        String nextText = null;
        int index = fragment.stateTexts.indexOf(currentStateText);
        if (index != -1) {
            // Wraps around the list: with 3 entries, index 2 moves to (2 + 1) % 3 = 0.
            index = (index + 1) % fragment.stateTexts.size();
            nextText = fragment.stateTexts.get(index);
        } else {
            // Text not found in the list restarts at entry 0, so stateTexts must not be empty.
            nextText = fragment.stateTexts.get(0);
        }
        fragment.mTextViewProductState.setText(nextText);
        // Rescheduling after each update keeps the rotation going.
        fragment.scheduleStateRotation();
    }
}
