/*
 * Wraps the per-user extension data of live-room socket messages as a JSONObject and reads single
 * values from it with defaults. parse(String) URL-decodes the text as UTF-8 and parses it as JSON.
 * parse(f) decodes binary data with MobileExtProtos.Ext and copies its fields into a JSONObject
 * under short keys, so both paths feed the same getters. Both parse methods return null instead of
 * throwing when the input is empty or malformed, and the getters return 0 or an empty string when
 * the object or a key is absent.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import android.text.TextUtils;

import com.google.a.f;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.socket.entity.pb.MobileExtProtos;
import com.zaltatro.fanxing.pro.util.JsonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileExt implements BaseEntity {
    /**
     * May be null when the public constructor is given null; each getter checks for that first.
     */
    private JSONObject jsonObject;

    public MobileExt(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Reads isAdmin from the nested stli object; a missing wrapped object, stli object or key all
     * give 0.
     */
    public int isAdmin() {
        if (this.jsonObject != null) {
            JSONObject jsonObject = this.jsonObject.optJSONObject("stli");
            if (jsonObject != null) {
                return jsonObject.optInt("isAdmin", 0);
            }
        }
        return 0;
    }

    /**
     * The rich level is the st value inside stli, with the same 0 fallbacks as isAdmin.
     */
    public int getRichLevel() {
        if (this.jsonObject != null) {
            JSONObject jsonObject = this.jsonObject.optJSONObject("stli");
            if (jsonObject != null) {
                return jsonObject.optInt("st", 0);
            }
        }
        return 0;
    }

    /**
     * parse(f) never writes userLogo, nickName, ckid or ckimg, so for an instance built from
     * binary data these string getters return an empty string.
     */
    public String getUserLogo() {
        if (this.jsonObject != null) {
            return this.jsonObject.optString("userLogo", "");
        }
        return "";
    }

    public String getNickName() {
        if (this.jsonObject != null) {
            return this.jsonObject.optString("nickName", "");
        }
        return "";
    }

    /**
     * Reads through JsonHelper.optLong with a default of 0; parse(f) stores a top-level kugouId,
     * so either parse path can fill this.
     */
    public long getKugouId() {
        if (this.jsonObject != null) {
            return JsonHelper.optLong(this.jsonObject, "kugouId", 0L);
        }
        return 0;
    }

    /**
     * optString without a default gives an empty string for a missing key, the same as the
     * fallback below.
     */
    public String getCKId() {
        if (this.jsonObject != null) {
            return this.jsonObject.optString("ckid");
        }
        return "";
    }

    public String getCKImg() {
        if (this.jsonObject != null) {
            return this.jsonObject.optString("ckimg");
        }
        return "";
    }

    /**
     * Returns null for null or empty text, for text that decodes to nothing, and for a decoding or
     * JSON error; errors are only printed.
     */
    public static MobileExt parse(String ext) {
        if (!TextUtils.isEmpty(ext)) {
            try {
                // Decoding first turns escapes such as %7B and + back into { and a space, before
                // the JSON parser sees the text.
                ext = URLDecoder.decode(ext, "UTF8");
                if (!TextUtils.isEmpty(ext)) {
                    return new MobileExt(new JSONObject(ext));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when ext is null or ext.b() is 0, before any decoding is tried.
     */
    public static MobileExt parse(f ext) {
        if (ext == null || ext.b() == 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The whole conversion sits in one try block. Any Throwable, whether a protobuf parse
            // failure or a JSONException from put, returns null, so a half-filled object is never
            // returned.
            MobileExtProtos.Ext alExt = MobileExtProtos.Ext.parseFrom(ext);
            if (alExt == null) {
                return null;
            }
            // Scalar fields are copied every time, taking the message's default value when they
            // are unset; nested messages are copied only when their has-method reports them
            // present.
            jsonObject.put("ui", alExt.getUi());
            jsonObject.put("isSpRoom", alExt.getIsSpRoom());
            if (alExt.hasStli()) {
                // The st, sl and isAdmin keys written here are the ones isAdmin() and
                // getRichLevel() read back.
                MobileExtProtos.StLevelInfo stli = alExt.getStli();
                if (stli != null) {
                    JSONObject object = new JSONObject();
                    object.put("st", stli.getSt());
                    object.put("sl", stli.getSl());
                    object.put("isAdmin", stli.getIsAdmin());
                    jsonObject.put("stli", object);
                }
            }
            // Each optional block follows the same pattern: check presence, fetch the message,
            // guard against null, then store a small object under its own key, here vipData
            // holding v, c and vl.
            if (alExt.hasVipData()) {
                MobileExtProtos.VipData vipExt = alExt.getVipData();
                if (vipExt != null) {
                    JSONObject object = new JSONObject();
                    object.put("v", vipExt.getV());
                    object.put("c", vipExt.getC());
                    object.put("vl", vipExt.getVl());
                    jsonObject.put("vipData", object);
                }
            }
            if (alExt.hasUsingMount()) {
                MobileExtProtos.UsingMount acExt = alExt.getUsingMount();
                if (acExt != null) {
                    JSONObject object = new JSONObject();
                    object.put("id", acExt.getId());
                    object.put("n", acExt.getN());
                    object.put("swf", acExt.getSwf());
                    object.put("bi", acExt.getBi());
                    object.put("si", acExt.getSi());
                    object.put("p", acExt.getP());
                    object.put("s", acExt.getS());
                    object.put("v", acExt.getV());
                    object.put("g", acExt.getG());
                    jsonObject.put("usingMount", object);
                }
            }
            if (alExt.hasUsingMedal()) {
                MobileExtProtos.UsingMedal plugin = alExt.getUsingMedal();
                if (plugin != null) {
                    JSONObject object = new JSONObject();
                    object.put("medalList", plugin.getMedalList());
                    jsonObject.put("usingMedal", object);
                }
            }
            if (alExt.hasHonorMedal()) {
                MobileExtProtos.HonorMedal plugin2 = alExt.getHonorMedal();
                if (plugin2 != null) {
                    JSONObject object = new JSONObject();
                    object.put("honorList", plugin2.getHonorList());
                    jsonObject.put("honorMedal", object);
                }
            }
            if (alExt.hasUserGuard()) {
                MobileExtProtos.UserGuard student = alExt.getUserGuard();
                if (student != null) {
                    JSONObject object = new JSONObject();
                    object.put("g", student.getG());
                    object.put("i", student.getI());
                    jsonObject.put("userGuard", object);
                }
            }
            if (alExt.hasLittleGuard()) {
                MobileExtProtos.LittleGuard plugin3 = alExt.getLittleGuard();
                if (plugin3 != null) {
                    JSONObject object = new JSONObject();
                    object.put("l", plugin3.getL());
                    object.put("g", plugin3.getG());
                    jsonObject.put("littleGuard", object);
                }
            }
            if (alExt.hasDefaultPlate()) {
                MobileExtProtos.DefaultPlate plate = alExt.getDefaultPlate();
                if (plate != null) {
                    JSONObject object = new JSONObject();
                    object.put("kid", plate.getKid());
                    object.put("plateName", plate.getPlateName());
                    object.put("type", plate.getType());
                    object.put("l", plate.getL());
                    object.put("i", plate.getI());
                    jsonObject.put("defaultPlate", object);
                }
            }
            jsonObject.put("plateName", alExt.getPlateName());
            jsonObject.put("starCard", alExt.getStarCard());
            jsonObject.put("external", alExt.getExternal());
            jsonObject.put("exMemo", alExt.getExMemo());
            jsonObject.put("p", alExt.getP());
            jsonObject.put("worship", alExt.getWorship());
            if (alExt.hasBubble()) {
                MobileExtProtos.Bubble bubble = alExt.getBubble();
                if (bubble != null) {
                    JSONObject object = new JSONObject();
                    object.put("id", bubble.getId());
                    object.put("bg", bubble.getBg());
                    jsonObject.put("bubble", object);
                }
            }
            jsonObject.put("z", alExt.getZ());
            jsonObject.put("isGoldFans", alExt.getIsGoldFans());
            jsonObject.put("token", alExt.getToken());
            jsonObject.put("kugouId", alExt.getKugouId());
            if (alExt.hasStarFollower()) {
                MobileExtProtos.StarFollower star = alExt.getStarFollower();
                if (star != null) {
                    JSONObject object = new JSONObject();
                    object.put("l", star.getL());
                    jsonObject.put("starFollower", object);
                }
            }
            // Keys such as v_tme, v_kg and v_l keep underscores, unlike the getters they come
            // from; readers of this JSON must use these exact names.
            jsonObject.put("v_tme", alExt.getVTme());
            jsonObject.put("v_kg", alExt.getVKg());
            jsonObject.put("ar", alExt.getAr());
            jsonObject.put("isAndroid", alExt.getIsAndroid());
            jsonObject.put("clientPlat", alExt.getClientPlat());
            jsonObject.put("blackCard", alExt.getBlackCard());
            jsonObject.put("v_l", alExt.getVL());
            if (alExt.hasCeremony()) {
                MobileExtProtos.Ceremony plugin4 = alExt.getCeremony();
                if (plugin4 != null) {
                    JSONObject object = new JSONObject();
                    object.put("pl", plugin4.getPl());
                    jsonObject.put("ceremony", object);
                }
            }
            if (alExt.hasBossGroup()) {
                MobileExtProtos.BossGroup group = alExt.getBossGroup();
                if (group != null) {
                    JSONObject object = new JSONObject();
                    object.put("gid", group.getGid());
                    object.put("gn", group.getGn());
                    object.put("gr", group.getGr());
                    jsonObject.put("bossGroup", object);
                }
            }
            jsonObject.put("referer", alExt.getReferer());
            jsonObject.put("isNew", alExt.getIsNew());
            jsonObject.put("intimacy", alExt.getIntimacy());
        } catch (Throwable e) {
            return null;
        }
        // The object is wrapped only after every field has been copied without error.
        return new MobileExt(jsonObject);
    }

    /**
     * Returns the JSON text of the wrapped object; for an instance built from binary data this
     * includes every copied key, including nested ones such as stli.
     */
    public String toString() {
        return this.jsonObject.toString();
    }
}
