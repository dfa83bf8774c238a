/*
 * Checks that KxSDKShareSystem hands text, image and web shares to a registered listener, with
 * each image loaded from a PNG file written to a temp file.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class KxSDKShareSystemTest extends KxSDKTestBase {
    /**
     * Writes a blank PNG of the given size and returns its path. The bitmap is recycled by the
     * encode.
     */
    private static String savePng(int width, int height) throws Exception {
        File file = File.createTempFile("share", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapUtil.saveBitmap(file.getPath(), BitmapUtil.bitmap2Bytes(bitmap, true));
        return file.getPath();
    }

    @Test
    public void sharesReachTheGamesListener() throws Exception {
        RecordingListener listener = new RecordingListener();
        KxSDKManager.Instance.register(listener, "");
        KxSDKShareSystem.ShareText("hi");
        KxSDKShareSystem.ShareImage("look", savePng(8, 4), savePng(2, 1));
        // A thumbnail path that does not exist still delivers the share, with a null thumbnail, as
        // the expected "null" shows.
        KxSDKShareSystem.ShareWeb("title", "https://example.invalid/", "desc", "missing.png");
        idle();
        assertEquals(Arrays.asList("message 0 ", "text hi", "image 8x4 2x1",
                "web title https://example.invalid/ desc null"), listener.calls);
    }
}
