/*
 * Passes each pinch step's factor and focus point to scaleBy; returning true tells the detector
 * the step was used, so the next factor is measured from here.
 */
package com.bellavio.app.widget.cropicon;

import android.view.ScaleGestureDetector;

class ClipScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ClipImageLayout layout;

    ClipScaleListener(ClipImageLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        layout.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
