/*
 * Keeps one Matrix that maps bitmap pixels to view pixels, and that matrix alone decides where the
 * picture sits. fitImage sets it, while scaleBy (fed by the pinch listener) and the drag in
 * onTouchEvent change it. keepFrameCovered corrects it after each change, and every change is
 * pushed to the ImageView. The frame is only set in onSizeChanged, which also fits the picture.
 * clip redraws the bitmap through the same matrix, so its result matches what the frame shows.
 */
package com.bellavio.app.widget.cropicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture under a square crop frame centred in the view. The picture can be dragged and
 * pinched, but always covers the frame; clip returns the framed part.
 */
public class ClipImageLayout extends FrameLayout {

    // Largest zoom, as a multiple of the zoom at which the picture just covers the frame.
    private static final float MAX_ZOOM = 4.0f;

    private final ImageView imageView;
    /**
     * Bitmap-to-view mapping built only from uniform scales and translations, so its MSCALE_X
     * value is the current zoom.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final int framePadding;
    /**
     * Crop square in view pixels; it stays empty until the first onSizeChanged.
     */
    private final Rect frame = new Rect();

    private Bitmap bitmap;
    /**
     * Zoom at which the picture just covers the frame, set by fitImage; it is the lower bound in
     * scaleBy.
     */
    private float minScale;
    /**
     * Last drag centre in view pixels, plus the finger count it was taken with; a count of 0 means
     * no drag is running.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 40 at density 2.
        framePadding = (int) (20 * density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The image fills the layout, so its matrix works in the layout's own coordinates, the
        // same ones frame uses.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ClipScaleListener(this));
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        imageView.setImageBitmap(bm);
        // Before the first layout the frame is unknown; onSizeChanged fits the picture then.
        if (getWidth() > 0 && getHeight() > 0) {
            fitImage();
        }
    }

    /**
     * The framed part of the picture, at the frame's size on screen.
     */
    public Bitmap clip() {
        // A new bitmap of the frame's size; with no picture, nothing is drawn into it before it is
        // returned.
        Bitmap out = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(out);
            // Shifts the frame's corner to (0,0), so drawing through the on-screen matrix puts the
            // framed part at the bitmap's origin.
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 1080x1920 with padding 40 gives side 1000, left 40 and top 460.
        int side = Math.min(w, h) - 2 * framePadding;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
        fitImage();
    }

    /**
     * Scales the picture to just cover the frame and centres it on the frame.
     */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // The larger ratio makes both sides cover the frame: a 2000x1000 bitmap in a 1000 frame
        // gives max(0.5, 1.0) = 1.0.
        minScale = Math.max((float) frame.width() / bw, (float) frame.height() / bh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Continuing the example with the frame centre at (540, 960), the offset is (-460, 460),
        // so the picture spans x -460..1540 and y 460..1460.
        matrix.postTranslate(frame.centerX() - bw * minScale / 2f, frame.centerY() - bh * minScale / 2f);
        imageView.setImageMatrix(matrix);
    }

    void scaleBy(float factor, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        float current = getScale();
        float target = current * factor;
        // The target is clamped to the range minScale..minScale*MAX_ZOOM, and f is the step to it:
        // at zoom 1.0, factor 0.8 and minScale 1.0, the target clamps to 1.0, f is 1 and nothing
        // changes.
        if (target < minScale) {
            target = minScale;
        } else if (target > minScale * MAX_ZOOM) {
            target = minScale * MAX_ZOOM;
        }
        float f = target / current;
        matrix.postScale(f, f, focusX, focusY);
        // Scaling around the focus can pull an edge inside the frame, so the picture is shifted
        // back before it is shown.
        keepFrameCovered();
        imageView.setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        // The picture's bounds on screen. Its zoom never drops below minScale, so it is at least
        // as large as the frame and at most one side per axis can fall inside, which is why
        // else-if is enough; for example, left at 100 with frame.left at 40 gives dx = -60.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The pinch is handled first, and the drag below still runs on the same events, so the
        // picture can move and zoom at once.
        scaleDetector.onTouchEvent(event);

        // Drag follows the centre of all fingers; a change in finger count restarts the drag.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Restarting on any change in finger count keeps the centroid's jump from moving the
        // picture when a finger is added or lifted; after ACTION_UP the count is 0, so the next
        // touch starts fresh.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                imageView.setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the mask and border land over the picture.
        super.dispatchDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        // Darkens everything outside the frame, then outlines the frame.
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width, while the side bands only span the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
