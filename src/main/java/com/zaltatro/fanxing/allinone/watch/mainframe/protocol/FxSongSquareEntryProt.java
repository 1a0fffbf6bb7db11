/*
 * Declares the HTTP client for the song-square entry request and the Parcelable model for its
 * headline data. The client only fixes its default config key and passes null to the superclass
 * constructor; sending the request is left to HttpRequestClient. FxHomeHeadline holds the headline
 * fields and takes its display position from feature config when built with the no-arg
 * constructor. It round-trips every field except mfxAnimationPath through a Parcel in a fixed
 * order.
 */
package com.zaltatro.fanxing.allinone.watch.mainframe.protocol;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;

public class FxSongSquareEntryProt extends HttpRequestClient {
    /**
     * Supplies SONG_SQUARE_ENTRY as the config key the base client uses by default for this
     * request.
     */
    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.SONG_SQUARE_ENTRY;
    }

    public static class FxHomeHeadline implements Parcelable, BaseEntity {
        /**
         * Required by the Parcelable contract; createFromParcel delegates to the Parcel
         * constructor, so that constructor and writeToParcel must agree on one layout.
         */
        public static final Creator<FxHomeHeadline> CREATOR = new Creator<FxHomeHeadline>() {
            @Override
            public FxHomeHeadline createFromParcel(Parcel in) {
                return new FxHomeHeadline(in);
            }

            @Override
            public FxHomeHeadline[] newArray(int size) {
                return new FxHomeHeadline[size];
            }
        };
        /**
         * String fields start as empty strings, so getters return "" rather than null for an
         * object built with the no-arg constructor; a setter given null, or a Parcel holding a
         * null string, can still put null here.
         */
        private String animationPath = "";
        private String imgPath = "";
        private String mfxAnimationPath = "";
        private int mPosition;
        private String nickName = "";
        private int rewardAmount;
        private String songName = "";
        private String starLogo = "";
        private int total;

        /**
         * Takes the list position from the oss_headlinePosition feature value. No setter touches
         * mPosition, so only this constructor and the Parcel constructor ever assign it.
         */
        public FxHomeHeadline() {
            this.mPosition = FeatureConfig.getInt(FxConfig.oss_headlinePosition);
        }

        /**
         * Reads in exactly the order writeToParcel writes: total, nickName, starLogo, imgPath,
         * rewardAmount, songName, mPosition, animationPath. Adding or reordering a field means
         * changing both methods together, or every later field is read from the wrong slot.
         */
        protected FxHomeHeadline(Parcel in) {
            this.total = in.readInt();
            this.nickName = in.readString();
            this.starLogo = in.readString();
            this.imgPath = in.readString();
            this.rewardAmount = in.readInt();
            this.songName = in.readString();
            this.mPosition = in.readInt();
            this.animationPath = in.readString();
        }

        public void setAnimationPath(String animationPath) {
            this.animationPath = animationPath;
        }

        public void setMfxAnimationPath(String mfxAnimationPath) {
            this.mfxAnimationPath = mfxAnimationPath;
        }

        public int getTotal() {
            return this.total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getNickName() {
            return this.nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getStarLogo() {
            return this.starLogo;
        }

        public void setStarLogo(String starLogo) {
            this.starLogo = starLogo;
        }

        public String getImgPath() {
            return this.imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getRewardAmount() {
            return this.rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getSongName() {
            return this.songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public int getPosition() {
            return this.mPosition;
        }

        /**
         * Prefers the mfx path whenever it is non-empty. Example: mfxAnimationPath "a" with
         * animationPath "b" gives "a"; mfxAnimationPath "" or null gives "b".
         */
        public String getAnimationPath() {
            return !TextUtils.isEmpty(this.mfxAnimationPath) ? this.mfxAnimationPath : this.animationPath;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * mfxAnimationPath is not written, so a copy rebuilt from a Parcel answers
         * getAnimationPath with animationPath alone.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeString(this.nickName);
            dest.writeString(this.starLogo);
            dest.writeString(this.imgPath);
            dest.writeInt(this.rewardAmount);
            dest.writeString(this.songName);
            dest.writeInt(this.mPosition);
            dest.writeString(this.animationPath);
        }

        /**
         * Debug text only; neither animation path is included.
         */
        public String toString() {
            return "FxHomeHeadline{total=" + this.total + ", nickName='" + this.nickName + '\'' + ", starLogo='" + this.starLogo + '\'' + ", imgPath='" + this.imgPath + '\'' + ", rewardAmount=" + this.rewardAmount + ", songName='" + this.songName + '\'' + ", mPosition=" + this.mPosition + '}';
        }

        /**
         * Puts the running count in front of a fixed caption; with total 3 the result starts with
         * "3" followed by the caption text.
         */
        public String getSubCoverTxt() {
            return this.total + "个悬赏点歌正在进行中";
        }
    }

    /**
     * Protected, so instances come only from subclasses or code in this package; null is handed
     * straight to the HttpRequestClient constructor.
     */
    protected FxSongSquareEntryProt() {
        super(null);
    }
}
