/*
 * Holds one room's singing or instrument-playing state as a mutable bean whose public fields can
 * be read and written directly or through matching getter and setter pairs, with no validation or
 * derived values.
 */
package com.zaltatro.fanxing.allinone.watch.category.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 歌曲\乐器信息
 */
public class ISong implements BaseEntity {
	/**
	 * Room identifier, stored as given, with no range check.
	 */
	public int roomId;
	/** 是否正在唱歌（实际值为1） */
	public int isSing;
	/** 是否正在独奏（实际值为1） */
	public int isInstrument;
	/** 是否正在合奏（实际值为1） */
	public int isBand;
	/** 独奏的乐器url,但是只有合奏和独奏才需要这个值 */
	public String instrumentUrl;
	/** 乐器名 */
	public String instrumentName;

	/**
	 * Song title. It stays null until set.
	 */
	public String songName;
	/**
	 * Album artwork address, kept as a plain string and not checked as a URL.
	 */
	public String albumIconUrl;

	/**
	 * Each accessor only returns or overwrites its public field, so setting a field directly has
	 * the same effect as calling its setter.
	 */
	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getAlbumIconUrl() {
		return albumIconUrl;
	}

	public void setAlbumIconUrl(String albumIconUrl) {
		this.albumIconUrl = albumIconUrl;
	}

	public int getIsSing() {
		return isSing;
	}

	public void setIsSing(int isSing) {
		this.isSing = isSing;
	}

	public int getIsInstrument() {
		return isInstrument;
	}

	public void setIsInstrument(int isInstrument) {
		this.isInstrument = isInstrument;
	}

	public int getIsBand() {
		return isBand;
	}

	public void setIsBand(int isBand) {
		this.isBand = isBand;
	}

	public String getInstrumentUrl() {
		return instrumentUrl;
	}

	public void setInstrumentUrl(String instrumentUrl) {
		this.instrumentUrl = instrumentUrl;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}
	
}
