/*
 * Points the core logging and task-dispatch hooks at app code. After initialize() runs,
 * StatReporter messages go to LogHelper.error and work handed to TaskDispatcher runs on the
 * BackgroundExecutor singleton. It has to run before code relies on those hooks, and each call
 * replaces the previous printer and executor.
 */
package com.zaltatro.fanxing.allinone.common.base;

import com.zaltatro.fanxing.allinone.base.core.log.LogPrinter;
import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.base.core.thread.TaskDispatcher;
import com.zaltatro.fanxing.allinone.base.core.thread.TaskExecutor;
import com.zaltatro.fanxing.allinone.common.executor.BackgroundExecutor;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;

/**
 * 用于处理初始化操作代码
 */
public class ModuleInitializer {
	public static void initialize() {
		// 日志输出转交给LogHelper
		StatReporter.setPrinter(new LogPrinter() {
			public void print(String tag, String subTag, String message) {
				LogHelper.error(tag, subTag, message);
			}
		});
		// 任务交给后台线程执行
		TaskDispatcher.executor = new TaskExecutor() {
			public void execute(Runnable runnable) {
				BackgroundExecutor.getInstance().execute(runnable);
			}
		};
    }
}
