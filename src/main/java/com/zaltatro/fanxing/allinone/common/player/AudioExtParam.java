/*
 * Plain data holder, implementing BaseEntity, for one audio item. It holds a path, start and end
 * times, a play type, user, room and stream IDs, and song details.
 */
package com.zaltatro.fanxing.allinone.common.player;

/*
 * 音频参数类, 音频开始结束时间, 音频id, 音频name
 * 
 */
public class AudioExtParam implements com.zaltatro.fanxing.allinone.common.base.BaseEntity
{
    public String path = null;
    public long startMs = 0l;
    public long endMs = 0l;
    public int playType = 0;
    public long userID = 0;
    public int roomID = 0;
    public String streamID = null;
    public String songHash = null;
    public String songName = null;
    public long streamPtr = -1l;

    /**
     * Four play-type codes; being static but not final, they can be reassigned.
     */
    public static int MPT_Song = 1, MPT_Vip = 2, MPT_Accompany = 0, MPT_Atmosphere = 3;
}
