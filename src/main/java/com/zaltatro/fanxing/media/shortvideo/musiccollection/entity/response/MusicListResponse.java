/*
 * Carries one song list result as code, the HTTP status of the request, and list, the songs parsed
 * from the server. Both are fixed at construction and list may be empty.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.entity.response;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;

import java.util.List;

/**
 * 音乐库歌曲列表：code 是请求的 HTTP 状态码，list 是服务端返回的歌曲
 */
public class MusicListResponse implements BaseEntity {
    private int code;
    private List<SvAudioEntity> list;

    public MusicListResponse(int code, List<SvAudioEntity> list) {
        this.code = code;
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public List<SvAudioEntity> getList() {
        return list;
    }
}
