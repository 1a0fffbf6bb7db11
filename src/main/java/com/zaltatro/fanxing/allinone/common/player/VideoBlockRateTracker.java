/*
 * Tracks video stalls for a live stream and sends the counts every 60 seconds through ApmDataEnum
 * on the main looper. The outer tracker turns buffer start and end callbacks into per-window stall
 * counts and buffered time, sends an APM_STREAM_BLOCK_RATE record, and then zeroes its counters.
 * The inner CdnBlockTracker turns reported stuck durations into weighted "hold" values and merges
 * events that fall within a configured interval into summaries. It sends normal and serious counts
 * as APM_STREAM_CDN_NET_BLOCK_RATE and passes them to the weakly held listener. start() begins
 * both chains, stop() cancels them, and an error ends each chain after one more report.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.ShowBlockReportMsgEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放卡顿率埋点
 */
public class VideoBlockRateTracker {

	/**
	 * Set by start(), cleared by stop() and by the first report tick after an error; while false
	 * the report task logs instead of reporting and does not repost itself.
	 */
	private boolean tracking;

	/* 播放状态 */
	private boolean hasError;
	/**
	 * True between a buffer-start callback (what 0) and the matching buffer-end callback (what 1);
	 * a report tick that falls inside this span splits it at the tick.
	 */
	private boolean buffering;

	/* 标签 */
	private String tab;
	private String transaction;
	private String extraInfo;
	private int streamId;
	private long roomId;
	private int sourceType = -1;
	/**
	 * Sent as "state_1" in the block-rate, first-packet and connect-host records.
	 */
	private int state = -1;
	private int paramType = 1;

	/* 计数器 */
	private int bufferCount;
	/**
	 * elapsedRealtime of the current buffering start, or of the last report tick when buffering
	 * spanned that tick, so no span of buffering is counted twice.
	 */
	private long lastStartTime;

	/* 回报比率 */
	private long totalBufferTime;
	private int startCount;
	/**
	 * Number of buffering spans longer than stuckThresholdMs in the current window, sent as
	 * "buf_cnt_detect".
	 */
	private int stuckCount;

	/* 定时上报相关 */
	private Handler handler;
	private Runnable reportTask;
	/**
	 * Also used as the period of the inner CDN tracker's report chain.
	 */
	private final int reportIntervalMs = 60 * 1000;

	/* 常量 */
	private final int stuckThresholdMs = 200;

	/* CDN卡顿埋点 */
	private CdnBlockTracker cdnTracker;

	/* 卡顿上报回调 */
	private WeakReference<BlockRateListener> listenerRef;

	/**
	 * Called from the CDN report tick with that window's normal, serious, high-quality and
	 * low-quality summary counts.
	 */
	public interface BlockRateListener {
		void onBlockReport(int count, int seriousCount, int highQualityCount, int lowQualityCount);
	}

	public VideoBlockRateTracker(String tab, int streamId, long roomId, int state, String transaction,
			BlockRateListener listener) {
		this.tab = tab;
		this.streamId = streamId;
		this.roomId = roomId;
		this.state = state;
		this.transaction = transaction;
		paramType = 1;

		cdnTracker = new CdnBlockTracker();

		// Held weakly so that the tracker does not keep the listener alive; once it is collected,
		// reports still go out without the callback.
		listenerRef = new WeakReference<BlockRateListener>(listener);
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setParamType(int paramType) {
		this.paramType = paramType;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}

	/**
	 * Calling start again cancels the pending tick before reposting, so only one report chain
	 * runs. Error and buffering flags are cleared, but the counters carry over from before stop().
	 */
	public void start() {
		if (cdnTracker != null) {
			cdnTracker.start();
		}

		if (reportTask == null) {
			reportTask = new Runnable() {
				@Override
				public void run() {
					// Report only while tracking and while the room is neither keeping the screen
					// on nor closing; otherwise the chain ends here.
					if (tracking && !LiveRoomState.isKeepScreenOn() && !LiveRoomState.isClosing()) {
						// After an error the current window is still sent and the task is reposted
						// once; the next tick finds tracking false and ends the chain until
						// start() runs again.
						if (hasError) {
							LogHelper.info("player", "ApmVideoBlockRateTracker",
									"APM_STREAM_BLOCK_RATE_被播放错误中断后不再上报，等待重新播放后恢复上报");
							tracking = false;
						}
						// Closes the open buffering span at the tick. Example: buffering that
						// began 30000 ms earlier adds 30000 to buf_time and one stall, and
						// lastStartTime moves to now so the next window counts only the rest.
						if (buffering) {
							long currTime = SystemClock.elapsedRealtime();
							long duration = currTime - lastStartTime;
							totalBufferTime += duration;
							if (duration > stuckThresholdMs) {
								stuckCount++;
							}
							lastStartTime = currTime;
						}
						// startRate gets true only when no buffering started in this window and
						// none was carried over from the last one.
						ApmDataEnum.APM_STREAM_BLOCK_RATE.startRate(bufferCount <= 0);
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("tab", tab);

						// With no stream id set in live mode one, the configured kugou_live_sid is
						// sent instead; otherwise tab "6" always sends stream id 20.
						if (streamId <= 0 && LiveRoomState.isLiveModeOne()) {
							int streamId = ServerConfig.getConfigInt(FxConfig.kugou_live_sid);
							ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", String.valueOf(streamId));
						} else {
							if ("6".equals(tab)) {
								ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", "20");
							} else {
								ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", String.valueOf(streamId));
							}

						}
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("room_id", String.valueOf(roomId));
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("sid", LiveRoomState.getRoomKey() + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_cnt", bufferCount + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_cnt_detect", stuckCount + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_time", totalBufferTime + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para2", extraInfo);
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para", transaction);
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("ad_ind", String.valueOf(LiveRoomState.getHevcType()));
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("m_type", String
								.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("state_1", state + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("state_2", LiveRoomState.getPushStreamId() + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("sty", LiveRoomState.publicTag);
						ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para1", paramType + "");
						ApmDataEnum.APM_STREAM_BLOCK_RATE.end();
						// If buffering is still in progress, the next window starts with one
						// buffer counted, so it is reported as a stalled window even with no new
						// start callback.
						if (buffering) {
							bufferCount = 1;
						} else {
							bufferCount = 0;
						}
						startCount = 0;
						stuckCount = 0;
						totalBufferTime = 0;

						handler.postDelayed(this, reportIntervalMs);
					} else {
						LogHelper.info("player", "ApmVideoBlockRateTracker",
								"APM_STREAM_BLOCK_RATE_report end with not allow reporting.");
					}
				}
			};

			// The handler is created once, together with the task, and posts to the main looper;
			// later start() calls reuse both.
			handler = new Handler(Looper.getMainLooper());
		} else {
			handler.removeCallbacks(reportTask);
		}

		handler.postDelayed(reportTask, reportIntervalMs);

		tracking = true;
		hasError = false;
		// A stall already in progress at restart is ignored until the next buffer-start callback.
		buffering = false;
	}

	/**
	 * Cancels the pending tick and clears tracking, but keeps bufferCount, stuckCount and
	 * totalBufferTime, so they fall into the first window after the next start().
	 */
	public void stop() {
		if (reportTask != null) {
			handler.removeCallbacks(reportTask);
		}

		tracking = false;

		if (cdnTracker != null) {
			cdnTracker.stop();
		}
	}

	/**
	 * Clears only the CDN tracker's pending events and window stats; the outer counters are left
	 * as they are.
	 */
	public void reset() {
		if (cdnTracker != null) {
			cdnTracker.reset();
		}
	}

	/**
	 * what 0 opens a buffering span and what 1 closes it; an end with no open span is ignored, and
	 * any other what value only has its payload examined.
	 */
	public void onBufferInfo(int what, int extra, Object payload) {
		switch (what) {
		// 开始缓冲
		case 0: {
			buffering = true;
			startCount++;
			bufferCount++;
			lastStartTime = SystemClock.elapsedRealtime();
			break;
		}
		// 缓冲结束
		case 1: {
			if (buffering) {
				buffering = false;
				long delta = SystemClock.elapsedRealtime() - lastStartTime;
				if (delta > stuckThresholdMs) {
					stuckCount++;
				}
				totalBufferTime += delta;
			}
			break;
		}
		}
		// The payload is a semicolon-separated list read by position: field 1 is cdnbps, 2 is
		// lagTime, 3 aliveTime, 4 gps, 5 fps, 9 extraValue and 10 curAliveTime; fields past the
		// end of the list stay 0.
		if (payload != null && payload instanceof String) {
			int cdnbps = 0;
			int aliveTime = 0;
			int lagTime = 0;
			int gps = 0;
			int fps = 0;
			int extraValue = 0;
			long curAliveTime = 0;
			String bufferInfo = (String) payload;
			String[] values = bufferInfo.split(";");
			if (values.length != 0) {
				if (values.length > 0) {
					NumberUtils.parseInt(values[0], -1);
				}
				if (values.length > 1) {
					cdnbps = NumberUtils.parseInt(values[1]);
				}
				if (values.length > 2) {
					lagTime = NumberUtils.parseInt(values[2]);
				}
				if (values.length > 3) {
					aliveTime = NumberUtils.parseInt(values[3]);
				}
				if (values.length > 4) {
					gps = NumberUtils.parseInt(values[4]);
				}
				if (values.length > 5) {
					fps = NumberUtils.parseInt(values[5]);
				}
				if (values.length > 6) {
					NumberUtils.parseInt(values[6]);
				}
				if (values.length > 7) {
					NumberUtils.parseInt(values[7]);
				}
				if (values.length > 8) {
					NumberUtils.parseInt(values[8]);
				}
				if (values.length > 9) {
					extraValue = NumberUtils.parseInt(values[9]);
				}
				if (values.length > 10) {
					curAliveTime = NumberUtils.parseLong(values[10]);
				}
				String lag = aliveTime + "#" + gps + "#" + fps + "#" + extraValue + "#" + curAliveTime;
				// The lag check runs when the CDN rate is positive, or in every case when stuck
				// sampling is turned off in the server config.
				if (cdnbps > 0 || !ServerConfig.isStuckSampleEnabled()) {
					int lagHold = ConfigPrefs.getInt2("key_video_cur_lag_hold", ServerConfig.getMinLagHold());
					// lagTime is turned into 200 ms units by integer division: lagTime 1000 gives
					// 5, so with a stored hold of 4 a ShowBlockReportMsgEvent(false) is posted.
					// The stored key falls back to ServerConfig.getMinLagHold().
					int lag_hold = (lagTime / 200);
					if (lag_hold > lagHold) {
						EventBusHelper.getInstance().post(new ShowBlockReportMsgEvent(false));
					}
				}
			}

		}
	}

	/**
	 * Marks both trackers as failed; each of their chains sends one more report and then stops, as
	 * described in the run methods.
	 */
	public void onError(int what, int extra) {
		hasError = true;

		if (cdnTracker != null) {
			cdnTracker.markError();
		}
	}

	public void onStreamError() {
		hasError = true;

		if (cdnTracker != null) {
			cdnTracker.markError();
		}
	}

	/**
	 * One-shot record that always calls startRate(true). It sends the duration as "para" and the
	 * transaction as "para1", and has no live-mode-one stream id fallback.
	 */
	public void reportFirstPacket(int duration) {
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.startRate(true);
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("tab", tab);

		if ("6".equals(tab)) {
			ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("streamid", "20");
		} else {
			ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("streamid", String.valueOf(streamId));
		}
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("room_id", String.valueOf(roomId));
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("sid", LiveRoomState.getRoomKey() + "");
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("para2", extraInfo);
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("para1", transaction);
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("para", duration + "");
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("ad_ind", String.valueOf(LiveRoomState.getHevcType()));
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("m_type",
				String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("state_1", state + "");
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("state_2", LiveRoomState.getPushStreamId() + "");
		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.addParam("sty", LiveRoomState.publicTag);

		ApmDataEnum.APM_STREAM_CDN_FIRST_PACKET_TIME.end();
	}

	/**
	 * startRate gets true only when status is 1.
	 */
	public void reportConnectHostRate(int status) {
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.startRate(1 == status);
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("tab", tab);

		if ("6".equals(tab)) {
			ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("streamid", "20");
		} else {
			ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("streamid", String.valueOf(streamId));
		}
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("room_id", String.valueOf(roomId));
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("sid", LiveRoomState.getRoomKey() + "");
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("para2", extraInfo);
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("para1", transaction);
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("ad_ind", String.valueOf(LiveRoomState.getHevcType()));
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("m_type",
				String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("state_1", state + "");
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("state_2", LiveRoomState.getPushStreamId() + "");
		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.addParam("sty", LiveRoomState.publicTag);

		ApmDataEnum.APM_STREAM_CDN_CONNECT_HOST_RATE.end();
	}

	public void onReceivedStuck(int duration, boolean fromCs) {
		if (cdnTracker != null) {
			cdnTracker.onReceivedStuck(duration, fromCs);
		}
	}

	/**
	 * 开启CDN卡顿统计（参数不影响结果，始终开启）
	 */
	public void enableStuckReport(boolean flag) {
		if (cdnTracker != null) {
			cdnTracker.setEnabled(true);
		}
	}

	/**
	 * Inner tracker that reads the outer fields tab, streamId, roomId, extraInfo, transaction,
	 * paramType, listenerRef and reportIntervalMs, so setters on the outer tracker change its
	 * later reports.
	 */
	private class CdnBlockTracker {
		private boolean reporting;
		private boolean enabled;
		private boolean errorFlag;
		private Handler handler;
		private Runnable reportTask;
		private final int typeNone = 0;
		private final int typeNormal = 1;
		private final int typeSerious = 2;
		/**
		 * Stuck events not yet merged, oldest first; cleared when a summary is recorded, at every
		 * tick and on reset().
		 */
		private LinkedList<StuckEvent> pendingStuck;
		private BlockStats stats;

		public CdnBlockTracker() {
			pendingStuck = new LinkedList<>();
			stats = new BlockStats();
		}

		public void start() {
			if (reportTask == null) {
				reportTask = new Runnable() {
					@Override
					public void run() {
						if (reporting && !LiveRoomState.isKeepScreenOn() && !LiveRoomState.isClosing()) {
							if (errorFlag) {
								LogHelper.info("player", "ApmVideoBlockRateTracker",
										"CDNAPM_STREAM_BLOCK_RATE_被播放错误中断后不再上报，等待重新播放后恢复上报");
								reporting = false;
							}

							// startRate gets true only when at least one summary was recorded in
							// this window.
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.startRate(stats.hasBlock > 0);
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("tab", tab);

							if (streamId <= 0 && LiveRoomState.isLiveModeOne()) {
								int streamId = ServerConfig.getConfigInt(FxConfig.kugou_live_sid);
								ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("streamid", String.valueOf(streamId));
							} else {

								if ("6".equals(tab)) {
									ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("streamid", "20");
								} else {
									ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("streamid", String.valueOf(streamId));
								}

							}

							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("room_id", String.valueOf(roomId));
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("sid", LiveRoomState.getRoomKey() + "");
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("para1", extraInfo);
							// "para" holds only the two hold sums as JSON; the normal and serious
							// counts go separately in state_1 and state_2.
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("para", stats.toJson());
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("userdefined", LiveRoomState.getPushStreamId() + "");
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("sty", LiveRoomState.publicTag);
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("ad_ind", String.valueOf(LiveRoomState.getHevcType()));
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("transaction", transaction);
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("m_type",
									String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("state_1", stats.normalCount + "");
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("state_2", stats.seriousCount + "");
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.addParam("para2", paramType + "");
							ApmDataEnum.APM_STREAM_CDN_NET_BLOCK_RATE.end();

							if (listenerRef.get() != null) {
								listenerRef.get().onBlockReport(stats.normalCount, stats.seriousCount,
										stats.highQualityCount, stats.lowQualityCount);
							}

							LogHelper.info("player", "ApmVideoBlockRateTracker", "jdoe_report_otherBlockInfo:" +
									stats.toJson() + ",isBlock:" + stats.hasBlock + ",normalCount:" + stats.normalCount + ",seriousCount:" + stats.seriousCount);

							// Events that have not been merged when the tick fires are dropped, so
							// a window never merges stalls across a report boundary.
							pendingStuck.clear();
							stats.reset();

							handler.postDelayed(this, reportIntervalMs);
						} else {
							// The pending data is cleared even when reporting is not allowed, so
							// nothing stale is left for a later start().
							pendingStuck.clear();
							stats.reset();

							LogHelper.info("player", "ApmVideoBlockRateTracker",
									"CDN_APM_STREAM_BLOCK_RATE_report end with not allow reporting.");
						}
					}
				};

				handler = new Handler(Looper.getMainLooper());
			} else {
				handler.removeCallbacks(reportTask);
			}

			handler.postDelayed(reportTask, reportIntervalMs);

			reporting = true;
			errorFlag = false;
		}

		public void stop() {
			if (reportTask != null) {
				handler.removeCallbacks(reportTask);
			}

			reporting = false;
		}

		public void reset() {
			pendingStuck.clear();
			stats.reset();
		}

		public void markError() {
			errorFlag = true;
		}

		/**
		 * Totals for one report window; hasBlock is 0 or 1, and each hold field is the sum of the
		 * totalHold of the summaries recorded in its bucket.
		 */
		private class BlockStats {
			public int hasBlock;

			public int normalCount;
			public float normalHold;

			public int seriousCount;
			public float seriousHold;

			public int lowQualityCount;
			public int highQualityCount;

			public void reset() {
				hasBlock = 0;

				normalCount = 0;
				normalHold = 0.0f;

				seriousCount = 0;
				seriousHold = 0.0f;

				lowQualityCount = 0;
				highQualityCount = 0;
			}

			public String toJson() {
				JSONObject json = new JSONObject();
				try {
					json.put("normalBlockHold", normalHold);
					json.put("seriousBlockHold", seriousHold);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return json.toString();
			}
		}

		/**
		 * A duration is kept only if it is positive and reaches its source's threshold: Value1
		 * when it comes from fromCs, Value0 otherwise.
		 */
		public void onReceivedStuck(int spec, boolean fromCs) {
			if (spec > 0 && (!fromCs && spec >= ServerConfig.getStuckReportValue0()
					|| fromCs && spec >= ServerConfig.getStuckReportValue1())) {
				LogHelper.info("player", "ApmVideoBlockRateTracker",
						"jdoe_receivedStuck_duration:" + spec);
				addStuck(new StuckEvent(spec, fromCs));
			}
		}

		/**
		 * 最大合并时间间隔(毫秒)
		 */
		public int getStuckInterval() {
			// The config value is in seconds: a value of 5 gives a merge interval of 5000 ms.
			return ServerConfig.getStuckReportValue4() * 1000;
		}

		/**
		 * 卡顿上报阈值
		 */
		public int getStuckHoldThreshold() {
			return ServerConfig.getStuckReportPeriod();
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		private class StuckEvent {
			public int type;
			public float hold;
			public int duration;

			public long startTime;
			public long timestamp;

			/**
			 * The event is treated as ending now. Its hold is the duration divided by its source
			 * threshold, times a weight: with Value0 500 and Value2 2, a 1000 ms stall gives hold
			 * 4.0. fromCs events get typeNormal, and all others typeNone.
			 */
			public StuckEvent(int spec, boolean fromCs) {
				timestamp = System.currentTimeMillis();
				startTime = timestamp - spec;

				hold = fromCs ? (1.0f * spec / ServerConfig.getStuckReportValue1())
						* ServerConfig.getStuckReportValue3()
						: (1.0f * spec / ServerConfig.getStuckReportValue0() * ServerConfig.getStuckReportValue2());
				type = fromCs ? typeNormal : typeNone;
				duration = spec;
			}
		}

		/**
		 * Merged view of the pending events; its type becomes typeSerious when the events come
		 * from both sources.
		 */
		private class StuckSummary {
			public int type;
			public float totalHold;
			public int seriousFlag;
			public int count;
			public int totalDuration;
			public long firstTime;
			public List<Long> eventTimes;
		}

		/**
		 * The existing queue is checked against the new event before the event is added; while the
		 * tracker is disabled, events are dropped. nextCheckTime works out to the event's
		 * timestamp.
		 */
		public void addStuck(StuckEvent event) {
			if (isEnabled()) {
				long nextCheckTime = event.startTime + event.duration;
				checkStuck(nextCheckTime, event.duration, event.hold, false);
				pendingStuck.offer(event);
			}
		}

		/**
		 * On the loop path, each pass either records a summary, which clears the queue, or drops
		 * the oldest event. Each pass shrinks the queue, and needsStuckReport returns false once
		 * it is empty, so the loop ends.
		 */
		public void checkStuck(long nextCheckTime, int nextDuration, float nextHold, boolean immediate) {
			if (isEnabled()) {
				if (immediate) {
					StuckSummary summary = buildStuckSummary();
					if (summary.totalHold >= getStuckHoldThreshold()) {
						recordStuckSummary(summary);
					}
				} else {
					AppLog.debug("ApmVideoBlockRateTracker", "jdoe_begin check stuck.");
					while (needsStuckReport(nextCheckTime, nextDuration, nextHold)) {
						StuckSummary summary = buildStuckSummary();
						if (summary.totalHold >= getStuckHoldThreshold()) {
							AppLog.debug("ApmVideoBlockRateTracker", "jdoe_stuckReport_hold:" + summary.totalHold);
							recordStuckSummary(summary);
						} else {
							pendingStuck.poll();
						}
					}
				}

			}
		}

		/**
		 * seriousFlag picks the serious or normal bucket. typeNone adds to the low-quality count,
		 * typeNormal to the high-quality count, and typeSerious (mixed sources) to both.
		 */
		private void recordStuckSummary(StuckSummary summary) {

			stats.hasBlock = 1;
			if (summary.seriousFlag == 1) {
				stats.seriousCount++;
				stats.seriousHold += summary.totalHold;
			} else {
				stats.normalCount++;
				stats.normalHold += summary.totalHold;
			}

			if (summary.type == typeNone || summary.type == typeSerious) {
				++stats.lowQualityCount;
			}
			if (summary.type == typeNormal || summary.type == typeSerious) {
				++stats.highQualityCount;
			}
			pendingStuck.clear();

		}

		/**
		 * Example with a 5000 ms interval: oldest start at 0, new event at 6000 with duration 2000
		 * and hold 4. That gives intervalTime 6000 and part 2000 - 1000 = 1000, so 2.0 of its hold
		 * lies inside the interval. With a pending total of 3 and a threshold of 6, 5 < 6, so the
		 * existing events are handled first.
		 */
		public boolean needsStuckReport(long nextCheckTime, int nextDuration, float nextHold) {
			long intervalTime;
			if (pendingStuck.isEmpty()) {
				return false;
			}

			intervalTime = nextCheckTime - pendingStuck.peek().startTime;
			boolean reportFactor = intervalTime >= getStuckInterval();
			LogHelper.info("player", "ApmVideoBlockRateTracker",
					"jdoe_checkStuck_intervalTime:" + intervalTime);

			if (!reportFactor) {
				return false;
			}

			// 下一次卡顿落在合并间隔内的部分
			long partOfNextDuration = nextDuration - (intervalTime - getStuckInterval());

			// The new event lies wholly outside the merge interval of the oldest pending event, so
			// that event must be dealt with now.
			if (partOfNextDuration <= 0) {
				return true;
			}

			double intervalStuck = 1.0 * partOfNextDuration / nextDuration * nextHold;
			float holdStuck = buildStuckSummary().totalHold;

			// 加上这部分仍达不到阈值时，先处理已有卡顿
			return !(intervalStuck + holdStuck >= getStuckHoldThreshold());
		}

		/**
		 * seriousFlag is set if any single event reaches the threshold by itself. An empty queue
		 * gives zero totals and type 0, which is typeNone.
		 */
		public StuckSummary buildStuckSummary() {
			StuckSummary summary = new StuckSummary();

			List<Long> eventTimes = new LinkedList<>();
			for (int i = 0, max = pendingStuck.size(); i < max; ++i) {
				StuckEvent ev = pendingStuck.get(i);

				if (i == 0) {
					summary.firstTime = ev.startTime;
					summary.type = ev.type;
				}

				if (summary.type != ev.type) {
					summary.type = typeSerious;
				}

				summary.count += 1;
				summary.totalDuration += ev.duration;
				if (ev.hold >= getStuckHoldThreshold()) {
					summary.seriousFlag = 1;
				}
				summary.totalHold += ev.hold;
				eventTimes.add(ev.timestamp);
				LogHelper.info("player", "ApmVideoBlockRateTracker",
						"jdoe_checkStuckList_CurrentDuration:" + ev.duration + ",currentHold:" + ev.hold +
								",totalDuration:" + summary.totalDuration + ",totalHold:" + summary.totalHold);
			}

			summary.eventTimes = eventTimes;

			return summary;
		}
	}

}
