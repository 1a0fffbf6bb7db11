/*
 * Checks two things about the image uploader. An image path that is empty or names no file ends in
 * onError with -1. A large, noisy JPEG is read back through readImageBytes at no more than 4 MB. A
 * temporary folder holds the generated photo and is removed after the test.
 */
package com.zaltatro.fanxing.allinone.watch.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zaltatro.fanxing.allinone.watch.upload.entity.UploadResult;
import com.zaltatro.fanxing.allinone.watch.upload.listener.UploadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** J15: an image that cannot be read is reported as an error, not sent. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void missingImageFailsWithoutUpload() throws Exception {
        final int[] error = {0};
        UploadListener listener = new UploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                error[0] = errorCode;
            }

            @Override
            public void onCancel() {
            }
        };
        // An empty path fails before the call returns, so error is checked without idling.
        ImageUploader.uploadImage("", "bucket", "auth", listener);
        assertEquals(-1, error[0]);
        error[0] = 0;
        // A missing file fails later through the main looper, so the loop sleeps and idles up to
        // 100 times, about 2 seconds.
        ImageUploader.uploadImage("/no/such/file.jpg", "bucket", "auth", listener);
        for (int i = 0; i < 100 && error[0] == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(-1, error[0]);
    }

    /** A large photo is brought down to the 4 MB limit before it is sent. */
    @Test
    public void largePhotoIsReducedToFourMegabytes() throws Exception {
        int width = 3200;
        int height = 2400;
        // 3200 by 2400 is 7,680,000 pixels; random colours from the fixed seed 27 make the same
        // hard-to-compress image on every run.
        int[] pixels = new int[width * height];
        Random random = new Random(27);
        for (int i = 0; i < pixels.length; i++) {
            // The top byte 0xff makes each pixel opaque; the low 24 bits are random RGB.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File photo = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        byte[] data = ImageUploader.readImageBytes(photo.getPath());
        // 4 * 1024 * 1024 is 4,194,304 bytes; the message shows the actual size if the limit is
        // passed.
        assertTrue("sent " + data.length + " bytes", data.length <= 4 * 1024 * 1024);
    }
}
