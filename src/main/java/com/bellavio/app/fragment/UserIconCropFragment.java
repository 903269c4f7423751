/*
 * Lets the user crop an image into a profile icon and returns the saved file's path to the host
 * activity. sourceType from the arguments picks the input: 1 decodes a content Uri at full size, 2
 * decodes a file path scaled toward the screen size and rotated by its EXIF orientation, and other
 * values load nothing. The ok button clips the ClipImageLayout, and SaveIconTask writes the clip
 * on a background thread to a fixed path on external storage. It then sets RESULT_OK with that
 * path and finishes the activity, while cancel only finishes it.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.widget.cropicon.ClipImageLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UserIconCropFragment extends BaseFragment {

    protected int sourceType;
    protected String sourcePath;
    protected Uri sourceUri;

    @Bind(R.id.user_img_view)
    protected ClipImageLayout mCropLayout;
    @Bind(R.id.user_icon_crop_cancle) protected ImageButton mBtnCancel;
    @Bind(R.id.user_icon_crop_ok) protected ImageButton mBtnOk;

    /**
     * Maps the EXIF orientation to degrees. Flipped or undefined orientations and unreadable files
     * give 0, so no rotation is applied.
     */
    private int readExifRotation(String filepath) {
        int result = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL: result = 0; break;
                case ExifInterface.ORIENTATION_ROTATE_180: result = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: result = 270; break;
                case ExifInterface.ORIENTATION_ROTATE_90: result = 90; break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns a new bitmap, and for 90 or 270 degrees its width and height are swapped compared
     * with the source.
     */
    private Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);


        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

    }

    /**
     * A null path gives null, which initView treats as a reason to finish the activity. The target
     * size is the screen's pixel width and height.
     */
    private Bitmap loadScaledBitmap(String filepath) {
        if (filepath == null) {
            return null;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int reqWidth = displayMetrics.widthPixels;
        int reqHeight = displayMetrics.heightPixels;
        return decodeSampledFile(filepath, reqWidth, reqHeight);
    }

    /**
     * Decodes twice: the first pass only reads the image size into options, and the second decodes
     * the pixels at the computed sample size. decodeFile returns null when the file cannot be
     * decoded.
     */
    private Bitmap decodeSampledFile(String filepath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        int sampleSize;
        sampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filepath, options);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the decode stays about as large
     * as the target on at least one side, and images within the target keep 1. For a 3000x4000
     * image on a 1080x1920 screen, the ratios are round(4000/1920) = 2 and round(3000/1080) = 3,
     * so 2 is chosen and the decode is 1500x2000. The sizes are those of the file before EXIF
     * rotation.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Saves the cropped icon in the background and returns its path to the activity.
     */
    private class SaveIconTask extends AsyncTask<Bitmap, Void, Void> {
        /**
         * Runs on the worker thread through doInBackground and writes the first bitmap passed to
         * execute.
         */
        protected Void saveIconInBackground(final Bitmap... params) {
            final Bitmap bitmap = params[0];
            String filepath = Environment.getExternalStorageDirectory() + "/mybudaigo_usericon.jpg";
            saveBitmap(bitmap, filepath);
            return null;
        }
        /**
         * Runs on the UI thread through onPostExecute. The path is rebuilt here and must match the
         * one saveIconInBackground wrote.
         */
        protected void onSaveComplete(Void result) {
            super.onPostExecute(result);
            String filepath = Environment.getExternalStorageDirectory() + "/mybudaigo_usericon.jpg";
            Intent intent = new Intent();
            intent.putExtra("KEY_RESULT_PATH", filepath);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        protected void handleProgress(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Bitmap... params) {
            return saveIconInBackground(params);
        }
        @Override
        protected void onPostExecute(Void result) {
            onSaveComplete(result);
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            handleProgress(values);
        }

    }

    private void saveBitmap(Bitmap bitmap, String filepath) {
        // An existing file is deleted first so each save replaces it. On an IO error the partial
        // file is deleted too, so the caller, which uploads only an existing file, uploads none.
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The keys match the ones onCreate reads, and the Uri is stored as a Parcelable.
     */
    public static UserIconCropFragment newInstance(String filePath, Uri imageUri, int sourceType) {

        UserIconCropFragment fragment = new UserIconCropFragment();

        Bundle args = new Bundle();
        args.putString("KEY_USERICON_CROP_SOURCEPATH", filePath);
        args.putInt("KEY_USERICON_CROP_SOURCETYPE", sourceType);
        args.putParcelable("KEY_USERICON_CROP_SOURCEURI", imageUri);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.sourcePath = bundle.getString("KEY_USERICON_CROP_SOURCEPATH");
            this.sourceType = bundle.getInt("KEY_USERICON_CROP_SOURCETYPE");
            this.sourceUri = bundle.getParcelable("KEY_USERICON_CROP_SOURCEURI");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_icon_crop;
    }

    @Override
    public void initView(View parent) {
        // Type 1 decodes the stream at full size, with no sampling and no EXIF rotation.
        if (sourceType == 1) {
            InputStream in = null;
            try {
                in = getActivity().getContentResolver().openInputStream(sourceUri);
                Bitmap bm = BitmapFactory.decodeStream(in);
                mCropLayout.setImageBitmap(bm);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (sourceType == 2) {
            // The orientation is read from the file before decoding, and the bitmap is rotated
            // only when the angle is not 0.
            int angle = readExifRotation(sourcePath);
            Bitmap sourceBitmap = loadScaledBitmap(sourcePath);
            if (sourceBitmap == null) {
                // A file that cannot be decoded ends the screen without a result being set here.
                getActivity().finish();
            } else if (angle == 0) {
                mCropLayout.setImageBitmap(sourceBitmap);
            } else {
                mCropLayout.setImageBitmap(rotateBitmap(angle, sourceBitmap));
            }
        }
        super.initView(parent);
    }

    @OnClick(R.id.user_icon_crop_cancle)
    protected void onBtnCancelClicked(View btn) {
        // Disabling the button first stops repeated taps while the activity finishes.
        mBtnCancel.setEnabled(false);
        getActivity().finish();
    }

    @OnClick(R.id.user_icon_crop_ok)
    protected void onBtnOkClicked(View btn) {
        // The button stays disabled, so one tap starts one save. Clipping runs here on the UI
        // thread, and only the file write goes to the task.
        mBtnOk.setEnabled(false);
        Bitmap bitmap = mCropLayout.clip();
        new SaveIconTask().execute(bitmap);
    }
}
