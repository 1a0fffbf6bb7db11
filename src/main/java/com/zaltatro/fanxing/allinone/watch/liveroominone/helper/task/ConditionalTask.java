/*
 * Holds an action that should run once every listed child key has been reported done. Each child
 * key starts as false in a thread-safe map, and markDone flips one to true and reports whether all
 * are now true, leaving the caller to run the action.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConditionalTask {
    public String key;
    private Runnable action;
    private Map<String, Boolean> pendingKeys;
    private int mode;

    public ConditionalTask(String key, Runnable action, String... childKeys) {
        this.key = key;
        this.action = action;
        mode = 0;
        initKeys(childKeys);
    }

    private void initKeys(String... childKeys) {
        if(childKeys != null) {
            pendingKeys = new ConcurrentHashMap<>();
            for(String childKey : childKeys) {
                if(childKey != null) {
                    // Null keys are dropped, and duplicate keys collapse to one entry.
                    pendingKeys.put(childKey, false);
                }
            }
        }
    }

    /**
     * 标记依赖子任务完成
     *
     * @return true 所有子任务均完成
     */
    public boolean markDone(String childKey) {
        // Keys this task doesn't wait on are ignored.
        if(TextUtils.isEmpty(childKey) || !pendingKeys.containsKey(childKey)) {
            return false;
        }
        if(mode != 1) {
            pendingKeys.put(childKey, true);
            return allDone();
        }
        return true;
    }

    public Runnable getAction() {
        return action;
    }

    private boolean allDone() {
        // With no child keys the task can never become complete.
        if(pendingKeys == null || pendingKeys.size() == 0) {
            return false;
        }
        for(Boolean flag : pendingKeys.values()) {
            if(flag == null || !flag) {
                return false;
            }
        }
        return true;
    }
}
