/*
 * Refreshes a live stream's URLs through StreamLoader and passes each successful result to the
 * listener. start arms a main-looper task that fetches every 10 seconds. checkExpired fetches when
 * the current URLs report expiry and no retry loop is running, and refresh fetches at once. A
 * fetching flag drops calls made while a request is outstanding, and fetches are skipped once the
 * activity is null or finishing.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.pro.base.ProtocolError;

public class StreamUrlRetrier {
	private Activity activity;
	private StreamUpdateListener listener;
	private Handler handler;

	private int streamType;
	private long userId;

	private Runnable retryTask;
	/**
	 * Counts runs of the retry task; reset clears it, and isRetryExhausted reports a count of 5 or
	 * more.
	 */
	private int retryCount;
	/**
	 * Limits checkExpired to three fetches between resets: the post-increment passes only for 0, 1
	 * and 2.
	 */
	private int expiredChecks;
	private boolean running;
	private boolean scheduled;
	private boolean fetching;

	public StreamUrlRetrier(Activity activity, int streamType, StreamUpdateListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.streamType = streamType;
		handler = new Handler(Looper.getMainLooper());
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Cancels only when a retry loop is both running and scheduled.
	 */
	public void pause() {
		if (running) {
			if (scheduled) {
				stop();
			}
		}
	}

	public void reset() {
		retryCount = 0;
		expiredChecks = 0;
	}

	public void checkExpired(int downloadSpeed, int playTimeOffset, LiveStreamInfo urls) {
		if (!running && urls != null && urls.isExpire()) {
			if (expiredChecks++ < 3) {
				fetchStream();
			}
		}
	}

	public void start() {
		if (!running && !scheduled) {
			running = true;
			scheduleRetry();
		}
	}

	public void refresh() {
		stop();
		fetchStream();
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isRetryExhausted() {
		return retryCount >= 5;
	}

	/**
	 * Does nothing unless a retry is scheduled, so running is cleared only together with
	 * scheduled.
	 */
	public void stop() {
		if (scheduled) {
			if (retryTask != null) {
				handler.removeCallbacks(retryTask);
			}
			running = false;
			scheduled = false;
		}
	}

	private void scheduleRetry() {
		if (!scheduled) {
			scheduled = true;
			if (retryTask == null) {
				retryTask = new Runnable() {

					@Override
					public void run() {
						if (!isActivityGone()) {
							fetchStream();
							// The task posts itself again while the count is below 5, so it
							// fetches six times in all. Counts 0 to 4 re-post, and the sixth run
							// at count 5 ends the loop but leaves running and scheduled set until
							// stop.
							if (retryCount++ < 5) {
								handler.postDelayed(this, 5 * 2000);
							}
						}
					}
				};
			}
			// Removing first keeps only one pending copy of the task.
			handler.removeCallbacks(retryTask);
			handler.postDelayed(retryTask, 5 * 2000);
		}
	}

	private void fetchStream() {
		if (isActivityGone()) {
			return;
		}

		if (fetching) {
			return;
		}

		// Each of the three callbacks clears the flag, so a later call can fetch again.
		fetching = true;
		StreamLoader.loadStream(activity, true, streamType, userId, new StreamLoader.StreamCallback() {

				@Override
				public void onSuccess2(LiveStreamInfo streamInfo, boolean useCache) {
					fetching = false;
					if (!isActivityGone()) {
						if (listener != null) {
							// hasChanged is always passed as true.
							listener.onStreamReady(true, streamInfo);
						}
					}
				}

				@Override
				public void onError(int statusCode, String errorMessage, ProtocolError protocolError) {
					fetching = false;
				}

				@Override
				public void onNoNetwork() {
					fetching = false;
				}
			});
	}

	private boolean isActivityGone() {
		return activity == null || activity.isFinishing();
	}

	public interface StreamUpdateListener {
		void onStreamReady(boolean hasChanged, LiveStreamInfo urls);
	}
}
