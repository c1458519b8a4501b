package com.obtetro.velravia.marker.pixelpaint.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseIntArray;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static bitmap helpers; most loaders return null on failure instead of throwing.
 */
public class BitmapUtils {
    // Weighted luminance of a color (about 0.30 R + 0.59 G + 0.11 B)
    public static int luminance(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // Weights sum to 256, and adding 128 rounds before the shift, so the result stays 0..255
        // (white gives 255). Alpha is ignored.
        return (r * 77 + g * 150 + b * 29 + 128) >> 8;
    }

    public static int calculateSampleSize(int imageWidth, int desiredWidth) {
        int width = imageWidth;
        int reqWidth = desiredWidth;
        // Integer division floors, and a desired width below 1 counts as 1, so the result is never
        // below 1. Example: 1000 / 300 = 3.
        return Math.max(1, width / Math.max(1, reqWidth));
    }

    public static Bitmap loadFileBitmap(String fileName, Context context) {
        String fileName2 = fileName;
        Context context2 = context;
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        bitmapFactoryOptions.inSampleSize = 1;
        // An unopenable file returns null; undecodable data also yields null from decodeStream.
        try (FileInputStream fileInputStream = context2.openFileInput(fileName2)) {
            return BitmapFactory.decodeStream(fileInputStream, null, bitmapFactoryOptions);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(String fileName, Context context) {
        String fileName2 = fileName;
        Context context2 = context;
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        bitmapFactoryOptions.inSampleSize = 1;
        try (InputStream assetStream = context2.getAssets().open(fileName2)) {
            return BitmapFactory.decodeStream(assetStream, null, bitmapFactoryOptions);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadSampledFileBitmap(String fileName, Context context, int size) {
        String fileName2 = fileName;
        Context context2 = context;
        int size2 = size;
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        // Sizes below 1 fall back to full resolution. Any exception, not just IO, returns null.
        bitmapFactoryOptions.inSampleSize = Math.max(1, size2);
        try (FileInputStream fileInputStream = context2.openFileInput(fileName2)) {
            return BitmapFactory.decodeStream(fileInputStream, null, bitmapFactoryOptions);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadSampledResource(Context context, String fileName, int size) {
        Context context2 = context;
        String fileName2 = fileName;
        int size2 = size;
        // getIdentifier returns 0 when no drawable has this name.
        int id = context2.getResources().getIdentifier(fileName2, "drawable", context2.getPackageName());
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // The first pass fills only outWidth/outHeight and allocates no pixels.
        bitmapFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context2.getResources(), id, bitmapFactoryOptions);
        bitmapFactoryOptions.inSampleSize = calculateSampleSize(bitmapFactoryOptions.outWidth, size2);
        bitmapFactoryOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context2.getResources(), id, bitmapFactoryOptions);
    }

    public static Bitmap decodeSampledStream(InputStream inputStream, int size) {
        InputStream inputStream2 = inputStream;
        int size2 = size;
        if (inputStream2 == null) {
            return null;
        }
        BufferedInputStream bufferedStream = new BufferedInputStream(inputStream2);
        if (!bufferedStream.markSupported()) {
            return BitmapFactory.decodeStream(bufferedStream);
        }
        Bitmap bitmap;
        try {
            // The MAX_VALUE read limit keeps the mark valid however far the bounds pass reads. The
            // buffer may grow to hold all of it.
            bufferedStream.mark(Integer.MAX_VALUE);
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedStream, null, bitmapFactoryOptions);
            bitmapFactoryOptions.inSampleSize = calculateSampleSize(bitmapFactoryOptions.outWidth, size2);
            bitmapFactoryOptions.inJustDecodeBounds = false;
            // Rewinds so the full decode starts from the first byte again.
            bufferedStream.reset();
            bitmap = BitmapFactory.decodeStream(bufferedStream, null, bitmapFactoryOptions);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static int[] toGrayscalePixels(Bitmap bitmap) {
        int finalGray;
        Bitmap bitmap2 = bitmap;
        int[] pixels = new int[(bitmap2.getWidth() * bitmap2.getHeight())];
        bitmap2.getPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        int length = pixels.length;
        for (int i = 0; i < length; i++) {
            // Near-white or transparent pixels become opaque white (-1). All others become opaque
            // gray.
            if (PixelColorFilter.isNearWhiteOrTransparent(pixels[i])) {
                finalGray = -1;
            } else {
                int gray = luminance(pixels[i]);
                finalGray = Color.argb(255, gray, gray, gray);
            }
            pixels[i] = finalGray;
        }
        return pixels;
    }

    public static SparseIntArray countColors(Bitmap bitmap) {
        int i;
        Bitmap bitmap2 = bitmap;
        SparseIntArray result = new SparseIntArray();
        int[] pixelArray = new int[(bitmap2.getWidth() * bitmap2.getHeight())];
        bitmap2.getPixels(pixelArray, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        int length = pixelArray.length;
        for (int i2 = 0; i2 < length; i2++) {
            int pixelPos = pixelArray[i2];
            // Skipped pixels never appear as keys. Keys are full ARGB, so equal RGB with different
            // alpha counts separately.
            if (PixelColorFilter.isTransparent(pixelPos) || PixelColorFilter.isNearWhite(pixelPos)) {
                i = 1;
            } else {
                i = 0;
            }
            int pixel = i;
            if (pixel == 0) {
                // SparseIntArray.get returns 0 for a missing key, so the first hit stores 1.
                result.put(pixelArray[i2], result.get(pixelArray[i2]) + 1);
            }
        }
        return result;
    }

    public static int[] getPixels(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        int[] pixels = new int[(bitmap2.getWidth() * bitmap2.getHeight())];
        // Row-major ARGB with stride equal to the width.
        bitmap2.getPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        return pixels;
    }

    public static void saveBitmapToFile(Context context, String fileName, Bitmap bitmap) {
        Context context2 = context;
        String fileName2 = fileName;
        Bitmap bitmap2 = bitmap;
        // Mode 0 is private and replaces any existing file.
        try (FileOutputStream fileStream = context2.openFileOutput(fileName2, 0);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileStream)) {
            // PNG is lossless, so the quality argument has no effect. IO errors are only printed,
            // and the caller cannot tell the save failed.
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
