/*
 * Carries app and device details that FALogger fills in through setters and hands to
 * native_setAppInfo during native setup. group and project start with fixed values and have no
 * setters. cacheNumofDay defaults to 2 until FALogger overrides it with its configured value.
 * toString shows group, project, platform, channel, version and cacheNumofDay, and leaves out
 * sysVersion, uuid and device.
 */
package com.zaltatro.fanxing.allinone.library.falogger;

public class FALogAppInfoItem {
    private String group = "fxmobile";
    private String project = "falogger";
    private String platform;
    private String version;
    private String sysVersion;
    private String uuid;
    private String channel;
    private String device;
    private int cacheNumofDay = 2;

    public FALogAppInfoItem() {
    }

    /**
     * This constructor leaves device unset; FALogger uses the empty constructor and setters
     * instead.
     */
    public FALogAppInfoItem(String platform, String version, String sysVersion, String uuid, String channel) {
        this.platform = platform;
        this.version = version;
        this.sysVersion = sysVersion;
        this.uuid = uuid;
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setCacheNumofDay(int cacheNumofDay) {
        this.cacheNumofDay = cacheNumofDay;
    }

    @Override
    public String toString() {
        return "FALogAppInfoItem{" +
                "group='" + group + '\'' +
                ", project='" + project + '\'' +
                ", platform='" + platform + '\'' +
                ", channel=" + channel +
                "', version=" + version +
                "', cacheNumofDay=" + cacheNumofDay +
                '}';
    }
}
