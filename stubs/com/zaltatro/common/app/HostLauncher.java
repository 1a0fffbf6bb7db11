/*
 * Stand-in for the host app's side of the module: one screen that opens each of the module's
 * screens and entry calls the way the host did. Each entry is a small class in
 * com.zaltatro.common.app.entry, named in ENTRY_CLASSES; one is picked by its name (the intent
 * extra "entry") or by tapping its button.
 */
package com.zaltatro.common.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class HostLauncher extends Activity {
    public static final String EXTRA_ENTRY = "entry";

    /** What the host did to open one of the module's screens or entry calls. */
    public interface Entry {
        String name();

        void open(Activity host);
    }

    /** The entries, in button order; a class that cannot be loaded is passed over. */
    static final String[] ENTRY_CLASSES = {
            "com.zaltatro.common.app.entry.LiveRoomInOneEntry",
            "com.zaltatro.common.app.entry.LiveHallClassifyEntry",
            "com.zaltatro.common.app.entry.RankEntry",
            "com.zaltatro.common.app.entry.RankEntry$Star",
            "com.zaltatro.common.app.entry.RankEntry$Hour",
            "com.zaltatro.common.app.entry.ListAboutMeEntry",
            "com.zaltatro.common.app.entry.ListAboutMeEntry$History",
            "com.zaltatro.common.app.entry.ListAboutMeEntry$Manager",
            "com.zaltatro.common.app.entry.HistoryRecordEntry",
            "com.zaltatro.common.app.entry.RoomManagerEntry",
            "com.zaltatro.common.app.entry.LiveHallWebEntry",
            "com.zaltatro.common.app.entry.TopicEntry",
            "com.zaltatro.common.app.entry.TopicEntry$Union",
            "com.zaltatro.common.app.entry.MediaModuleEntry",
            "com.zaltatro.common.app.entry.MediaModuleEntry$Json",
            "com.zaltatro.common.app.entry.MediaModuleEntry$Url",
            "com.zaltatro.common.app.entry.MediaModuleEntry$BatchStream",
            "com.zaltatro.common.app.entry.LiveRoomEntry",
            "com.zaltatro.common.app.entry.LiveRoomEntry$Pk",
            "com.zaltatro.common.app.entry.MusicCollectionEntry",
            "com.zaltatro.common.app.entry.FeedSongEntry",
    };

    public static Map<String, Entry> entries() {
        Map<String, Entry> entries = new LinkedHashMap<>();
        for (String name : ENTRY_CLASSES) {
            try {
                Entry entry = (Entry) Class.forName(name).getDeclaredConstructor().newInstance();
                entries.put(entry.name(), entry);
            } catch (ReflectiveOperationException | LinkageError e) {
                // class absent: skip
            }
        }
        return entries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Host launcher");
        title.setTextSize(20);
        list.addView(title);
        Map<String, Entry> entries = entries();
        for (Entry entry : entries.values()) {
            Button button = new Button(this);
            button.setText(entry.name());
            button.setOnClickListener(v -> entry.open(this));
            list.addView(button);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        Entry entry = entries.get(getIntent().getStringExtra(EXTRA_ENTRY));
        if (entry != null) {
            entry.open(this);
        }
    }
}
