package app.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import t2.h_2;

import v2.v_2;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        // JPEG keeps no alpha channel, so transparent pixels are not preserved at any quality.
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public v_2<byte[]> transcode(v_2<Bitmap> toTranscode, h_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        toTranscode.d();
        return new d3.b_2(os.toByteArray());
    }
}
