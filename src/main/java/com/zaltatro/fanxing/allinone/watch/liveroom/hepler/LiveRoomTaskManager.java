/*
 * Holds four queue tasks for a live room, each with a fixed task id, and reports a task's id to
 * one TaskListener when that task starts. All four share the BaseTask defaults, returning false
 * for blocking, exclusive and repeatable. They also share the manager's started flag through their
 * inner-class reference. SecondaryTask reports only while started is true; the owner must call
 * setStarted to raise it, and any task finishing, or release, lowers it.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import com.zaltatro.fanxing.allinone.common.base.PageHost;
import com.zaltatro.fanxing.allinone.common.base.task.queue.QueueTask;

public class LiveRoomTaskManager {
    public BroadcastTask broadcastTask;
    public TaskListener listener;
    public PrimaryTask primaryTask;
    public RankTask rankTask;
    public SecondaryTask secondaryTask;
    /**
     * Package-visible gate read only by SecondaryTask.onStart; in this class only setStarted can
     * make it true.
     */
    boolean started;

    public class BaseTask extends QueueTask {
        public BaseTask(PageHost liveRoomContext) {
            super(liveRoomContext);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            // Every task's finish clears the shared flag. For example, after RankTask finishes, a
            // SecondaryTask that starts later stays silent until setStarted(true) is called again.
            LiveRoomTaskManager.this.setStarted(false);
        }

        @Override
        public int getTaskId() {
            return 0;
        }

        @Override
        public boolean isBlocking() {
            return false;
        }

        @Override
        public boolean isExclusive() {
            return false;
        }

        @Override
        public boolean isRepeatable() {
            return false;
        }
    }

    public class RankTask extends BaseTask {
        public RankTask(PageHost liveRoomContext) {
            super(liveRoomContext);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (LiveRoomTaskManager.this.listener != null) {
                LiveRoomTaskManager.this.listener.onTaskChanged(getTaskId());
            }
        }

        @Override
        public int getTaskId() {
            return 100003;
        }
    }

    public class PrimaryTask extends BaseTask {
        public PrimaryTask(PageHost liveRoomContext) {
            super(liveRoomContext);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (LiveRoomTaskManager.this.listener != null) {
                LiveRoomTaskManager.this.listener.onTaskChanged(getTaskId());
            }
        }

        @Override
        public int getTaskId() {
            return 100005;
        }
    }

    public class SecondaryTask extends BaseTask {
        public SecondaryTask(PageHost liveRoomContext) {
            super(liveRoomContext);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Unlike the other three tasks, this one needs both a listener and the started flag
            // before it notifies.
            if (LiveRoomTaskManager.this.listener != null && LiveRoomTaskManager.this.started) {
                LiveRoomTaskManager.this.listener.onTaskChanged(getTaskId());
            }
        }

        @Override
        public int getTaskId() {
            return 100006;
        }
    }

    public class BroadcastTask extends BaseTask {
        public BroadcastTask(PageHost liveRoomContext) {
            super(liveRoomContext);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (LiveRoomTaskManager.this.listener != null) {
                LiveRoomTaskManager.this.listener.onTaskChanged(getTaskId());
            }
        }

        @Override
        public int getTaskId() {
            return 100001;
        }
    }

    public interface TaskListener {
        void onTaskChanged(int i);
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * The listener may be null, since every task checks it before notifying; all four tasks are
     * built with the same PageHost.
     */
    public LiveRoomTaskManager(PageHost liveRoomContext, TaskListener listener) {
        this.listener = listener;
        this.rankTask = new RankTask(liveRoomContext);
        this.primaryTask = new PrimaryTask(liveRoomContext);
        this.secondaryTask = new SecondaryTask(liveRoomContext);
        this.broadcastTask = new BroadcastTask(liveRoomContext);
    }

    /**
     * Drops the task references and lowers started but keeps listener. A task object still
     * referenced elsewhere will still notify it on start, except SecondaryTask, which the cleared
     * flag silences.
     */
    public void release() {
        this.primaryTask = null;
        this.rankTask = null;
        this.secondaryTask = null;
        this.broadcastTask = null;
        this.started = false;
    }
}
