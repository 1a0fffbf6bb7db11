package com.zaltatro.fanxing.shortvideo.event;

/**
 * 拍摄插件是否可用有变化（ShortVideoDownloader.checkEntryConfig 发出）
 */
public class RecordEntryConfigEvent {
}
