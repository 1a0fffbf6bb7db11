package com.zaltatro.fanxing.allinone.watch.upload;

import static org.junit.Assert.assertEquals;

import com.zaltatro.fanxing.allinone.watch.upload.entity.UploadResult;
import com.zaltatro.fanxing.allinone.watch.upload.listener.UploadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J15: an image that cannot be read is reported as an error, not sent. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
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
        // An empty path fails at once: -1 is checked without waiting.
        ImageUploader.uploadImage("", "bucket", "auth", listener);
        assertEquals(-1, error[0]);
        // 0 is reset to mark "no answer yet" for the poll below.
        error[0] = 0;
        ImageUploader.uploadImage("/no/such/file.jpg", "bucket", "auth", listener);
        // A missing file can be reported later, so this polls up to 100 × 20 ms.
        for (int i = 0; i < 100 && error[0] == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Both failures use the same error code, -1.
        assertEquals(-1, error[0]);
    }
}
