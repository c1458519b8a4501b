/*
 * Loads, samples, inspects and saves Android bitmaps. Loaders read app-private files, assets,
 * drawable resources or a caller's stream; the resource and stream variants decode twice, first
 * reading only the image width to pick a sample size through calculateSampleSize.
 * toGrayscalePixels and countColors share PixelColorFilter's near-white and transparent tests,
 * turning such pixels white or leaving them uncounted, with luminance giving the gray level.
 * saveBitmapToFile writes PNG to app-private storage.
 */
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

public class BitmapUtils {
    // Weighted luminance of a color (about 0.30 R + 0.59 G + 0.11 B)
    public static int luminance(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // Weights sum to 256, so the shift keeps results in 0..255 and the added 128 rounds; alpha
        // is ignored. Pure red gives (255*77+128)>>8 = 77, white gives 255.
        return (r * 77 + g * 150 + b * 29 + 128) >> 8;
    }

    public static int calculateSampleSize(int imageWidth, int desiredWidth) {
        // Integer division floored at 1, with a desiredWidth of zero or less treated as 1:
        // 4000/1000 gives 4, 900/1000 gives 0 and so 1.
        return Math.max(1, imageWidth / Math.max(1, desiredWidth));
    }

    public static Bitmap loadFileBitmap(String fileName, Context context) {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        bitmapFactoryOptions.inSampleSize = 1;
        // try-with-resources closes the stream; a missing file raises an IOException and yields
        // null.
        try (FileInputStream fileInputStream = context.openFileInput(fileName)) {
            return BitmapFactory.decodeStream(fileInputStream, null, bitmapFactoryOptions);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(String fileName, Context context) {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        bitmapFactoryOptions.inSampleSize = 1;
        try (InputStream assetStream = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(assetStream, null, bitmapFactoryOptions);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadSampledFileBitmap(String fileName, Context context, int size) {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        // A size of zero or less becomes 1; unlike the two loaders above, any Exception yields
        // null.
        bitmapFactoryOptions.inSampleSize = Math.max(1, size);
        try (FileInputStream fileInputStream = context.openFileInput(fileName)) {
            return BitmapFactory.decodeStream(fileInputStream, null, bitmapFactoryOptions);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadSampledResource(Context context, String fileName, int size) {
        // Looks up the drawable by name in the app's own package.
        int id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // Bounds-only pass fills outWidth without allocating pixels, so the second decode can use
        // the computed sample size.
        bitmapFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, bitmapFactoryOptions);
        bitmapFactoryOptions.inSampleSize = calculateSampleSize(bitmapFactoryOptions.outWidth, size);
        bitmapFactoryOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), id, bitmapFactoryOptions);
    }

    public static Bitmap decodeSampledStream(InputStream inputStream, int size) {
        if (inputStream == null) {
            return null;
        }
        BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
        if (!bufferedStream.markSupported()) {
            return BitmapFactory.decodeStream(bufferedStream);
        }
        Bitmap bitmap;
        try {
            // The mark limit lets reset() rewind however many bytes the bounds pass read; without
            // the rewind the real decode would start mid-stream.
            bufferedStream.mark(Integer.MAX_VALUE);
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedStream, null, bitmapFactoryOptions);
            bitmapFactoryOptions.inSampleSize = calculateSampleSize(bitmapFactoryOptions.outWidth, size);
            bitmapFactoryOptions.inJustDecodeBounds = false;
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
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int length = pixels.length;
        for (int i = 0; i < length; i++) {
            // Near-white or transparent pixels become -1, opaque white; others become opaque gray,
            // e.g. 0xFF808080 gives luminance 128.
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
        int skip;
        SparseIntArray result = new SparseIntArray();
        int[] pixelArray = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixelArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int length = pixelArray.length;
        for (int i = 0; i < length; i++) {
            int color = pixelArray[i];
            // Counts exact ARGB values, so shades differing by one channel are separate keys;
            // get() returns 0 for an unseen color, so the first occurrence stores 1.
            if (PixelColorFilter.isTransparent(color) || PixelColorFilter.isNearWhite(color)) {
                skip = 1;
            } else {
                skip = 0;
            }
            if (skip == 0) {
                result.put(pixelArray[i], result.get(pixelArray[i]) + 1);
            }
        }
        return result;
    }

    public static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public static void saveBitmapToFile(Context context, String fileName, Bitmap bitmap) {
        // Mode 0 is private and replaces any existing file; PNG is lossless so the quality 100 has
        // no effect, and failures are only printed, never reported to the caller.
        try (FileOutputStream fileStream = context.openFileOutput(fileName, 0);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileStream)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
