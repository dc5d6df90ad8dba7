/*
 * Compresses one image file into a JPEG in the app cache directory. The chain is from(), then
 * load(path), then execute(listener). The instance keeps the path between load() and execute().
 * execute() runs compress() on a new thread and posts either onSuccess with the new file or
 * onError with the exception to the main looper. compress() first reads only the image size, then
 * picks a power-of-two sample size, then decodes and writes the JPEG.
 */
package com.example.administrator.pinto365.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩：ImageCompressUtils.from(context).load(path).execute(listener)
 * 在子线程把图片缩到长边不超过 MAX_SIDE、按 JPEG 质量 QUALITY 写进缓存目录，结果在主线程回调
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private String path;

    private ImageCompressUtils(Context context) {
        // Keeps the application context, so the worker thread does not hold on to the caller's
        // Context.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressUtils from(Context context) {
        return new ImageCompressUtils(context);
    }

    public ImageCompressUtils load(String path) {
        // Must be called before execute(), because compress() reads this path.
        this.path = path;
        return this;
    }

    public void execute(final OnCompressListener listener) {
        // Created on the caller's thread but bound to the main looper, so both callbacks run on
        // the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from compress(), including IOException from a bad file, ends up in
                // onError instead of crashing the worker thread.
                try {
                    final File file = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth/outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the long side fits. Example: 4000x3000 gives 4000 > 1280,
        // then 2000 > 1280, then 1000, so sample is 4 and about 1000x750 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file decodes to null, which is reported as IOException.
        if (bitmap == null) {
            throw new IOException("不能读取图片：" + path);
        }
        // The timestamp and original name in the file name keep repeated compressions from
        // overwriting each other.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
        }
        return file;
    }

    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}
