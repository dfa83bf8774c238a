/*
 * Checks BitmapUtil on Robolectric bitmaps, a temp file and a local HTTP server. It covers PNG and
 * JPEG encoding, the quality step-down that fits a JPEG under a byte limit, saving, loading and
 * existence checks, ratio-keeping downscaling, and reading bytes from a URL or a stream. Test
 * bitmaps are filled from a Random seeded with 1, so every run encodes the same pixels and the
 * JPEG sizes being compared repeat.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

public class BitmapUtilTest extends KxSDKTestBase {
    /**
     * Random colours make the JPEG size change with quality. The step-down test needs quality 60
     * to encode larger than quality 50.
     */
    private static Bitmap noise(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        return bitmap;
    }

    /**
     * Encodes directly at one quality, giving the byte count BitmapUtil's output must match when
     * it settles on that quality.
     */
    private static int jpegSize(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.size();
    }

    @Test
    public void bitmapsAreSavedLoadedAndConverted() throws Exception {
        File file = File.createTempFile("bitmap", ".png");
        Bitmap bitmap = noise(6, 3);
        // With true the source bitmap is recycled after encoding, which the next assertion checks.
        // The output starts with the PNG signature bytes 0x89 'P'.
        byte[] png = BitmapUtil.bitmap2Bytes(bitmap, true);
        assertTrue(bitmap.isRecycled());
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        BitmapUtil.saveBitmap(file.getPath(), png);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
        Bitmap loaded = BitmapUtil.loadBitmap(file.getPath());
        assertEquals(6, loaded.getWidth());
        assertEquals(3, loaded.getHeight());
        assertTrue(BitmapUtil.IsExists(file.getPath()));
        // A missing file gives null rather than an exception, and IsExists accepts a null path and
        // answers false.
        assertNull(BitmapUtil.loadBitmap(file.getPath() + ".missing"));
        assertFalse(BitmapUtil.IsExists(null));
    }

    @Test
    public void jpegQualityStepsDownUntilTheSizeFits() {
        Bitmap bitmap = noise(64, 64);
        int limit = jpegSize(bitmap, 50);
        // Trace: limit is the size at quality 50. Starting at 100 and stepping down by 10,
        // qualities 100 to 60 are all larger than the limit, and 50 equals it, so the result is
        // exactly the quality-50 encoding.
        byte[] bytes = BitmapUtil.bitmap2Bytes(bitmap, 100, 10, limit);
        assertTrue(jpegSize(bitmap, 60) > limit);
        assertEquals(limit, bytes.length);
        assertEquals((byte) 0xFF, bytes[0]);
        // With a 1-byte limit nothing fits. Step 10 ends on quality 20 (100, 90 … 20) and step 30
        // ends on 40 (100, 70, 40), so quality 10 is reached in neither trace.
        assertEquals(jpegSize(bitmap, 20), BitmapUtil.bitmap2Bytes(bitmap, 100, 10, 1).length);
        assertEquals(jpegSize(bitmap, 40), BitmapUtil.bitmap2Bytes(bitmap, 100, 30, 1).length);
        // compressBitmap lowers JPEG quality only and keeps the pixel size, 64 by 64 here.
        assertEquals(64, BitmapUtil.compressBitmap(bitmap, 100, 30, 1).getWidth());
        Bitmap compressed = BitmapUtil.compressBitmap(bitmap, 100, 10, limit);
        assertEquals(64, compressed.getWidth());
        assertEquals(64, compressed.getHeight());
    }

    @Test
    public void scaledBitmapKeepsTheRatio() {
        Bitmap wide = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        // 1000×500 limited to 400 gives 400×200, keeping the 2:1 ratio, and the source is
        // recycled.
        Bitmap scaled = BitmapUtil.scaledBitmap(wide, 400);
        assertEquals(400, scaled.getWidth());
        assertEquals(200, scaled.getHeight());
        assertTrue(wide.isRecycled());
        Bitmap narrow = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // A width under the limit returns the same object. Its 500 height is above 400 and still
        // left alone, so only the width is compared.
        assertSame(narrow, BitmapUtil.scaledBitmap(narrow, 400));
    }

    @Test
    public void htmlBytesComeOnlyFromAnOkAnswer() throws Exception {
        // Port 0 lets the system pick a free port. The handler answers 200 for /ok and 404
        // otherwise, always with the same body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertArrayEquals("hello".getBytes("UTF-8"), BitmapUtil.getHtmlByteArray(base + "/ok"));
            // A 404 gives null even though a body was sent, so only an OK status yields bytes.
            assertNull(BitmapUtil.getHtmlByteArray(base + "/missing"));
        } finally {
            server.stop(0);
        }
        assertArrayEquals(new byte[] {1, 2}, BitmapUtil.inputStream2Bytes(new ByteArrayInputStream(new byte[] {1, 2})));
        assertNull(BitmapUtil.inputStream2Bytes(null));
    }
}
