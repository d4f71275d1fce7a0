/*
 * Renders a View into a bitmap and stores it as a gallery image, reporting the outcome through a
 * SaveListener. saveViewToGallery captures the view with captureView and then writes it by one of
 * two routes: on API level Q exactly, as a JPEG row inserted through MediaStore; on any other
 * level, as a PNG file in a BOKGI_APP folder under the public Pictures directory. Both routes end
 * in finishSave, which reports 200 with the image Uri, while every failure reports 400 with a null
 * Uri.
 */
package kr.co.brivitia.bokgi.share;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.core.content.ContextCompat;

import kr.co.brivitia.bokgi.R;

public class ShareImageSaver {
    /**
     * Optional: every callback is guarded by a null check, so with no listener the save still runs
     * but its outcome is dropped.
     */
    public SaveListener listener; //결과전달용
    /**
     * Passed unchanged as the third argument of every listener callback: the calendar sets it
     * true when it saves its whole month view and false for a day's detail box. Nothing in this
     * class changes it.
     */
    public Boolean wholeCalendar = true;

    //뷰를 그림으로 비트맵형태로 저장
    public final Bitmap captureView(View v, Context context) {
        // The bitmap takes the view's current size, and createBitmap throws for a zero width or
        // height, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // On API Q the backdrop is a flat fill picked from the darkMode preference rather than the
        // view's own background; on other levels the view's background drawable is painted first,
        // or white when it has none.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("darkMode", false)) {
                c.drawColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
            } else {
                c.drawColor(Color.WHITE);
            }

        } else {
            Drawable bgDrawable = v.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(c);
            else
                c.drawColor(Color.WHITE);
        }

        // The view draws over the backdrop already on the canvas, so its transparent areas come
        // out as that fill rather than clear pixels.
        v.draw(c);
        return b;
    }

    public void saveViewToGallery(Context cx, View v) {
        Uri uResult = null;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            //Android 10
            Bitmap b = captureView(v, cx);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.TITLE, "Image from BOKGI APP");
            // insert returns the new row's content Uri, or null when no row could be created; the
            // null case reports 400 before anything is written.
            Uri uri = cx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
                return;
            }
            uResult = uri;
            try {
                OutputStream outStream = cx.getContentResolver().openOutputStream(uri);
                try {
                    // Quality 100 is the highest JPEG setting; the inner finally closes the stream
                    // even when compress or flush throws.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (IOException e) {
                if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
                return;
            }

            // An empty path is passed because the Q branch of finishSave uses only the Uri.
            finishSave(cx, uResult, "");
            return;
        } else {
            //Android 10 외의 버전
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BOKGI_APP");
            // If the folder is missing and cannot be created, the save stops with 400 before the
            // view is captured.
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
                    return;
                }
            }

            //파일명 만들기
            StringBuilder fname = new StringBuilder().append(folder.getPath()).append(File.separator).append(System.currentTimeMillis()).append(".png");

            // The file name is System.currentTimeMillis() plus .png, placed inside the folder
            // checked above.
            File file = new File(fname.toString());

            Bitmap b = captureView(v, cx);

            try {
                file.createNewFile();
                FileOutputStream outStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument of 100 has no effect here.
                    b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (IOException e) {
                if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
                return;
            }

            uResult = Uri.fromFile(file);
            finishSave(cx, uResult, file.getAbsolutePath());
            return;
        }
    }


    /**
     * On Q, sets IS_PENDING to 0 on the inserted row and reports 200 with the given Uri;
     * elsewhere, passes the file path to the media scanner and reports 200 only from its
     * completion callback. An exception from either step reports 400.
     */
    public final void finishSave(Context cx, Uri uri, String filePath) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);

                cx.getContentResolver().update(uri, values, null, null);
                if (listener != null) listener.onSaveResult(200, uri, wholeCalendar);
            } catch (Exception e) {
                if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
            }
            return;
        } else {
            try {
                MediaScannerConnection.scanFile(cx, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // This runs after the scan completes, so on this route the result arrives
                        // asynchronously, after saveViewToGallery has already returned.
                        if (listener != null) listener.onSaveResult(200, uri, wholeCalendar);
                    }
                });
            } catch (Exception e) {
                if (listener != null) listener.onSaveResult(400, null, wholeCalendar);
            }
            return;
        }
    }

    //결과 전달용 리스너
    public static interface SaveListener {
        /**
         * result is 200 on success and 400 on failure; url is always null when result is 400.
         */
        public void onSaveResult(int result, Uri url, boolean wholeCalendar);
    }
}
