/*
 * Starts DownloadService with a video-task intent whose url points at a BackendServer path and
 * whose savePath lies in the app's files dir. It polls until the file appears and checks that the
 * body mentions the file name. It then advances the main looper 16 seconds and expects the service
 * to have stopped itself. BackendServer is stopped after each test.
 */
package com.zaltatro.fanxing.modul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.modul.filemanager.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A video task from an intent writes the served file, then the idle service stops itself. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void videoTaskWritesFileAndStopsWhenIdle() throws Exception {
        BackendServer.start();
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v/a.mp4");
        Intent intent = new Intent(DownloadService.ACTION_VIDEO_TASK)
                .putExtra("url", "http://download.example/song/a.mp4").putExtra("savePath", out.getPath());
        // startCommand(0, 1) passes flags 0 and start id 1. The download is not awaited on the
        // main looper, so the loop below polls real time for up to 100 × 50 ms = 5 s.
        ServiceController<DownloadService> c = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !out.exists(); i++) {
            Thread.sleep(50);
        }
        // The file can exist before all its bytes are written, so a further 100 ms pause comes
        // before reading it.
        Thread.sleep(100);
        assertTrue(new String(Files.readAllBytes(out.toPath()), "UTF-8").contains("a.mp4"));
        // Looper time is advanced 16 s, so a delayed stop posted to the main looper runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }
}
