/*
 * Stand-in for the host app's side of the module: one screen that opens each of the module's
 * screens and entry calls the way the host did. An entry is picked by its name (the intent extra
 * "entry") or by tapping its button.
 */
package com.zaltatro.common.app;

import android.app.Activity;
import android.content.Context;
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
        void open(Activity host);
    }

    public static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Host launcher");
        title.setTextSize(20);
        list.addView(title);
        for (Map.Entry<String, Entry> e : ENTRIES.entrySet()) {
            Button button = new Button(this);
            button.setText(e.getKey());
            button.setOnClickListener(v -> e.getValue().open(this));
            list.addView(button);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        String entry = getIntent().getStringExtra(EXTRA_ENTRY);
        if (entry != null && ENTRIES.containsKey(entry)) {
            ENTRIES.get(entry).open(this);
        }
    }

    static Context context(Activity host) {
        return host;
    }
}
