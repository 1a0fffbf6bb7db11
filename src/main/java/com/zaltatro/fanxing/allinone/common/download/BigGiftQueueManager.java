/*
 * Keeps named download queues for big gift files, built once from a fixed spec list and looked up
 * by name afterward. init must run first: it builds one queue named "FxBigGiftQueue", whose retry
 * count comes from server config. addSegment and pushItem then route work to the helper stored
 * under the given name. The singleton comes from a lazily loaded holder class, so the instance is
 * created on the first getInstance call.
 */
package com.zaltatro.fanxing.allinone.common.download;

import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.download.DownloadTaskHelper;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BigGiftQueueManager {
    /**
     * Static, so the once-only guard belongs to the class rather than to the instance; it is set
     * inside the lock before the queues are built.
     */
    private static boolean initialized = false;
    /**
     * Specs waiting to become queues; they exist only during init and are cleared once every spec
     * has been processed.
     */
    private QueueSpec[] pendingSpecs;
    /**
     * Maps a queue name to its helper; a spec whose helper could not be set up gets no entry.
     */
    private ConcurrentMap<String, DownloadTaskHelper> queues;
    private Object lock = new Object();

    private BigGiftQueueManager() {
    }

    public static BigGiftQueueManager getInstance() {
        return BigGiftQueueManagerHolder.INSTANCE;
    }

    private static class BigGiftQueueManagerHolder {
        private static final BigGiftQueueManager INSTANCE = new BigGiftQueueManager();

        private BigGiftQueueManagerHolder() {
        }
    }

    /**
     * Only the first call builds the queues; later calls return at once. The queues are built
     * inside the lock, so a second thread's init returns only after the map exists.
     */
    public BigGiftQueueManager init() {
        boolean hasInited;
        synchronized (this.lock) {
            if (initialized) {
                return this;
            }
            hasInited = initialized;
            initialized = true;
            if (hasInited) {
                return this;
            }
            this.pendingSpecs = new QueueSpec[]{QueueSpec.create("FxBigGiftQueue", ServerConfig.getGiftDownloadRetryCount(), "BigGift:zip")};
            this.queues = new ConcurrentHashMap<>();
            for (int i = 0; i < this.pendingSpecs.length; i++) {
                QueueSpec spec = this.pendingSpecs[i];
                // A null helper means the factory gave none or its setup threw, so that name is
                // left out and later calls using it find nothing.
                DownloadTaskHelper helper = createQueue(spec.name, spec.retryCount, spec.tag, spec.priority);
                if (helper != null) {
                    this.queues.put(spec.name, helper);
                }
            }
            this.pendingSpecs = null;
        }
        return this;
    }

    /**
     * Returns -1 when no queue is registered under queueName; otherwise it returns the helper's
     * retryUpload result unchanged.
     */
    public int addSegment(String id, String url, int size, File file, String queueName, int priority) {
        DownloadTaskHelper helper = this.queues.get(queueName);
        if (helper == null) {
            return -1;
        }
        int result = helper.retryUpload(id, url, size, file, priority);
        return result;
    }

    /**
     * Drops the item without notice when no queue exists under name.
     */
    public void pushItem(String name, String url, String path, int type) {
        DownloadTaskHelper helper = this.queues.get(name);
        if (helper != null) {
            helper.saveTask(url, path, type);
        }
    }

    /**
     * Takes a helper from the module factory and sets it up with the spec values; any Throwable
     * from that setup turns the result into null, so init skips the queue.
     */
    private DownloadTaskHelper createQueue(String name, int retryCount, String tag, int priority) {
        DownloadTaskHelper helper = LiveModuleFactory.getInstance().getDownloadTaskHelper();
        if (helper != null) {
            try {
                helper.reportTask(name, retryCount, tag, priority);
            } catch (Throwable th) {
                helper = null;
            }
        }
        return helper;
    }

    private static class QueueSpec {
        String name;
        int retryCount;
        String tag;
        int priority;

        QueueSpec() {
        }

        public static QueueSpec create(String name, int retryCount, String tag) {
            QueueSpec spec = new QueueSpec();
            spec.name = name;
            spec.retryCount = retryCount;
            spec.tag = tag;
            // Every spec made through create gets priority 100, and nothing else here sets it.
            spec.priority = 100;
            return spec;
        }
    }
}
