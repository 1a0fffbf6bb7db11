package com.zaltatro.common.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the stand-in host's launcher under Robolectric, opens the entry named by
 * -Dentry=NAME (none: the launcher itself) and writes what the front screen shows to
 * target/start.png (or -Dscreenshot=FILE). Run it with: mvn -q test -Dtest=Start -Dentry=NAME
 * With -Dsignin=true it taps the button of the host's sign-in page when a screen asks for it.
 * The device's media player knows any source: Robolectric's MediaPlayer prepares every one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Every source reports a duration of 180000 ms (three minutes) and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // With no entry the extra is left out, and the launcher stays in front.
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            intent.putExtra(HostLauncher.EXTRA_ENTRY, entry);
        }
        Activity front = Robolectric.buildActivity(HostLauncher.class, intent).setup().get();
        // Follows at most 5 activity starts, each one started by the current front, and stops at
        // the first step that starts none.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(front).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opener = front;
            front = Robolectric.buildActivity(type, next).setup().get();
            // Boolean.getBoolean is true only when the property is the string "true".
            if (front instanceof KgUserLoginAndRegActivity && Boolean.getBoolean("signin")) {
                ((ViewGroup) front.findViewById(android.R.id.content)).getChildAt(0).performClick();
                front = opener; // the sign-in page closes
            }
        }
        // Answers from the backend stand-in come back on worker threads: let them land.
        for (int i = 0; i < 30; i++) {
            // 30 rounds of 50 ms real sleep plus 100 ms of looper time: about 1.5 s of waiting and
            // 3 s of main-thread clock.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = front.getWindow().getDecorView();
        int w = 720, h = 1280;
        // Measuring and laying out exactly 720×1280 fixes the picture's size, whatever display the
        // run is configured with.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps transparent areas white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File out = new File(System.getProperty("screenshot", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start: " + front.getClass().getName() + " -> " + out);
    }
}
