/*
 * Compresses a decoded bitmap into an in-memory byte array and wraps the bytes as a new resource,
 * releasing the bitmap resource once its bytes have been taken.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    /**
     * Always JPEG at quality 100, since no constructor takes other values.
     */
    public BitmapBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // Recycling must come after compress, because compress still reads the bitmap's pixels.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
