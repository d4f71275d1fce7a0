/*
 * Shrinks, rotates and re-encodes an image file as JPEG, then writes it under ap_Dir + "/pics" +
 * tenantid with the name picturepath. The EXIF orientation gives the rotation, and a bounds-only
 * decode gives the size used to pick a sample factor. The sampled bitmap is rotated upright before
 * compression at the given quality. Returns the written file's absolute path, or null after
 * logging when an IOException occurs; other exceptions propagate.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public static String compressAndSave(String ap_Dir,String tenantid,String picturepath, String sourceFilePath, int maxWidth, int maxHeight, int quality) {
        try { // In case there is a checked exception

           // Load the image and rotate it back to the original orientation
            ExifInterface exif = new ExifInterface(sourceFilePath);
            // Orientations other than the three rotations, including flips and a missing tag,
            // leave the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            int rotate = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;
            }

            // 이미지 비율을 유지하면서 maxWidth, maxHeight에 맞게 리사이즈
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // returns no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFilePath, options);


            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            // 비율에 맞게 리사이즈
            int inSampleSize = 1;
            if (imageHeight > maxHeight || imageWidth > maxWidth) {
                // 세로, 가로 비율 중 작은 값을 inSampleSize로 사용
                inSampleSize = Math.round((float) imageHeight / maxHeight);
                int widthRatio = Math.round((float) imageWidth / maxWidth);
                // Keeps the smaller of the two rounded ratios. Example: a 4000x3000 image into
                // 1000x1000 gives height ratio 3 and width ratio 4, so 3 is kept, and the decoder
                // may round this down to a power of two. A ratio that rounds to 0 decodes at full
                // size.
                if (inSampleSize >= widthRatio) {
                    inSampleSize = widthRatio;
                }
            }

            // 실제로 리사이즈된 이미지 생성
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap originalBitmap = BitmapFactory.decodeFile(sourceFilePath, options);


            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // Rotating after sampling works on the smaller bitmap; the filter flag smooths the
                // rotated pixels.
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            }

            Bitmap resizedBitmap = originalBitmap;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);


            File folder = new File(ap_Dir+"/pics"+tenantid, "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, picturepath);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(outputStream.toByteArray());
                fos.flush();
            } finally {
                // Closing in finally releases the file even when write or flush fails.
                fos.close();
            }
            // Recycle the bitmap to free up memory
            resizedBitmap.recycle();

            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("",   "Error compressing image: " + e.getMessage());
            return null;
        }
    }
}
