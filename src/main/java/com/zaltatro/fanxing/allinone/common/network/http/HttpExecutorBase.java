/*
 * Shared threading helpers for the HTTP clients. A static executor hands each runnable to the
 * service thread pool, which is fetched once at class load. A handler bound to the main looper
 * posts results back to the UI thread. executeTask submits work to TaskPool at an overridable
 * priority.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.thread.TaskExecutor;

import java.util.concurrent.Executor;

public abstract class HttpExecutorBase {
	private static TaskExecutor threadPool;
	static
	{
		threadPool = ModuleHolder.getService().getThreadPool();
	}

	public static final Executor sCacheExecutor = new Executor() {
		@Override
		public void execute(Runnable r) {
			threadPool.execute(r);
		}
	};
	public final static Handler mainHandler = new Handler(Looper.getMainLooper());

	public void executeTask(final Runnable task){
		com.zaltatro.fanxing.allinone.base.task.pool.TaskPool.execute(getPriority(), task);
	}

	/**
	 * Default priority given to TaskPool by executeTask; subclasses override this to change it.
	 */
	public int getPriority() {
		return 3;
	}
	
}
