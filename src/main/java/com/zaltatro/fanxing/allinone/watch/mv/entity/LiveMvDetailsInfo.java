/*
 * Holds details of one mv entry. Its string getters return "" in place of null, and getPlayUrl
 * returns an empty list in place of null, so callers need no null checks. isLive turns the int
 * flag into a boolean. Only programId, fromType and the comment and like counts have setters, so
 * the other fields keep whatever values the entity was filled with.
 */
package com.zaltatro.fanxing.allinone.watch.mv.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveMvDetailsInfo implements BaseEntity {


	/**
	 * Public, so it can be read directly or through getShortRoomId.
	 */
	public long shortRoomId;

	public long getShortRoomId() {
		return shortRoomId;
	}


	private String title;
	private String actorName;
	private String actorImgUrl;
	private int    roomId;
	private List<String> playUrl;
	private int    isLive;
	private long   mvId;
	private int    programId;
	private String coverUrl;
	private String description;
	private String label;
	private String chash;
	private int    playCnt;
	private long   addTime;
	private long   fileSize;
	private int       commentCnt;
	private int       likeCnt;
	private int       fromType;
	private int       layout;
	private long      actorUserId;
	private long      actorKugouId;

	public String getTitle() {
		// Each string getter returns "" when its field is null.
		return title == null ? "" : title;
	}

	public String getActorName() {
		return actorName == null ? "" : actorName;
	}

	public String getActorImgUrl() {
		return actorImgUrl == null ? "" : actorImgUrl;
	}

	public int getRoomId() {
		return roomId;
	}

	public List<String> getPlayUrl() {
		// When playUrl is null, a new empty list is returned on every call, so adding to it never
		// changes the entity.
		return playUrl == null ? new ArrayList<String>() : playUrl;
	}

	public boolean isLive() {
		// Only 1 counts as live; 0, 2 or any other value gives false.
		return isLive == 1;
	}

	public long getMvId() {
		return mvId;
	}

	public String getCoverUrl() {
		return coverUrl == null ? "" : coverUrl;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}


	public int getPlayCnt() {
		return playCnt;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getActorUserId() {
		return actorUserId;
	}

	public long getActorKugouId() {
		return actorKugouId;
	}

	public int getCommentCnt() {
		return commentCnt;
	}

	public int getLikeCnt() {
		return likeCnt;
	}


	/**
	 * Setters for the counts let a caller update them in place, for example after a comment or
	 * like.
	 */
	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public void setLikeCnt(int likeCnt) {
		this.likeCnt = likeCnt;
	}


	public int getProgramId() {
		return programId;
	}

	public void setProgramId(int programId) {
		this.programId = programId;
	}

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
}
