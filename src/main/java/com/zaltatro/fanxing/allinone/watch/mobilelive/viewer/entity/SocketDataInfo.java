/*
 * Holds a parsed response made of a list of ip/port endpoints, a token, a user id and a room-limit
 * status, with a nested RoomLimitInfo record. RoomLimitInfo turns its comma-separated limitTypes
 * string into a cached array sorted in descending order. getLimitType, isConcertType and
 * getJumpType build on one another to pick a numeric jump type. generateDefaultInstance builds a
 * fallback that holds one endpoint from ServerConfig.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SocketDataInfo implements BaseEntity {
    public RoomLimitInfo roomLimitInfo;
    public int roomLimitStatus;
    private List<SocketInfo> socketInfo;
    private String token;
    private String userId;

    public static class RoomLimitInfo implements BaseEntity {
        public long concertEndTime;
        public int concertId;
        public long concertStartTime;
        public int countDownTime;
        public int isNewUserPopup;
        public int isVip;
        public long limitEndTime;
        public long limitStartTime;
        public int remainTryWatchTime;
        public int ticketPrice;
        public int ticketVipPrice;
        public int tryWatchStatus;
        public int tryWatchTime;
        /**
         * getLimitType fills this cache on its first call with a non-empty limitTypes. Once it is
         * set, later edits to limitTypes are not parsed again. It stays null while limitTypes is
         * empty.
         */
        private Integer[] localLimitTypes;
        public int vipRegisterUrlType;
        public String tryWatchTips = "";
        public String roomLimitTips = "";
        public String skipBtnText = "";
        public String skipBtnTextV2 = "";
        public String vipRegisterUrl = "";
        public String limitTypes = "";
        public String ticketTitle = "";
        public String ticketVipLink = "";
        public String ticketVipLinkFx = "";
        public String ticketPic = "";
        public String ticketTips = "";

        /**
         * Concert rooms, whose highest limit type is 5, take precedence and return 5. Otherwise
         * the value comes from getJumpVipType on vipRegisterUrl. Example: limitTypes "5,2" gives 5
         * whatever the URL is.
         */
        public int getJumpType() {
            if (isConcertType()) {
                return 5;
            }
            return getJumpVipType(this.vipRegisterUrl);
        }

        /**
         * The checks run in order, so an empty url returns 2 even when vipRegisterUrlType is set.
         * A non-empty url that is not the marker string falls through to vipRegisterUrlType, which
         * maps 1 to 3, 2 to 4 and anything else to 0.
         */
        public int getJumpVipType(String url) {
            if (TextUtils.isEmpty(url)) {
                return 2;
            }
            if (TextUtils.equals(url, "ZHIBOVIP")) {
                return 1;
            }
            if (this.vipRegisterUrlType == 1) {
                return 3;
            }
            if (this.vipRegisterUrlType == 2) {
                return 4;
            }
            return 0;
        }

        public boolean isConcertType() {
            return getLimitType() == 5;
        }

        // Parses the comma-separated limit types once, sorted descending; returns the highest one or -1.
        public int getLimitType() {
            if (this.localLimitTypes == null && !TextUtils.isEmpty(this.limitTypes)) {
                // Integer.parseInt does not trim, so "3, 5" splits into "3" and " 5". The second
                // entry fails and is dropped, which leaves 3.
                String[] types = this.limitTypes.split(",");
                List<Integer> parsed = new ArrayList<Integer>(types.length);
                for (int i = 0; i < types.length; i++) {
                    try {
                        // An entry that fails to parse is skipped.
                        parsed.add(Integer.parseInt(types[i]));
                    } catch (Exception e) {
                    }
                }
                // Even when every entry fails, an empty array is cached, so parsing is not retried
                // and the method returns -1 from then on. Example: "1,5,3" sorts to [5, 3, 1] and
                // returns 5.
                this.localLimitTypes = parsed.toArray(new Integer[0]);
                Arrays.sort(this.localLimitTypes, Collections.reverseOrder());
            }
            if (this.localLimitTypes == null || this.localLimitTypes.length <= 0 || this.localLimitTypes[0] == null) {
                return -1;
            }
            return this.localLimitTypes[0].intValue();
        }

        public boolean isVip() {
            return this.isVip == 1;
        }

        public boolean canTryWatch() {
            return this.tryWatchStatus == 1;
        }
    }

    public static class SocketInfo implements BaseEntity {
        public String ip;
        public int port;

        public SocketInfo() {
        }

        public SocketInfo(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        public int getPort() {
            return this.port;
        }

        public String getIp() {
            return this.ip;
        }
    }

    public List<SocketInfo> getSocketInfo() {
        return this.socketInfo;
    }

    /**
     * Fallback with a single endpoint from ServerConfig. Token, userId and roomLimitInfo stay
     * null, and roomLimitStatus stays 0, so isRoomLimit() is false.
     */
    public static SocketDataInfo generateDefaultInstance() {
        SocketDataInfo info = new SocketDataInfo();
        List<SocketInfo> socketInfos = new ArrayList(1);
        socketInfos.add(new SocketInfo(ServerConfig.getChatHost(), ServerConfig.getChatPort()));
        info.socketInfo = socketInfos;
        return info;
    }

    public boolean isRoomLimit() {
        return this.roomLimitStatus == 1;
    }

    public boolean isNewUserPopup() {
        return this.roomLimitInfo != null && this.roomLimitInfo.isNewUserPopup == 1;
    }
}
