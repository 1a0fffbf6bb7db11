package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.io.Serializable;

/**
 * Parsed entry state passed to the room activities. It is Serializable, but roomListEntity is
 * transient, so it is lost whenever the argument is serialized.
 */
public class EnterArgument implements Serializable {

	/**
	 * enter type
	 */
	private EnterType enterType = EnterType.DEFAULT;
	/**
	 * flag
	 */
	private int flag = -1;

	/**
	 * source
	 */
	private Source source = Source.OTHER;
	/**
	 * liveRoomType
	 */
	private LiveRoomType liveRoomType;

	/**
	 * is switch to next
	 */
	private boolean switchToNext;

	/**
	 * is forbit Anim
	 */
	private boolean forbidAnim;

	/**
	 * is switch event
	 */
	private boolean switchEvent;

	/**
	 * is hide layout
	 */
	private boolean hideLayout;

	/**
	 * 0 means no timestamp was passed in the bundle.
	 */
	private long callTimeStamp;

	private boolean oat;

	/**
	 * 是否是冷启动
	 */
	private boolean coldBoot;

	/**
	 * 0 means no location was passed in the bundle.
	 */
	private int listLocation;

	/**
	 * 图片路径
	 */
	private String imgPath;

	/**
	 * kugou id
	 */
	private long kugouId;

	/**
	 * 房间列表实体
	 */
	private transient ILiveRoomListEntity roomListEntity;

	/**
	 * 房间号
	 */
	private long roomId;

	private String songName;

	/**
	 * 获取enterType
	 *
	 * @return enterType
	 */
	public EnterType getEnterType() {
		return enterType;
	}

	/**
	 * 设置enterType
	 *
	 * @param enterType enter Type
	 */
	public void setEnterType(EnterType enterType) {
		this.enterType = enterType;
	}

	/**
	 * 设置flag
	 *
	 * @param flag flag
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * 获取图片路径
	 *
	 * @return image path
	 */
	public String getImgPath() {
		return imgPath;
	}

	/**
	 * 设置图片路径
	 *
	 * @param imgPath image path
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	/**
	 * 获取用户id
	 *
	 * @return kugou id
	 */
	public long getKugouId() {
		return kugouId;
	}

	/**
	 * 设置用户id
	 *
	 * @param kugouId kugou id
	 */
	public void setKugouId(long kugouId) {
		this.kugouId = kugouId;
	}

	/**
	 * 获取房间列表实体
	 *
	 * @return room entity
	 */
	public ILiveRoomListEntity getRoomListEntity() {
		return roomListEntity;
	}

	/**
	 * 设置房间列表实体
	 *
	 * @param roomListEntity room list entity
	 */
	public void setRoomListEntity(ILiveRoomListEntity roomListEntity) {
		this.roomListEntity = roomListEntity;
	}

	/**
	 * 获取房间号
	 *
	 * @return room id
	 */
	public long getRoomId() {
		return roomId;
	}

	/**
	 * 设置房间号
	 *
	 * @param roomId room id
	 */
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	/**
	 * 获取songName
	 *
	 * @return song name
	 */
	public String getSongName() {
		return songName;
	}

	/**
	 * 设置songName
	 *
	 * @param songName song name
	 */
	public void setSongName(String songName) {
		this.songName = songName;
	}

	/**
	 * get source
	 * @return source
	 */
	public Source getSource() {
		return source;
	}

	/**
	 * set source
	 * @param source source
	 */
	public void setSource(Source source) {
		this.source = source;
	}

	/**
	 * set switch to next
	 *
	 * @param switchToNext is switch to next
	 */
	public void setSwitchToNext(boolean switchToNext) {
		this.switchToNext = switchToNext;
	}

	/**
	 * set forbid anim
	 *
	 * @param forbidAnim is forbid anim
	 */
	public void setForbidAnim(boolean forbidAnim) {
		this.forbidAnim = forbidAnim;
	}

	/**
	 * set switch event
	 *
	 * @param switchEvent is switch event
	 */
	public void setSwitchEvent(boolean switchEvent) {
		this.switchEvent = switchEvent;
	}

	/**
	 * set hide layout
	 *
	 * @param hideLayout is hide layout
	 */
	public void setHideLayout(boolean hideLayout) {
		this.hideLayout = hideLayout;
	}

	/**
	 * is forbid anim
	 *
	 * @return is forbid anim
	 */
	public boolean isForbidAnim() {
		return forbidAnim;
	}

	/**
	 * is hide layout
	 *
	 * @return is hide layout
	 */
	public boolean isHideLayout() {
		return hideLayout;
	}

	/**
	 * is switch event
	 *
	 * @return is switch event
	 */
	public boolean isSwitchEvent() {
		return switchEvent;
	}

	/**
	 * is switch to next
	 *
	 * @return is switch to next
	 */
	public boolean isSwitchToNext() {
		return switchToNext;
	}

	/**
	 * get live room type
	 *
	 * @return live room type
	 */
	public LiveRoomType getLiveRoomType() {
		return liveRoomType;
	}

	/**
	 * set live room type
	 *
	 * @param liveRoomType live room type
	 */
	public void setLiveRoomType(LiveRoomType liveRoomType) {
		this.liveRoomType = liveRoomType;
	}

	/**
	 * get call time stamp
	 * @return time stamp
	 */
	public long getCallTimeStamp() {
		return callTimeStamp;
	}

	/**
	 * set call time stamp
	 * @param callTimeStamp call time stamp
	 */
	public void setCallTimeStamp(long callTimeStamp) {
		this.callTimeStamp = callTimeStamp;
	}

	/**
	 * is oat
	 *
	 * @return oat
	 */
	public boolean isOat() {
		return oat;
	}

	/**
	 * set oat
	 *
	 * @param oat oat
	 */
	public void setOat(boolean oat) {
		this.oat = oat;
	}

	/**
	 * is cold boot
	 *
	 * @return is cold boot
	 */
	public boolean isColdBoot() {
		return coldBoot;
	}

	/**
	 * set cold boot
	 *
	 * @param coldBoot cold boot
	 */
	public void setColdBoot(boolean coldBoot) {
		this.coldBoot = coldBoot;
	}

	/**
	 * get list location
	 *
	 * @return list location
	 */
	public int getListLocation() {
		return listLocation;
	}

	/**
	 * set list location
	 *
	 * @param listLocation list location
	 */
	public void setListLocation(int listLocation) {
		this.listLocation = listLocation;
	}
}
