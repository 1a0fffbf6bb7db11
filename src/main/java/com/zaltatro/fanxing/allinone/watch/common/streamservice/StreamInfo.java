/*
 * Parses a live-room stream description from JSON into a pooled tree of lines, stream profiles and
 * URL lists, and tracks which URL the player should try next. StreamInfo keys each Line by its sid
 * and remembers the selected one in currentLine. Each Line keys its StreamProfile objects by a
 * packed codec/layout/rate number and holds the current codec, layout, rate and protocol. Each
 * StreamProfile keeps one UrlList per protocol (1 for rtmp, 2 for flv), and each UrlList walks its
 * URLs with a cursor. A successful switch rewinds the chosen URL list, so the next nextStreamSrc
 * call starts again from its first URL. Every object comes from an ObjectPool while parsing, and
 * releae hands them back level by level.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.config.PlatformUtils;
import com.zaltatro.fanxing.allinone.common.utils.pool.ObjectPool;
import com.zaltatro.fanxing.allinone.watch.common.helper.StreamJsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 封装直播流信息
 */
public final class StreamInfo implements BaseEntity {

	/**
	 * Values compared against a line's freeTag; getCurrentFreeTag treats 1 as the free stream.
	 */
	public static final int NOT_FREE_KG_LIVE_STREAM = 2;
	public static final int FREE_KG_LIVE_STREAM = 1;
	public static final int DEFAULT_LAYOUT = 1;

	/**
	 * Layout codes stored in StreamProfile.layout and Line.layouts; the same numbers are passed to
	 * switchLayout, supportOrientation and removeOrientation.
	 */
	public static final int STREAM_HORIZONTAL = 1;
	public static final int STREAM_VERTICAL = 2;

	/**
	 * Codec codes accepted by switchCodec, which rejects any other value; they equal
	 * Line.NORMAL_CODEC and Line.COMPACT_CODEC.
	 */
	public static final int CODEC_OF_H264 = 1;
	public static final int CODEC_OF_H265 = 2;

	private static final int MAX_POOL_SIZE_STREAMINFO = 10;
	private static final int MAX_POOL_SIZE_LINEINFO = 20;
	private static final int MAX_POOL_SIZE_PROFILE = 160;
	/**
	 * The constructor is private, so instances are only created by this pool's factory when
	 * newInstance or newOCLiveInstance acquires one.
	 */
	private static ObjectPool<StreamInfo> NewStreamInfoPool = new ObjectPool<StreamInfo>(new ObjectPool.Factory() {
		@Override
		public StreamInfo create() {
			return new StreamInfo();
		}

	}, MAX_POOL_SIZE_STREAMINFO);

	private int status;
	private int pushStreamId=0;
	private int clienttype;// 2=手机直播
	/**
	 * The initializer only applies to a newly created instance; both factories overwrite it with
	 * optInt, which gives 0 when "age" is absent.
	 */
	private long age = 60;
	/**
	 * Sid of the selected line, or -1 when none is selected; nearly every getter checks for -1 and
	 * also for a sid missing from lines before touching a Line.
	 */
	private int currentLine = -1;
	private int defLine;
	/**
	 * Sids in ascending order, because they are copied from the keys of lines; stays null when the
	 * JSON has no "lines" array.
	 */
	private int[] availableLine;
	private SparseArray<Line> lines = new SparseArray<>();

	private int roomId;

	/**
	 * Written only through setExpire; neither factory sets it, and isExpire compares it against
	 * the wall clock in milliseconds.
	 */
	private long expire;
	private int blockDur;
	private boolean mEnableSmartLine=false;//启用智能选线逻辑

	private StreamInfo() {
		super();
	}

	/**
	 * Each Line.clear in turn clears its profiles and their URL lists and returns them to their
	 * pools, so every nested object is released before this instance goes back to
	 * NewStreamInfoPool.
	 */
	public void releae() {
		for (int i = 0; i < lines.size(); i++) {
			lines.valueAt(i).clear();
		}
		lines.clear();
		currentLine = -1;
		availableLine = null;
		mEnableSmartLine = false;
		NewStreamInfoPool.release(this);
	}

	/**
	 * Builds an instance holding at most one line, taken from the single-line layout read by
	 * StreamJsonHelper; the "sid" field serves as the default line.
	 */
	public static StreamInfo newOCLiveInstance(JSONObject streams) {
		StreamInfo model = null;
		if (streams != null) {
			model = NewStreamInfoPool.acquire();
			model.status = streams.optInt("status");
			model.clienttype = streams.optInt("clienttype");
			model.age = streams.optInt("age");
			model.defLine = streams.optInt("sid");//就一条线路默认
			model.blockDur = streams.optInt("blockDur");
			model.roomId = 0;
			model.pushStreamId = 0;
			JSONObject lineJson = StreamJsonHelper.getLineJson(Line.OC_LEGACY_CODEC, streams);
			if (lineJson != null) {
				Line line = Line.parse(lineJson, Line.OC_LEGACY_CODEC);
				// Allocated only when line JSON exists, so availableLine is null and currentLine
				// stays -1 when getLineJson returns null.
				model.availableLine = new int[1];
				if (line != null) {
					model.availableLine[0] = line.sid;
					model.lines.put(line.sid, line);
					model.currentLine = line.sid;
				}
			}
		}
		return model;
	}

	public boolean setVoiceLayout(int type) {
		return switchLayout(type);
	}

	/**
	 * 当前线路的横屏和竖屏都没有可用的URL时视为空流
	 */
	public boolean isEmptyStream() {
		// Uses the current line's codec, rate and protocol, so a stream whose URLs exist only
		// under another rate or protocol still counts as empty.
		return getAvailableUrlSize(getCurrentLine(), StreamInfo.STREAM_HORIZONTAL, getCurrentRate(), getCurrentProtc()) <= 0
				&& getAvailableUrlSize(getCurrentLine(), StreamInfo.STREAM_VERTICAL, getCurrentRate(), getCurrentProtc()) <= 0;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * clientType is the preferred codec passed to Line.parse, which picks each line's codec from
	 * it and the line's defCodec.
	 */
	public static StreamInfo newInstance(JSONObject streams, int clientType) {
		StreamInfo model = null;
		if (streams != null) {
			model = NewStreamInfoPool.acquire();
			model.roomId = streams.optInt("roomId");
			model.status = streams.optInt("status");
			// Reads the key exactly as spelled here, which differs from the "clienttype" key used
			// by newOCLiveInstance.
			model.clienttype = streams.optInt("clienType");
			model.age = streams.optInt("age");
			model.defLine = streams.optInt("defLine");
			model.blockDur = streams.optInt("blockDur", 1800);
			model.pushStreamId=streams.optInt("pushStreamId",0);
			//没有这个字段时默认为1
			model.mEnableSmartLine = streams.optInt("enableSmartLine", 1) == 1;
			if (streams.has("lines")) {
				//开放支持多线路
				JSONArray linesJson = streams.optJSONArray("lines");
				int len = linesJson.length();
				for (int i = 0; i < len; i++) {
					Line line = Line.parse(linesJson.optJSONObject(i), clientType);
					if (line != null) {
						model.lines.put(line.sid, line);
						// Selects the line whose sid equals defLine; if several parsed lines share
						// that sid, the last one put into the SparseArray is the one kept.
						if (model.defLine == line.sid) {
							model.currentLine = line.sid;
						}
					}
				}
				// SparseArray keeps keys sorted, so for sids 8, 3, 5 in the JSON availableLine
				// becomes {3, 5, 8}.
				int len2 = model.lines.size();
				model.availableLine = new int[len2];
				for (int i = 0; i < len2; i++) {
					model.availableLine[i] = model.lines.keyAt(i);
				}
				// When no line matches defLine, the line with the smallest sid is selected; with
				// no parsed lines currentLine stays -1.
				if (len2 > 0 && model.currentLine == -1) {
					model.currentLine = model.availableLine[0];
				}
			}
		}
		return model;
	}

	public static StreamInfo newInstance(JSONObject streams) {
		// Prefers the compact codec only when HEVC is both enabled and decodable; Line.parse still
		// falls back to codec 1 if a line lacks it.
		return newInstance(streams, PlatformUtils.isHevcEnabled() && PlatformUtils.isHevcDecodeSupported() ? Line.COMPACT_CODEC
				: Line.NORMAL_CODEC);
	}

	public boolean isEnableSmartLine() {
		return mEnableSmartLine;
	}

	public int getLinesSize() {
		return lines.size();
	}

	public int[] getAvailableLine() {
		return availableLine;
	}

	public List<Integer> getAvailableLayout(int lineIndex) {
		Line line = lines.get(lineIndex);
		return line == null ? null : line.getLayouts();
	}

	public List<Integer> getAvailableLayout() {
		return getAvailableLayout(currentLine);
	}

	public List<Integer> getAvailableRate(int lineIndex, int layout) {
		Line line = lines.get(lineIndex);
		return line == null ? null : line.getRates(layout);
	}

	public List<Integer> getAvailableRate() {
		Line line = lines.get(currentLine);
		// currentLayout is -1 when no layout could be selected during parsing, and ratesByLayout
		// has no entry for -1, so this returns null.
		return line == null ? null : line.getRates(line.currentLayout);
	}

	/**
	 * 查找最接近当前清晰度的更高或更低清晰度及其所在线路
	 */
	public int[] findNearestRateAndLine(boolean isHigherFirst) {
		// Returns {rate, line sid, layout}; rate and sid are -1 when nothing qualifies, and the
		// layout is the current one, which is also the layout searched on other lines.
		int rate = getCurrentRate();
		int[] lineIndexs = getAvailableLine();
		int lineIndex = -1;
		int lineRate = -1;
		int layout = getCurrentLayout();
		int currentLine = getCurrentLine();
		List<Integer> currentRate = getAvailableRate();
		int[] result = new int[]{0, 0, layout};
		//先在当前线路中查找
		if (currentRate != null) {
			// getRates sorts ascending, so the higher search stops at the smallest rate above the
			// current one while the lower search keeps overwriting and ends at the largest rate
			// below it; with current rate 3 and rates [1,3,5] it yields 5 or 1.
			for (int i = 0; i < currentRate.size(); i++) {
				if (isHigherFirst) {
					if (currentRate.get(i) > rate) {
						lineRate = currentRate.get(i);
						lineIndex = currentLine;
						break;
					}
				} else {
					if (currentRate.get(i) < rate) {
						lineRate = currentRate.get(i);
						lineIndex = currentLine;
					}
				}

			}
		}
		// Other lines are scanned in availableLine order without stopping at the first match, so a
		// later line that also has a qualifying rate in the same layout replaces an earlier one.
		if (lineRate == -1 && lineIndexs != null) {
			for (int i = 0; i < lineIndexs.length; i++) {
				if (lineIndexs[i] != currentLine) {
					List<Integer> availableRate =
							getAvailableRate(lineIndexs[i], layout);
					if (availableRate != null) {
						for (int aj = 0; aj < availableRate.size(); aj++) {
							if (isHigherFirst) {
								if (availableRate.get(aj) > rate) {
									lineRate = availableRate.get(aj);
									lineIndex = lineIndexs[i];
									break;
								}
							} else {
								if (availableRate.get(aj) < rate) {
									lineRate = availableRate.get(aj);
									lineIndex = lineIndexs[i];
								}
							}
						}
					}
				}
			}

		}
		result[0] = lineRate;
		result[1] = lineIndex;
		return result;
	}

	/**
	 * @param codecType CODEC_OF_H264 或 CODEC_OF_H265
	 * @return
	 */
	public boolean switchCodec(int codecType) {
		// A line must be selected and the codec must be 1 or 2; Line.switchCodec2 then needs a
		// profile with the same layout and rate under the new codec.
		if (currentLine == -1) {
			return false;
		}
		if (codecType != 1 && codecType != 2) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.switchCodec2(codecType);
	}

	/**
	 * @param layout 1：横屏，2：竖屏
	 * @return
	 */
	public boolean switchLayout(int layout) {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.switchLayout2(layout);
	}

	/**
	 * @param rate 清晰度
	 * @return
	 */
	public boolean switchRate(int rate) {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.switchRate2(rate);
	}

	/**
	 * @param protc 1：rtmp，2：flv
	 * @return
	 */
	public boolean switchProtc(int protc) {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		// Passing null makes applyProfile look up the current profile itself; it succeeds only if
		// that profile has a URL list for protc, and that list is rewound.
		return line == null ? false : line.applyProfile(protc, null);
	}

	public boolean switchLines(int sid) {
		Line line = lines.get(sid);
		if (line == null) {
			return false;
		}
		// Rewinding every URL list of the target line first means playback on it starts from each
		// list's first URL.
		line.rewind2();
		currentLine = sid;
		return true;
	}

	/**
	 * 轮流切换到下一条线路
	 * @return
	 */
	public boolean switchLines() {
		boolean switched = false;
		int len = lines.size();
		if (len == 0) {
			return false;
		}
		// indexOfKey gives -1 for an unknown currentLine, which selects the first line; with sids
		// {3,5,8} the current 5 moves to 8 and 8 wraps to 3, and a single line reselects itself.
		int index = lines.indexOfKey(currentLine);
		for (int i = 0; i < len; i++) {
			if (i > index) {
				currentLine = lines.keyAt(i);
				switched = true;
				break;
			} else if (i == len - 1) {
				currentLine = lines.keyAt(0);
				switched = true;
				break;
			}
		}
		if (switched) {
			lines.get(currentLine).rewind2();
		}
		return switched;
	}

	public int getAvailableUrlSize(int lineIndex, int outLayout, int outRate, int protocolId) {
		Line line = lines.get(lineIndex);
		if (line == null) {
			return 0;
		}
		// The codec is always the line's current one, so only layout, rate and protocol can be
		// chosen by the caller.
		StreamProfile profile = line.getProfile(line.currentCodec, outLayout, outRate);
		if (profile == null) {
			return 0;
		}
		UrlList urlList = profile.urlLists.get(protocolId);
		// The protocol id is the UrlList key: 1 for rtmp and 2 for flv, as filled in by
		// StreamProfile.parse.
		return urlList == null ? 0 : urlList.urls.length;
	}

	public String[] getAvailableUrls(int lineIndex, int outLayout, int outRate, int protocolId) {
		Line line = lines.get(lineIndex);
		if (line == null) {
			return null;
		}
		StreamProfile profile = line.getProfile(line.currentCodec, outLayout, outRate);
		if (profile == null) {
			return null;
		}
		UrlList urlList = profile.urlLists.get(protocolId);
		return urlList == null ? null : urlList.urls;
	}

	/**
	 * 获取下一个生效的URL地址
	 *
	 * @return
	 */
	public String nextStreamSrc() {
		if (currentLine == -1) {
			return null;
		}
		Line line = lines.get(currentLine);
		return line == null ? null : line.nextUrl();
	}

	/**
	 * 获取下一个生效的URL地址
	 *
	 * @return
	 */
	public String nextStreamSrc(int rate) {
		if (currentLine == -1) {
			return null;
		}
		Line line = lines.get(currentLine);
		if (line == null) {
			return null;
		}
		// A rate change goes through applyProfile, which rewinds the new profile's list, so the
		// URL returned is that list's first; if the switch fails the current profile is used.
		int currentRate = getCurrentRate();
		if (currentRate != rate) {
			switchRate(rate);
		}
		return line.nextUrl();
	}

	/**
	 * 获取当前生效的URL地址索引
	 *
	 * @return
	 */
	public int getCurrentUrlInd() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		// The index points at the URL the next nextStreamSrc call will return: after the first URL
		// of a fresh list has been handed out, this returns 1.
		return line == null ? -1 : line.getCurrentUrlIndex();
	}

	public void setCurrentUrlInd(int ind) {
		if (currentLine == -1) {
			return;
		}
		Line line = lines.get(currentLine);
		if (line != null) {
			// The index is stored without checks; a value equal to or beyond the URL count makes
			// the next nextStreamSrc return null.
			line.setUrlIndex(ind);
		}
	}

	public int getCurrentLine() {
		return currentLine;
	}

	public String currentSource() {
		if (currentLine == -1) {
			return null;
		}
		Line line = lines.get(currentLine);
		return line == null ? null : line.getCurrentUrl();
	}

	/**
	 * KG直播间免费流标记，1 为免费流
	 *
	 * @return
	 */
	public int getCurrentFreeTag() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		return line == null ? -1 : line.freeTag;
	}

	public int getCurrentSid() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		return line == null ? -1 : line.sid;
	}

	public int getCurrentCodec() {
		if (currentLine == -1) {
			return 0;
		}
		Line line = lines.get(currentLine);
		return line == null ? 0 : line.currentCodec;
	}

	public int getCurrentProtc() {
		if (currentLine == -1) {
			return -1;
		}

		Line line = lines.get(currentLine);
		if (line == null) {
			return -1;
		}
		StreamProfile streamProfile = line.getCurrentProfile();
		return streamProfile == null ? -1 : streamProfile.protocol;
	}

	public int getCurrentRate() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		return line == null ? -1 : line.currentRate;
	}

	public int getCurrentLayout() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		return line == null ? -1 : line.currentLayout;
	}

	public String getCurrentStreamName() {
		if (currentLine == -1) {
			return null;
		}
		Line line = lines.get(currentLine);
		return line == null ? null : line.getStreamName();
	}

	public int getCurrentQuality() {
		return getCurrentRate();
	}

	public long getAge() {
		return age;
	}

	public void setAge(long age) {
		this.age = age;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	/**
	 * 直播流是否过期，需要重新获取
	 *
	 * @return
	 */
	public boolean isExpire() {
		return System.currentTimeMillis() >= expire;
	}

	public boolean isOffline() {
		// Only status 0 counts as offline; any other value, including an absent "status" that
		// optInt turns into 0, follows that rule.
		return status == 0;
	}

	public int getStatus() {
		return status;
	}

	public int getRoomid() {
		return roomId;
	}

	public void setRoomId(int id) {
		this.roomId = id;
	}

	public boolean isLiveFromMobile() {
		// 2 - 手机直播
		return clienttype == 2;
	}

	public boolean supportVerticalStream() {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.getLayouts().indexOf(STREAM_VERTICAL) > -1;
	}

	public boolean supportHorizontalStream() {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.getLayouts().indexOf(STREAM_HORIZONTAL) > -1;
	}

	public boolean supportOrientation(int orientation) {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		return line == null ? false : line.getLayouts().indexOf(orientation) > -1;
	}

	public int getFreeTag() {
		if (currentLine == -1) {
			return -1;
		}
		Line line = lines.get(currentLine);
		return line == null ? -1 : line.freeTag;
	}

	public void setFreeTag(int freetag) {
		if (currentLine == -1) {
			return;
		}
		Line line = lines.get(currentLine);
		if (line != null) {
			line.freeTag = freetag;
		}
	}

	/**
	 * 是否能使用代理 根据有没有http地址决定
	 *
	 * @param orientation
	 * @return
	 */
	public boolean canUseProxy(int orientation) {
		if (currentLine == -1) {
			return false;
		}
		Line line = lines.get(currentLine);
		if (line != null) {
			if (line.currentLayout != -1) {
				// Looks up the profile for the current codec and layout with the argument in the
				// rate slot, and reports whether it has at least one URL under protocol 2, the flv
				// list.
				StreamProfile streamProfile = line.getProfile(line.currentCodec, line.currentLayout, orientation);
				if (streamProfile != null) {
					UrlList urlList = streamProfile.urlLists.get(2);
					if (urlList != null) {
						return urlList.urls.length > 0;
					}
				}
			}
		}
		return false;
	}

	public void removeOrientation(int orientation) {
		if (currentLine == -1) {
			return;
		}
		Line line = lines.get(currentLine);
		if (line != null) {
			// Removes only the current codec's profiles for that layout, along with the layout and
			// its rate list; current layout, rate and codec are left unchanged.
			line.removeLayout(orientation);
		}
	}

	public int getOrientationSize() {
		List<Integer> layouts = getAvailableLayout();
		return layouts == null ? 0 : layouts.size();
	}

	public int getOrientation() {
		return getCurrentLayout();
	}

	public int getBlockDur() {
		return blockDur;
	}

	public int getPushStreamId() {
		return pushStreamId;
	}

	public int getSid() {
		return getCurrentLine();
	}

	public int defaultQuality() {
		if (currentLine == -1) {
			// 2 is the fallback when no line is selected; otherwise the line's defaultRate, which
			// Line.parse may have replaced with a layout's first rate.
			return 2;
		}
		Line line = lines.get(currentLine);
		return line == null ? 2 : line.defaultRate;
	}

	public int getLayout() {
		return getCurrentLayout();
	}

	public int getHevcType() {
		return getCurrentCodec();
	}

	/**
	 * 切换方向失败时，把原方向下的流移到目标方向后再切换
	 * @param currLayout
	 */
	public void handleErrorOrientation(int currLayout) {
		// When the requested layout has no profile at the current codec and rate, the current
		// layout's profiles are re-keyed under the requested layout and the switch is tried again.
		int oldLayout = getCurrentLayout();
		if (currLayout != oldLayout) {
			boolean success = switchLayout(currLayout);
			if (!success) {
				Line line = lines.get(currentLine);
				if (line != null) {
					// moveLayout does nothing when the target layout already has a rate list, in
					// which case the second switchLayout fails the same way as the first.
					line.moveLayout(currLayout, oldLayout);
				}
				switchLayout(currLayout);
			}
		}
	}

	public boolean isEmpty() {
		return !(supportHorizontalStream() || supportVerticalStream());
	}

	public boolean switchOrientation(int layout) {
		return switchLayout(layout);
	}

	public String getStream() {
		return "NONE";
	}

	public void rewind() {
		if (currentLine == -1) {
			return;
		}
		Line line = lines.get(currentLine);
		if (line != null) {
			line.rewind2();
		}
	}

	@Override
	public String toString() {
		return "StreamInfo{"
				+ "status=" + status
				+ ", sid=" + getCurrentLine()
				+ ", age=" + age
				+ ", expire=" + expire
				+ ", index=" + getCurrentUrlInd()
				+ ", roomId=" + roomId
				+ '}';
	}

	private static class Line {

		public static final int NORMAL_CODEC = 1;
		public static final int COMPACT_CODEC = 2;
		public static final int OC_LEGACY_CODEC = NORMAL_CODEC;
		/**
		 * Lines are pooled like StreamInfo; Line.parse is the only place that acquires one.
		 */
		private static ObjectPool<Line> linePool = new ObjectPool<Line>(
				new ObjectPool.Factory() {
					@Override
					public Line create() {
						return new Line();
					}
				}, MAX_POOL_SIZE_LINEINFO);
		private int freeTag;
		private int sid;

		// 线路级别的默认值
		private int defaultCodec;
		private int defaultProtocol;
		private int defaultRate;

		/**
		 * -1 means not selected; currentLayout stays -1 when no profile matched during parsing,
		 * which makes every URL lookup on this line return null or -1.
		 */
		private int currentCodec = -1;
		private int currentProtocol = -1;
		private int currentRate = -1;
		private int currentLayout = -1;

		/**
		 * Rate lists are sorted ascending lazily on first access through getRates, and the flag is
		 * reset by clear for the next pooled use.
		 */
		private boolean ratesSorted = false;
		// 以 codec、layout、rate 组合为键
		private SparseArray<StreamProfile> profiles = new SparseArray<>();
		private List<Integer> layouts = new ArrayList<>();
		private SparseArray<List<Integer>> ratesByLayout = new SparseArray<>();

		private Line() {
			super();
		}

		/**
		 * Emptying layouts and ratesByLayout matters for reuse, because parse relies on their
		 * contains checks starting from empty lists.
		 */
		private void clear() {
			for (int i = 0, N = profiles.size(); i < N; i++) {
				profiles.valueAt(i).clear();
			}
			profiles.clear();
			layouts.clear();
			ratesByLayout.clear();
			ratesSorted = false;
			currentCodec = -1;
			currentProtocol = -1;
			currentRate = -1;
			currentLayout = -1;
			linePool.release(this);
		}

		private List<Integer> getLayouts() {
			return this.layouts;
		}

		private List<Integer> getRates(int layout) {
			sortRates();
			return ratesByLayout.get(layout);
		}

		/**
		 * Sorts only lists for layouts present in layouts, which covers every key put into
		 * ratesByLayout by parse and moveLayout.
		 */
		private void sortRates() {
			if (!ratesSorted) {
				ratesSorted = true;
				for (int i = 0, N = layouts.size(); i < N; i++) {
					int key = layouts.get(i);
					Collections.sort(ratesByLayout.get(key));
				}
			}
		}

		private static Line parse(JSONObject jsonObj, int codecType) {
			Line line = null;

			if (jsonObj != null) {
				line = linePool.acquire();
				line.defaultCodec = jsonObj.optInt("defCodec");
				line.defaultProtocol = jsonObj.optInt("defProtc");
				line.defaultRate = jsonObj.optInt("defRate");

				line.freeTag = jsonObj.optInt("freeTag");
				line.sid = jsonObj.optInt("sid");
				// H.265 is kept only when both the caller and defCodec ask for 2; requested 2 with
				// defCodec 1 gives 1, and an absent defCodec (0) gives 0 until the fallback below.
				line.currentCodec = codecType == line.defaultCodec ? codecType : Math.min(codecType, line.defaultCodec);
				line.currentProtocol = line.defaultProtocol;
				line.currentRate = line.defaultRate;

				if (jsonObj.has("streamProfiles")) {
					// 解析streamProfiles
					boolean findDefaultCodec = false;
					JSONArray profilesArr = jsonObj.optJSONArray("streamProfiles");
					for (int i = 0, M = profilesArr.length(); i < M; i++) {
						JSONObject profileJson = profilesArr.optJSONObject(i);
						// Each profile adds its layout and rate once to the lookup lists, in JSON
						// order, before the rate lists are ever sorted.
						StreamProfile sp = StreamProfile.parse(profileJson, line.sid);
						if (sp != null) {
							if (!line.layouts.contains(sp.layout)) {
								line.layouts.add(sp.layout);
								line.ratesByLayout.put(sp.layout, new ArrayList<Integer>());
							}
							if (!line.ratesByLayout.get(sp.layout).contains(sp.rate)) {
								line.ratesByLayout.get(sp.layout).add(sp.rate);
							}
							// Packs codec, layout and rate into one key: codec 1, layout 2, rate 3
							// gives 65536 + 512 + 3 = 66051; keys stay distinct only while layout
							// and rate are each below 256.
							int hashKey = (sp.codec << 16) | (sp.layout << 8) | sp.rate;
							line.profiles.put(hashKey, sp);
							if (line.currentCodec == sp.codec) {
								findDefaultCodec = true;
							}
						}
					}
					// If no profile uses the chosen codec, codec 1 is used whether or not any
					// profile has it.
					if (!findDefaultCodec) {
						line.currentCodec = Line.NORMAL_CODEC;
					}
					//默认清晰度在某方向下不存在时，改用该方向的第一个清晰度
					for (int i = 0, C = line.layouts.size(); i < C; i++) {
						// Rates are still in JSON order here and the loop stops at the first
						// layout lacking the rate: defRate 3 with layout 1 rates [2,3] and layout
						// 2 rates [1,2] sets both defaultRate and currentRate to 1.
						List<Integer> rates = line.ratesByLayout.get((int) line.layouts.get(i));
						if (rates.indexOf(line.currentRate) == -1) {
							line.defaultRate = line.currentRate = rates.get(0);
							break;
						}
					}
					// switchLayout2 sets currentLayout only if a profile exists for the current
					// codec, that layout and the current rate, so the line can finish parsing with
					// no layout selected.
					if (line.layouts.size() == 1) {
						line.switchLayout2(line.layouts.get(0));
					} else if (line.layouts.indexOf(STREAM_HORIZONTAL) > -1) {
						line.switchLayout2(StreamInfo.STREAM_HORIZONTAL);
					} else if (line.layouts.indexOf(STREAM_HORIZONTAL) > -1) {
						line.switchLayout2(StreamInfo.STREAM_HORIZONTAL);
					} else if (line.layouts.indexOf(STREAM_VERTICAL) > -1) {
						line.switchLayout2(StreamInfo.STREAM_VERTICAL);
					}
				}
			}
			return line;
		}

		/**
		 * Moves only the current codec's profiles; each StreamProfile keeps its own layout field,
		 * and the shared rate list object is handed to the new layout key.
		 */
		private void moveLayout(int toLayout, int fromLayout) {
			List<Integer> fromRates = getRates(fromLayout);
			List<Integer> toRates = getRates(toLayout);
			if (toRates == null && fromRates != null) {
				for (int i = 0; i < fromRates.size(); i++) {
					StreamProfile streamProfile = getProfile(currentCodec, fromLayout, fromRates.get(i));
					if (streamProfile != null) {
						// The profile is stored under the target layout's key and the key with the
						// source layout is removed, so lookups by either layout then follow the
						// move.
						int newFromHashKey = (currentCodec << 16) | (toLayout << 8) | fromRates.get(i);
						profiles.put(newFromHashKey, streamProfile);
						int newToHashKey = (currentCodec << 16) | (fromLayout << 8) | fromRates.get(i);
						profiles.remove(newToHashKey);
					}
				}
				// The target layout is appended after the remaining layouts, so its position in
				// getLayouts differs from the source layout's old position.
				layouts.add(toLayout);
				layouts.remove(new Integer(fromLayout));
				ratesByLayout.remove(fromLayout);
				ratesByLayout.put(toLayout, fromRates);
			}
		}

		/**
		 * Each removed profile is cleared and returned to the profile pool; profiles of other
		 * codecs under the same layout stay in the map.
		 */
		private void removeLayout(int layout) {
			if (layouts.indexOf(layout) > -1) {
				List<Integer> rates = getRates(layout);
				for (int i = 0; i < rates.size(); i++) {
					removeProfile(currentCodec, layout, rates.get(i));
				}
				layouts.remove(new Integer(layout));
				ratesByLayout.remove(layout);
			}
		}

		private StreamProfile getCurrentProfile() {
			return currentLayout == -1 ? null : getProfile(currentCodec, currentLayout, currentRate);
		}

		private StreamProfile getProfile(int codec, int layout, int rate) {
			// Must use the same packing as parse and moveLayout, or lookups miss stored profiles.
			int hashKey = (codec << 16) | (layout << 8) | rate;
			return profiles.get(hashKey);
		}

		private void removeProfile(int codec, int layout, int rate) {
			int hashKey = (codec << 16) | (layout << 8) | rate;
			StreamProfile sp = profiles.get(hashKey);
			if (sp != null) {
				profiles.delete(hashKey);
				sp.clear();
			}
		}

		/**
		 * The codec changes only if the same layout and rate exist under it, and the current
		 * protocol is then reapplied, which rewinds that profile's list.
		 */
		private boolean switchCodec2(int codec) {
			boolean success = false;
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(codec, currentLayout, currentRate);
				if (sp != null) {
					currentCodec = codec;
					success = applyProfile(currentProtocol, sp);
				}
			}
			return success;
		}

		private boolean switchRate2(int rate) {
			boolean success = false;
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(currentCodec, currentLayout, rate);
				if (sp != null) {
					currentRate = rate;
					success = applyProfile(currentProtocol, sp);
				}
			}
			return success;
		}

		/**
		 * Unlike the codec and rate switches this needs no selected layout, which is how parse
		 * makes the first selection; currentLayout is set even if reapplying the protocol then
		 * fails.
		 */
		private boolean switchLayout2(int layout) {
			StreamProfile sp = getProfile(currentCodec, layout, currentRate);
			if (sp == null) {
				return false;
			} else {
				currentLayout = layout;
				return applyProfile(currentProtocol, sp);
			}
		}

		/**
		 * A null profile means the current one; success requires a URL list for the protocol, and
		 * only then is currentProtocol updated.
		 */
		private boolean applyProfile(int protocol, StreamProfile sp) {
			boolean success = false;
			if (currentLayout != -1) {
				if (sp == null) {
					sp = getProfile(currentCodec, currentLayout, currentRate);
				}
				if (sp != null) {
					success = sp.switchProtocol(protocol);
					if (success) {
						currentProtocol = protocol;
					}
				}
			}
			return success;
		}

		private String nextUrl() {
			String url = null;
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(currentCodec, currentLayout, currentRate);
				if (sp != null) {
					url = sp.nextUrl();
				}
			}
			return url;
		}

		/**
		 * 获取当前生效的URL地址索引
		 *
		 * @return
		 */
		private int getCurrentUrlIndex() {
			int ind = -1;
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(currentCodec, currentLayout, currentRate);
				if (sp != null) {
					ind = sp.getUrlIndex();
				}
			}
			return ind;
		}

		private void setUrlIndex(int ind) {
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(currentCodec, currentLayout, currentRate);
				if (sp != null) {
					sp.setUrlIndex(ind);
				}
			}
		}

		private String getCurrentUrl() {
			String url = null;
			if (currentLayout != -1) {
				StreamProfile sp = getProfile(currentCodec, currentLayout, currentRate);
				if (sp != null) {
					url = sp.getCurrentUrl();
				}
			}
			return url;
		}

		public String getStreamName() {
			String streamName = null;
			if (currentLayout == -1) {
			} else {
				StreamProfile streamProfile = getProfile(currentCodec, currentLayout, currentRate);
				if (streamProfile != null) {
					streamName = streamProfile.streamName;
				}
			}
			return streamName;
		}

		/**
		 * Rewinds every profile of the line, not only the current one, so any later switch on this
		 * line also starts from first URLs.
		 */
		private void rewind2() {
			for (int i = 0, N = profiles.size(); i < N; i++) {
				profiles.valueAt(i).rewind3();
			}
		}
	}

	private static class StreamProfile {

		private static ObjectPool<StreamProfile> profilePool =
				new ObjectPool<StreamProfile>(
						new ObjectPool.Factory() {
							@Override
							public StreamProfile create() {
								return new StreamProfile();
							}
						}, MAX_POOL_SIZE_PROFILE);
		private int layout;
		private int codec;
		private String streamName;
		private int rate;
		/**
		 * -1 until switchProtocol succeeds; a profile never reached through applyProfile returns
		 * null from nextUrl and getCurrentUrl.
		 */
		private int protocol = -1;

		private SparseArray<UrlList> urlLists = new SparseArray<>();

		private StreamProfile() {
			super();
		}

		/**
		 * Each URL list is returned to its pool before this profile is released;
		 * Line.removeProfile also relies on this.
		 */
		private void clear() {
			for (int i = 0, N = urlLists.size(); i < N; i++) {
				urlLists.valueAt(i).clear();
			}
			urlLists.clear();
			protocol = -1;
			profilePool.release(this);
		}

		/**
		 * The rtmp array is stored under protocol 1 and flv under 2; missing or empty arrays leave
		 * no entry for that protocol.
		 */
		private static StreamProfile parse(JSONObject jsonObj, int sid) {
			StreamProfile sp = null;
			if (jsonObj != null) {
				sp = profilePool.acquire();
				sp.layout = jsonObj.optInt("layout");
				sp.codec = jsonObj.optInt("codec");
				sp.streamName = jsonObj.optString("streamName");
				sp.rate = jsonObj.optInt("rate");
				if (jsonObj.has("rtmp")) {
					UrlList urlList = UrlList.parse(jsonObj.optJSONArray("rtmp"), sid);
					if (urlList != null) {
						sp.urlLists.put(1, urlList);
					}
				}
				if (jsonObj.has("flv")) {
					UrlList urlList = UrlList.parse(jsonObj.optJSONArray("flv"), sid);
					if (urlList != null) {
						sp.urlLists.put(2, urlList);
					}
				}

			}
			return sp;
		}

		/**
		 * Selecting a protocol always restarts its list at the first URL, even when the same
		 * protocol was already in use.
		 */
		private boolean switchProtocol(int protocol) {
			UrlList list = urlLists.get(protocol);
			if (list == null) {
				return false;
			} else {
				list.rewind4();
				this.protocol = protocol;
				return true;
			}
		}

		private String nextUrl() {
			return protocol == -1 ? null
					: urlLists.get(protocol) == null ? null : urlLists.get(protocol).nextUrl();
		}

		private String getCurrentUrl() {
			return protocol == -1 ? null
					: urlLists.get(protocol) == null ? null : urlLists.get(protocol).getCurrentUrl();
		}

		/**
		 * 获取当前生效的URL地址索引
		 *
		 * @return
		 */
		private int getUrlIndex() {
			UrlList list = getCurrentUrlList();
			return list == null ? -1 : list.index;
		}

		private UrlList getCurrentUrlList() {
			return protocol == -1 ? null : urlLists.get(protocol);
		}

		/**
		 * 设置当前URL地址索引
		 *
		 * @param ind
		 */
		private void setUrlIndex(int ind) {
			if (protocol != -1) {
				UrlList list = urlLists.get(protocol);
				if (list != null) {
					list.index = ind;
				}
			}
		}

		private void rewind3() {
			for (int i = 0, N = urlLists.size(); i < N; i++) {
				urlLists.valueAt(i).rewind4();
			}
		}
	}

	private static class UrlList {

		private static ObjectPool<UrlList> urlPool =
				new ObjectPool<UrlList>(
						new ObjectPool.Factory() {
							@Override
							public UrlList create() {
								return new UrlList();
							}
						}, 320);
		private String[] urls;
		/**
		 * Cursor to the next URL to return; -1 only on a cleared list, and parse sets it to 0.
		 */
		private int index = -1;
		private String currentUrl;
		private int flag = 0;

		private UrlList() {
			super();
		}

		private void clear() {
			flag = 0;
			index = -1;
			urls = null;
			currentUrl = null;
			urlPool.release(this);
		}

		/**
		 * Returns null for a null or empty array, so every UrlList that exists holds at least one
		 * URL.
		 */
		private static UrlList parse(JSONArray jsonArray, int sid) {
			UrlList urlList = null;
			if (jsonArray != null) {
				int len = jsonArray.length();
				if (len > 0) {
					urlList = urlPool.acquire();
					urlList.urls = new String[len];
					for (int i = 0; i < len; i++) {
						urlList.urls[i] = jsonArray.optString(i);
					}
					urlList.index = 0;
				}
			}
			return urlList;
		}

		/**
		 * Post-increments the cursor: for urls [a, b] successive calls return a, b, then null, and
		 * currentUrl becomes null once the list is used up, until rewind4 resets the cursor.
		 */
		private String nextUrl() {
			String nextUrl = null;
			if (index != -1) {
				currentUrl = null;
				if (index < urls.length) {
					currentUrl = nextUrl = urls[index++];
				}
			}
			return nextUrl;
		}

		private String getCurrentUrl() {
			return currentUrl;
		}

		/**
		 * Resets the cursor to the first URL; currentUrl keeps the last URL handed out until
		 * nextUrl runs again.
		 */
		private void rewind4() {
			if (urls.length > 0) {
				index = 0;
			}
		}
	}
}
