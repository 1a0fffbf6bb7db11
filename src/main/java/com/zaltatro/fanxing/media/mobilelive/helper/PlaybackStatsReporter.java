/*
 * Reports one live-room load session to ApmDataCollector. start submits a load event and arms a
 * timeout. Later load events for the same session id record the timeout, stop or error, with
 * "para" codes 0 to 3 marking the stage. Buffer samples fed through onStreamInfo are queued and
 * summed over a configured time window into buffer events, which are sent only after the timeout
 * has fired. All tasks run on the main looper, and start must come before scheduleCheck or stop
 * because it creates the tasks they post and cancel.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.apm.ApmDataCollector;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.utils.DigestUtil;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.util.PlayStatConfig;

import java.util.LinkedList;

public class PlaybackStatsReporter {
	/**
	 * Default only: the constructor replaces it with the configured load timeout, which also
	 * bounds stop and error reports and delays the check task.
	 */
	private int timeoutMillis = 10000;
	private Context context;
	/**
	 * Digest of the network tag, room id and creation time, shared by every event of this session.
	 */
	private String sessionId;
	private String tabType;
	private String roomId;
	private long startTime;
	private Handler handler;
	private Runnable timeoutTask;
	private Runnable checkTask;
	private boolean checkScheduled;
	/**
	 * Set only by reportTimeout. Buffer reports and the delayed load-result report both wait for
	 * it.
	 */
	private boolean gotCallback;
	private boolean bufferReported;
	private boolean errorReported;
	private boolean endReported;
	private final int STATE_IDLE = 0;
	private final int STATE_BUFFERING = 1;
	private final int STATE_PLAYING = 2;
	/**
	 * Cleared once the timeout or an error has been reported, so stop then only cancels tasks.
	 */
	private boolean active = true;
	private boolean success;
	/**
	 * Set by a successful setResult; selects the "fs" code of the load-result event.
	 */
	private boolean fastSwitch;
	/**
	 * Sent as "fs" with unsuccessful timeout and stop events until setResult replaces it.
	 */
	private String failStatus = "-3";
	private String streamPara;
	/**
	 * Stays -1 until setStreamParams or onStreamInfo supplies a stream.
	 */
	private int streamId = -1;
	private int minBufferBytes;
	/**
	 * Samples waiting to cover the configured window, oldest first; both addSample and
	 * collectStats trim it.
	 */
	private LinkedList<BufferSample> bufferSamples;

	public PlaybackStatsReporter(Context context, String roomId, boolean mobile) {
		minBufferBytes = PlayStatConfig.getMinBufferBytes();
		bufferSamples = new LinkedList<BufferSample>();
		this.context = context;
		// The creation timestamp keeps ids distinct between sessions in the same room on the same
		// network.
		sessionId = DigestUtil.digest("kugou-android-" + NetworkStateUtils.getNetworkTag(this.context) + roomId + System.currentTimeMillis());
		tabType = mobile ? "2" : "1";
		this.roomId = roomId;
		handler = new Handler(Looper.getMainLooper());
		timeoutMillis = PlayStatConfig.getLoadTimeoutMillis();
	}

	/**
	 * Stamps the session start, submits the para "0" event and arms the timeout. The durations in
	 * later load events are measured from startTime.
	 */
	public void start() {
		startTime = System.currentTimeMillis();
		reportStart();
		timeoutTask = new Runnable() {

			@Override
			public void run() {
				reportTimeout();
			}
		};
		checkTask = new Runnable() {

			@Override
			public void run() {
				// Before reportTimeout has run, the check does nothing and is not posted again.
				if (gotCallback) {
					reportLoadResult();
				}
			}
		};
		handler.postDelayed(timeoutTask, timeoutMillis);
	}

	private int getUserId() {
		return GlobalUser.isLogin() ? GlobalUser.getFanxingId() : 0;
	}

	/**
	 * Submits at most one load-result event per instance, guarded by endReported; "fs" is 500011
	 * after a successful setResult and 500010 otherwise.
	 */
	private void reportLoadResult() {
		if (endReported) {
			return;
		}
		endReported = true;
		long duration = System.currentTimeMillis() - startTime;
		ApmDataCollector apm = ApmDataCollector.getInstance();
		apm.setTime(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, -2L);
		apm.setSuccess(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, false);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "tab", tabType);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "sid", sessionId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "room_id", roomId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "para1", streamPara);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "streamid", "" + streamId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "datetime", "" + duration);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "uid", "" + getUserId());
		if (fastSwitch) {
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "fs", "500011");
		} else {
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD_RESULT, "fs", "500010");
		}
		apm.submit(ApmDataEnum.LIVE_ROOM_LOAD_RESULT);
	}

	private void reportStart() {
		ApmDataCollector apm = ApmDataCollector.getInstance();
		apm.setTime(ApmDataEnum.LIVE_ROOM_LOAD, -2L);
		apm.setSuccess(ApmDataEnum.LIVE_ROOM_LOAD, true);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "tab", tabType);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "sid", sessionId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "room_id", roomId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "para", "0");
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "streamid", "" + streamId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "datetime", "0");
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "uid", "" + getUserId());
		apm.submit(ApmDataEnum.LIVE_ROOM_LOAD);
	}

	/**
	 * Runs timeoutMillis after start unless stop or reportError cancels it first. It deactivates
	 * the reporter and unblocks buffer and load-result reports.
	 */
	private void reportTimeout() {
		active = false;
		gotCallback = true;
		long duration = System.currentTimeMillis() - startTime;
		ApmDataCollector apm = ApmDataCollector.getInstance();
		apm.setTime(ApmDataEnum.LIVE_ROOM_LOAD, -2L);
		apm.setSuccess(ApmDataEnum.LIVE_ROOM_LOAD, success);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "tab", tabType);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "sid", sessionId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "room_id", roomId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "para", "1");
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "streamid", "" + streamId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "datetime", "" + duration);
		apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "uid", "" + getUserId());
		if (!success) {
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "fs", failStatus);
		}
		apm.submit(ApmDataEnum.LIVE_ROOM_LOAD);
	}

	/**
	 * A null failStatus is stored as "-1". Success cancels any pending check and clears
	 * checkScheduled, so a later scheduleCheck can post again.
	 */
	public void setResult(boolean success, String failStatus) {
		this.success = success;
		if (failStatus == null) {
			this.failStatus = "-1";
		} else {
			this.failStatus = failStatus;
		}
		if (success) {
			handler.removeCallbacks(checkTask);
			checkScheduled = false;
			fastSwitch = true;
		}
	}

	/**
	 * Posts the load-result check at most once until a successful setResult clears the flag; calls
	 * made while it is pending are ignored.
	 */
	public void scheduleCheck() {
		if (!checkScheduled) {
			checkScheduled = true;
			handler.postDelayed(checkTask, timeoutMillis);
		}
	}

	/**
	 * Only while active does it sum every queued sample, ignoring the window, and send the para
	 * "2" stop event. The timeout and check tasks are cancelled in all cases.
	 */
	public void stop() {
		if (active) {
			BufferStats lastStats = collectStats(true);
			if (lastStats != null) {
				if (lastStats != null) {
					if (gotCallback) {
						if (!bufferReported) {
							bufferReported = true;
							reportBuffer(lastStats, true);
						} else {
							if (bufferReported) {
								if (PlayStatConfig.isRepeatBufferReportEnabled()) {
									reportBuffer(lastStats, false);
								}
							}
						}
					}
				}
			}
			reportStop();
		}
		handler.removeCallbacks(timeoutTask);
		handler.removeCallbacks(checkTask);
	}

	private void reportStop() {
		long duration = System.currentTimeMillis() - startTime;
		// Stop events later than the timeout are dropped: with a 10000 ms timeout, a stop at 12000
		// ms sends nothing.
		if (duration < timeoutMillis) {
			ApmDataCollector apm = ApmDataCollector.getInstance();
			apm.setTime(ApmDataEnum.LIVE_ROOM_LOAD, -2L);
			apm.setSuccess(ApmDataEnum.LIVE_ROOM_LOAD, success);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "tab", tabType);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "sid", sessionId);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "room_id", roomId);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "streamid", "" + streamId);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "para", "2");
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "datetime", "" + duration);
			apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "uid", "" + getUserId());
			if (!success) {
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "fs", failStatus);
			}
			apm.submit(ApmDataEnum.LIVE_ROOM_LOAD);
		}
	}

	/**
	 * Only the first error within the timeout window is sent, as para "3" with the code in "fs".
	 * It also cancels the timeout, so no para "1" event follows.
	 */
	public void reportError(String errorCode) {
		long duration = System.currentTimeMillis() - startTime;
		if (duration < timeoutMillis) {
			if (!errorReported) {
				active = false;
				errorReported = true;
				handler.removeCallbacks(timeoutTask);
				ApmDataCollector apm = ApmDataCollector.getInstance();
				apm.setTime(ApmDataEnum.LIVE_ROOM_LOAD, -2L);
				apm.setSuccess(ApmDataEnum.LIVE_ROOM_LOAD, false);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "tab", tabType);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "sid", sessionId);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "room_id", roomId);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "para", "3");
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "streamid", "" + streamId);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "fs", errorCode);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "datetime", "" + duration);
				apm.addParam(ApmDataEnum.LIVE_ROOM_LOAD, "uid", "" + getUserId());
				apm.submit(ApmDataEnum.LIVE_ROOM_LOAD);
			}
		}
	}

	public void setStreamParams(String streamPara, int streamId) {
		this.streamPara = streamPara;
		this.streamId = streamId;
	}

	/**
	 * Always records the latest stream id and para. Sampling stops after a buffer report unless
	 * repeat reports are enabled, and a report goes out only after the timeout has fired. The
	 * first report is marked successful and later ones are not.
	 */
	public void onStreamInfo(StreamParams params) {
		if (params == null) {
			return;
		}
		streamId = params.streamId;
		streamPara = params.para;
		if (bufferReported && !PlayStatConfig.isRepeatBufferReportEnabled()) {
			return;
		}
		BufferStats stats = addSample(params);
		if (stats == null || !gotCallback) {
			return;
		}
		if (!bufferReported) {
			bufferReported = true;
			reportBuffer(stats, true);
		} else {
			if (bufferReported) {
				if (PlayStatConfig.isRepeatBufferReportEnabled()) {
					reportBuffer(stats, false);
				}
			}
		}
	}

	/**
	 * Scales the raw size by integer division before multiplying: with a divisor of 1000 and a
	 * factor of 8, a size of 1999 gives 1 * 8 = 8. The sample receives that value as bytes,
	 * params.isMobile as isFirst and the raw size as durationMs.
	 */
	private BufferStats addSample(StreamParams params) {
		if (params == null) {
			return null;
		}
		long timestamp = System.currentTimeMillis();
		BufferSample sample = null;
		if (params.isMobile) {
			sample = new BufferSample(timestamp, params.size / PlayStatConfig.getMobileBufferDivisor() * PlayStatConfig.getMobileBufferFactor(), params.isMobile, params.size);
		} else {
			sample = new BufferSample(timestamp, params.size / PlayStatConfig.getPcBufferDivisor() * PlayStatConfig.getPcBufferFactor(), params.isMobile, params.size);
		}
		// A sample whose durationMs alone reaches the window is returned at once as single-sample
		// stats and is never queued. Its mode is 1 when isFirst is set and 0 otherwise.
		if (sample.durationMs >= PlayStatConfig.getBufferWindowSeconds() * 1000) {
			return new BufferStats(1, sample.isFirst ? 1 : 0, sample.durationMs, sample.bytes);
		}
		bufferSamples.offer(sample);
		BufferStats stats = collectStats(false);
		// Windowed stats leave out the newest sample, so the queue restarts with just that sample
		// to begin the next window.
		if (stats != null) {
			bufferSamples.clear();
			bufferSamples.offer(sample);
		}
		return stats;
	}

	// With ignoreTimestamp all queued samples are summed; otherwise only once the queue spans the
	// configured window, dropping the oldest sample until the threshold is reached.
	private BufferStats collectStats(boolean ignoreTimestamp) {
		if (!bufferSamples.isEmpty()) {
			// This branch serves stop: every queued sample counts, and a total below
			// minBufferBytes yields null.
			if (ignoreTimestamp) {
				int bytes = 0;
				int count = 0;
				boolean hasFirst = false;
				boolean hasNotFirst = false;
				int duration = 0;
				for (int i = 0; i < bufferSamples.size(); i++) {
					bytes += bufferSamples.get(i).bytes;
					duration += bufferSamples.get(i).durationMs;
					count++;
					if (bufferSamples.get(i).isFirst) {
						hasFirst = true;
					} else {
						hasNotFirst = true;
					}
				}
				int mode;
				// Mode 2 means the samples mix isFirst values, 1 means all have it set and 0 means
				// none do.
				if (hasNotFirst && hasFirst) {
					mode = 2;
				} else {
					if (hasNotFirst) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
				if (bytes >= minBufferBytes) {
					return new BufferStats(count, mode, duration, bytes);
				} else {
					return null;
				}
			} else {
				BufferSample firstSample = bufferSamples.peek();
				// The span runs from the first sample's timestamp minus its durationMs to the
				// newest timestamp. For example, a first sample at 10000 with durationMs 800 and a
				// newest one at 14300 span 5100 ms, which exceeds a 5 second window.
				if (bufferSamples.getLast().timestamp - (firstSample.timestamp - firstSample.durationMs) > PlayStatConfig.getBufferWindowSeconds() * 1000) {
					int bytes = 0;
					int count = 0;
					boolean hasFirst = false;
					boolean hasNotFirst = false;
					int duration = 0;
					// The newest sample is left out of the sum because it starts the next window.
					int length = bufferSamples.size() - 1;
					for (int i = 0; i < length; i++) {
						bytes += bufferSamples.get(i).bytes;
						duration += bufferSamples.get(i).durationMs;
						count++;
						if (bufferSamples.get(i).isFirst) {
							hasFirst = true;
						} else {
							hasNotFirst = true;
						}
					}
					int mode;
					if (hasNotFirst && hasFirst) {
						mode = 2;
					} else {
						if (hasNotFirst) {
							mode = 0;
						} else {
							mode = 1;
						}
					}
					if (bytes >= minBufferBytes) {
						return new BufferStats(count, mode, duration, bytes);
					} else {
						// With too few bytes, the oldest sample is dropped and the check repeats.
						// This ends with stats, with a span inside the window, or with an empty
						// queue.
						bufferSamples.poll();
						return collectStats(false);
					}
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * The success flag marks the session's first buffer report. stats.mode is sent as "para", and
	 * datetime and bufTime are sent as their own fields.
	 */
	private void reportBuffer(BufferStats stats, boolean firstTime) {
		if (stats == null) {
			return;
		}
		ApmDataCollector apm = ApmDataCollector.getInstance();
		apm.setTime(ApmDataEnum.LIVE_ROOM_BUFFER, -2L);
		apm.setSuccess(ApmDataEnum.LIVE_ROOM_BUFFER, firstTime);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "tab", tabType);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "sid", sessionId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "room_id", roomId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "para1", streamPara);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "uid", "" + getUserId());
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "streamid", "" + streamId);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "datetime", "" + stats.datetime);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "buf_cnt", "" + stats.count);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "buf_time", "" + stats.bufTime);
		apm.addParam(ApmDataEnum.LIVE_ROOM_BUFFER, "para", "" + stats.mode);
		apm.submit(ApmDataEnum.LIVE_ROOM_BUFFER);
	}

	/**
	 * Per-update stream details passed to onStreamInfo; size feeds the buffer sample.
	 */
	public static class StreamParams {
		public String para;
		public int streamId;
		public int size;
		public boolean isMobile;

		public StreamParams(String para, int streamId, int size, boolean isMobile) {
			this.para = para;
			this.streamId = streamId;
			this.size = size;
			this.isMobile = isMobile;
		}
	}

	/**
	 * One queued sample: addSample fills bytes with the scaled size and durationMs with the raw
	 * size.
	 */
	private static class BufferSample {
		public long timestamp;
		public int bytes;
		public boolean isFirst;
		public int durationMs;

		public BufferSample(long timestamp, int bytes, boolean isFirst, int durationMs) {
			this.timestamp = timestamp;
			this.bytes = bytes;
			this.isFirst = isFirst;
			this.durationMs = durationMs;
		}
	}

	/**
	 * Aggregate sent by reportBuffer: the sample count, the mode code, and the summed durationMs
	 * and bytes as datetime and bufTime.
	 */
	private static class BufferStats {
		public int count;
		public int mode;
		public int datetime;
		public int bufTime;

		public BufferStats(int count, int mode, int datetime, int bufTime) {
			this.count = count;
			this.mode = mode;
			this.datetime = datetime;
			this.bufTime = bufTime;
		}
	}
}
