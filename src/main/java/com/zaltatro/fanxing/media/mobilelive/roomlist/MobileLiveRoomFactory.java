/*
 * Builds room list models for the live viewer, either a one-room list from explicit ids or a list
 * of items mapped from RoomInfo records.
 */
package com.zaltatro.fanxing.media.mobilelive.roomlist;

import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveRoomFactory {

	/**
	 * Only kugou id, room id, image and type are set on the item; hasNextPage false marks the
	 * one-item list as complete.
	 */
	public static MobileLiveRoomListEntity createSingleRoomEntity(long kugouid, long roomId, String imagePath, LiveRoomType type, boolean isFromKuGou){
		MobileLiveRoomListEntity roomListEntity = new MobileLiveRoomListEntity();
		
		ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<MobileLiveRoomListItemEntity>();
		
		MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
		item.setKugouId(kugouid);
		item.setRoomId(roomId);
		item.setImgPath(imagePath);
		item.setLiveRoomType(type);
		
		list.add(item);
		
		roomListEntity.setLiveRoomLists(list);
		roomListEntity.setHasNextPage(false);
		return roomListEntity;
		
	}
	
	/**
	 * Returns an empty list, never null, for null input; item order follows roomInfos.
	 */
	public static ArrayList<MobileLiveRoomListItemEntity> toRoomListItems(List<RoomInfo> roomInfos){
	    ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<MobileLiveRoomListItemEntity>();
		if (roomInfos == null)
			return list;
		
		for (RoomInfo info : roomInfos) {
	        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
	        item.setRoomId(info.getRoomId());
	        item.setKugouId(info.getKugouId());
	        item.setMyFocus(info.isMyFocus);
	        item.setNickName(info.getNickName());
	        // Only the value 1 counts as true; any other value is false.
	        item.setAudienceBuying(info.isAudienceBuying == 1);

	        // PC is checked first; when neither check passes, the room type is left unset.
	        if(info.isLivingPc()){
	            item.setLiveRoomType(LiveRoomType.PC);
            }else if(info.isLivingMobile()){
	            item.setLiveRoomType(LiveRoomType.MOBILE);
            }

	        // The photo path wins when non-empty; otherwise falls back to the image path.
	        if (!TextUtils.isEmpty(info.getPhotoPath()))
	            item.setImgPath(info.getPhotoPath());
	        else
	            item.setImgPath(info.getImgPath());
	        list.add(item);
        }
	    return list;
	}
}
