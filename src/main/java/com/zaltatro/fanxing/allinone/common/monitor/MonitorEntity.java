/*
 * Builds a monitoring record that pairs an event type and outcome with device, app and user
 * context, plus a hash-based signature. The no-arg constructor collects context from the app
 * facade, network utilities and user facade, and hashes the current uptime into md5. Every other
 * constructor chains down to it, then sets Type and state and recomputes kgsign over md5, Type,
 * OS, net, ver and state. Forms taking a delay store it as a decimal string, and forms taking an
 * error code fill it and the message only when state is 0.
 */
package com.zaltatro.fanxing.allinone.common.monitor;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import android.app.Application;
import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;


/**
 * Fields are public and also exposed through getters and setters; none of the setters recompute
 * kgsign, so it only reflects values present when a constructor last hashed them.
 */
public class MonitorEntity implements BaseEntity {
    public int Type; //监控类型
    public int state; //1成功，0失败
    public int ver; //版本号
    public int net = 0; //网络类型
    public int OS = 0; //系统类型
    public String Delay = "-1"; //耗时 ms
    public int ChannelID; //渠道号
    public String error; //错误信息
    public String fs; //错误码
    public String md5; //MD5值
    public String kgsign; //签名
    public String Imei; //设备号
    public String uid; //用户id

    /**
     * Chains through the error-code form, then overwrites Delay; delay is not part of the kgsign
     * input, so setting it last does not affect the signature. For example, a delay of 250 becomes
     * the string "250".
     */
    public MonitorEntity(int type, int state, long delay, Integer fsCode, String errorMsg) {
        this(type, state, fsCode, errorMsg);
        this.Delay = String.valueOf(delay);
    }

    public MonitorEntity(int type, int state, long delay) {
        this();
        this.Type = type;
        this.state = state;
        this.Delay = String.valueOf(delay);
        // Recomputed here because the no-arg constructor hashed Type and state while they were
        // still 0.
        this.kgsign = StringHashUtils.hash(md5 + Type + OS + net + ver + state);
    }

    public MonitorEntity(int type, int state, Integer fsCode, String errorMsg) {
        this(type, state);
        // A successful record (state 1) leaves fs and error null; for state 0, a null code or
        // message is replaced with a fixed placeholder string, and a code such as 12 becomes "12".
        if (state == 0) {
            this.fs = fsCode == null ? " -1" : String.valueOf(fsCode);
            this.error = errorMsg == null ? "-1" : errorMsg;
        }
    }

    /**
     * Type and state are assigned after this() returns, so kgsign is computed again with the
     * given values of Type and state.
     */
    public MonitorEntity(int type, int state) {
        this();
        this.Type = type;
        this.state = state;
        this.kgsign = StringHashUtils.hash(md5 + Type + OS + net + ver + state);
    }

    /**
     * Gathers channel, device id, network type code, user id and app version before any
     * type-specific data exists. OS is never set here, so it stays 0 unless setOS is called.
     */
    public MonitorEntity() {
        Application context = AppFacade.getApplication();
        this.ChannelID = AppFacade.getChannelId();
        this.Imei = AppFacade.getImei();
        int netType = NetworkUtils.getNetworkTypeCode(context);
        net = netType;
        uid = String.valueOf(GlobalUserFacade.getUserId());
        this.ver = AppFacade.getVersionCode();
        // md5 comes from the uptime in milliseconds, so records created at different moments get
        // different md5 values, and that value leads the kgsign input.
        this.md5 = StringHashUtils.hash(SystemClock.uptimeMillis() + "");
        // 签名在 Type/state 赋值之前计算
        this.kgsign = StringHashUtils.hash(md5 + Type + OS + net + ver + state);
    }

    public int getType() {
        return Type;
    }

    /**
     * Changing Type afterwards leaves kgsign unchanged; call setKgsign yourself if the signature
     * must match the new value.
     */
    public void setType(int type) {
        Type = type;
    }

    public int getState() {
        return state;
    }

    /**
     * Like setType, this leaves kgsign as computed at construction.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public int getOS() {
        return OS;
    }

    public void setOS(int OS) {
        this.OS = OS;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getKgsign() {
        return kgsign;
    }

    public void setKgsign(String kgsign) {
        this.kgsign = kgsign;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getDelay() {
        return Delay;
    }

    public void setDelay(String delay) {
        Delay = delay;
    }

    public int getChannelID() {
        return ChannelID;
    }

    public void setChannelID(int channelID) {
        ChannelID = channelID;
    }
}
