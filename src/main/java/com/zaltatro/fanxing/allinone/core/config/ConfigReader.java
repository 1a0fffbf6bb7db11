package com.zaltatro.fanxing.allinone.core.config;

/**
 * 配置统一读取接口。
 */
public interface ConfigReader {
    
    /** 读取字符串配置 */
    String getString(String key, String defaultValue);
    
    /** 读取整型配置 */
    int getInt(String key, int defaultValue);
    
    /** 读取长整型配置 */
    long getLong(String key, long defaultValue);
    
    /** 读取浮点型配置 */
    double getDouble(String key, double defaultValue);
    
    /** 是否存在指定 key */
    boolean hasKey(String key);
    
    /** 获取默认字符串 */
    String getDefaultString();
    
    /** 获取默认整型 */
    int getDefaultInt();

    /** 把调用方的 key 映射成存储里的 key */
    String resolveKey(String key);
}
