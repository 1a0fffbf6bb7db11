/*
 * Parses a nested binary message about a room user's extra data into read-only objects. Ext is the
 * top level, and each of its message-typed fields is one of the smaller classes declared beside
 * it. Ext.parseFrom hands the bytes to Ext's PARSER, whose parsePartialFrom runs Ext's parsing
 * constructor. That constructor takes tags one by one from input.a() in a loop; for a nested field
 * it passes the matching class's PARSER and the same extension registry to input.a and stores what
 * comes back. Each class keeps one shared empty DEFAULT_INSTANCE that getters fall back on, and
 * fields are written only inside constructors, so a parsed object does not change after it is
 * built.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.al;

import java.io.IOException;

/**
 * The mobile-room user ext carried as bytes in socket messages (Ext and its parts). Written by
 * hand: callers only parse it (Ext.parseFrom) and read the fields, so each class holds just its
 * fields, the parsing constructor and the getters. Field numbers follow the order MobileExt reads
 * the fields in.
 */
public final class MobileExtProtos {
    /**
     * The private constructor keeps this holder class from being instantiated; it exists only to
     * group the message classes.
     */
    private MobileExtProtos() {
    }

    /**
     * Top-level message with 34 fields numbered 1 to 34 in tag order: twelve hold nested messages,
     * three hold text, two are long values and the rest are int values. It is the only class here
     * with parseFrom, so it is the entry point for raw bytes.
     */
    public static final class Ext {
        /**
         * Built with the no-argument constructor, so every scalar is 0, every text field is "" and
         * every nested field is null; getDefaultInstance returns this one object each time, and
         * since there are no setters, sharing it cannot carry changes between callers.
         */
        private static final Ext DEFAULT_INSTANCE = new Ext();
        /**
         * The only override, parsePartialFrom, just runs the parsing constructor, so all field
         * handling lives there.
         */
        private static final al<Ext> PARSER = new com.google.a.c<Ext>() {
            @Override
            public Ext parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                // A fresh Ext per call; the registry is what the constructor later passes, with
                // each nested PARSER, to input.a.
                return new Ext(input, extensionRegistry);
            }
        };
        private long ui_;
        private int isSpRoom_;
        /**
         * Null until tag 26 arrives; hasStli and getStli rely on null meaning the field was
         * absent, and every other nested field below works the same way.
         */
        private StLevelInfo stli_;
        private VipData vipData_;
        private UsingMount usingMount_;
        private UsingMedal usingMedal_;
        private HonorMedal honorMedal_;
        private UserGuard userGuard_;
        private LittleGuard littleGuard_;
        private DefaultPlate defaultPlate_;
        /**
         * Typed Object because the parsing constructor stores whatever input.k() returns, while
         * the initial value is the String ""; getPlateName handles both forms.
         */
        private Object plateName_ = "";
        private int starCard_;
        private int external_;
        private Object exMemo_ = "";
        private int p_;
        private int worship_;
        private Bubble bubble_;
        private int z_;
        private int isGoldFans_;
        private Object token_ = "";
        private long kugouId_;
        private StarFollower starFollower_;
        private int vTme_;
        private int vKg_;
        private int ar_;
        private int isAndroid_;
        private int clientPlat_;
        private int blackCard_;
        private int vL_;
        private Ceremony ceremony_;
        private BossGroup bossGroup_;
        private int referer_;
        private int isNew_;
        private int intimacy_;

        /**
         * Used only to build DEFAULT_INSTANCE; leaves every field at its initial value.
         */
        private Ext() {
        }

        /**
         * Assigns each known field as its tag arrives, until a 0 tag comes or input.b rejects an
         * unknown tag. Fields may come in any order and a field seen twice keeps its last value;
         * for a nested message the later occurrence replaces the earlier object whole rather than
         * merging with it.
         */
        private Ext(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        // A tag of 0 ends the message, so input whose first tag is 0 yields an
                        // object with every field at its initial value.
                        case 0:
                            done = true;
                            break;
                        // Case values follow the wire rule tag = field number × 8 + wire type: 8 =
                        // 1 × 8 + 0 is field 1 with wire type 0 (varint), stored here as a long.
                        case 8:
                            this.ui_ = input.e();
                            break;
                        case 16:
                            this.isSpRoom_ = input.f();
                            break;
                        // 26 = 3 × 8 + 2 is field 3 with wire type 2 (length-delimited);
                        // StLevelInfo's parser goes to input.a and the result replaces any earlier
                        // stli_.
                        case 26:
                            this.stli_ = input.a(StLevelInfo.PARSER, extensionRegistry);
                            break;
                        case 34:
                            this.vipData_ = input.a(VipData.PARSER, extensionRegistry);
                            break;
                        case 42:
                            this.usingMount_ = input.a(UsingMount.PARSER, extensionRegistry);
                            break;
                        case 50:
                            this.usingMedal_ = input.a(UsingMedal.PARSER, extensionRegistry);
                            break;
                        case 58:
                            this.honorMedal_ = input.a(HonorMedal.PARSER, extensionRegistry);
                            break;
                        case 66:
                            this.userGuard_ = input.a(UserGuard.PARSER, extensionRegistry);
                            break;
                        case 74:
                            this.littleGuard_ = input.a(LittleGuard.PARSER, extensionRegistry);
                            break;
                        case 82:
                            this.defaultPlate_ = input.a(DefaultPlate.PARSER, extensionRegistry);
                            break;
                        // 90 = 11 × 8 + 2: field 11 is length-delimited but kept as text, not as a
                        // nested message; the result of input.k() is stored as is and converted
                        // only in getPlateName.
                        case 90:
                            this.plateName_ = input.k();
                            break;
                        case 96:
                            this.starCard_ = input.f();
                            break;
                        case 104:
                            this.external_ = input.f();
                            break;
                        case 114:
                            this.exMemo_ = input.k();
                            break;
                        case 120:
                            this.p_ = input.f();
                            break;
                        // From field 16 on, the tag is 128 or more (16 × 8 + 0 = 128), so on the
                        // wire it takes two varint bytes instead of one; the switch is unaffected
                        // because it compares the whole tag value.
                        case 128:
                            this.worship_ = input.f();
                            break;
                        case 138:
                            this.bubble_ = input.a(Bubble.PARSER, extensionRegistry);
                            break;
                        case 144:
                            this.z_ = input.f();
                            break;
                        case 152:
                            this.isGoldFans_ = input.f();
                            break;
                        case 162:
                            this.token_ = input.k();
                            break;
                        // 168 = 21 × 8 + 0; kugouId_ is, with ui_, one of the two fields Ext reads
                        // into a long.
                        case 168:
                            this.kugouId_ = input.e();
                            break;
                        case 178:
                            this.starFollower_ = input.a(StarFollower.PARSER, extensionRegistry);
                            break;
                        case 184:
                            this.vTme_ = input.f();
                            break;
                        case 192:
                            this.vKg_ = input.f();
                            break;
                        case 200:
                            this.ar_ = input.f();
                            break;
                        case 208:
                            this.isAndroid_ = input.f();
                            break;
                        case 216:
                            this.clientPlat_ = input.f();
                            break;
                        case 224:
                            this.blackCard_ = input.f();
                            break;
                        case 232:
                            this.vL_ = input.f();
                            break;
                        case 242:
                            this.ceremony_ = input.a(Ceremony.PARSER, extensionRegistry);
                            break;
                        case 250:
                            this.bossGroup_ = input.a(BossGroup.PARSER, extensionRegistry);
                            break;
                        // 256 = 32 × 8 + 0; the numbering runs without gaps from 1 to 34, ending
                        // with tag 272 below.
                        case 256:
                            this.referer_ = input.f();
                            break;
                        case 264:
                            this.isNew_ = input.f();
                            break;
                        case 272:
                            this.intimacy_ = input.f();
                            break;
                        // Any other tag lands here, including a known field number sent with a
                        // different wire type, such as 10 for field 1 as length-delimited. The tag
                        // goes to input.b; when that returns false the loop stops and the fields
                        // read so far are kept.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                // An exception of type v passes through as is.
                throw e;
            } catch (IOException e) {
                // Any other IOException is wrapped in a new v, so v is the only checked exception
                // the constructor lets out.
                throw new com.google.a.v(e);
            }
        }

        /**
         * Sends the data straight to PARSER.parseFrom; declares v, the same exception the parsing
         * constructor throws.
         */
        public static Ext parseFrom(com.google.a.f data) throws com.google.a.v {
            return PARSER.parseFrom(data);
        }

        /**
         * Returns the same shared empty instance on every call.
         */
        public static Ext getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getUi() {
            return this.ui_;
        }

        public int getIsSpRoom() {
            return this.isSpRoom_;
        }

        /**
         * Tells a missing stli field apart from one sent empty, which getStli cannot do because it
         * never returns null. Scalar fields have no such check, so a 0 from them cannot be told
         * from an absent field.
         */
        public boolean hasStli() {
            return this.stli_ != null;
        }

        /**
         * Never returns null: when the field is absent it yields StLevelInfo's shared default,
         * whose getters all return 0. Every other nested getter in Ext uses the same fallback.
         */
        public StLevelInfo getStli() {
            return this.stli_ == null ? StLevelInfo.getDefaultInstance() : this.stli_;
        }

        public boolean hasVipData() {
            return this.vipData_ != null;
        }

        public VipData getVipData() {
            return this.vipData_ == null ? VipData.getDefaultInstance() : this.vipData_;
        }

        public boolean hasUsingMount() {
            return this.usingMount_ != null;
        }

        public UsingMount getUsingMount() {
            return this.usingMount_ == null ? UsingMount.getDefaultInstance() : this.usingMount_;
        }

        public boolean hasUsingMedal() {
            return this.usingMedal_ != null;
        }

        public UsingMedal getUsingMedal() {
            return this.usingMedal_ == null ? UsingMedal.getDefaultInstance() : this.usingMedal_;
        }

        public boolean hasHonorMedal() {
            return this.honorMedal_ != null;
        }

        public HonorMedal getHonorMedal() {
            return this.honorMedal_ == null ? HonorMedal.getDefaultInstance() : this.honorMedal_;
        }

        public boolean hasUserGuard() {
            return this.userGuard_ != null;
        }

        public UserGuard getUserGuard() {
            return this.userGuard_ == null ? UserGuard.getDefaultInstance() : this.userGuard_;
        }

        public boolean hasLittleGuard() {
            return this.littleGuard_ != null;
        }

        public LittleGuard getLittleGuard() {
            return this.littleGuard_ == null ? LittleGuard.getDefaultInstance() : this.littleGuard_;
        }

        public boolean hasDefaultPlate() {
            return this.defaultPlate_ != null;
        }

        public DefaultPlate getDefaultPlate() {
            return this.defaultPlate_ == null ? DefaultPlate.getDefaultInstance() : this.defaultPlate_;
        }

        /**
         * If the field holds a String it is returned as is; otherwise it is cast to com.google.a.f
         * and d() is called on it. The result is not stored back, so each call on a non-String
         * value repeats that call. A field never sent returns the initial "".
         */
        public String getPlateName() {
            Object ref = this.plateName_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getStarCard() {
            return this.starCard_;
        }

        public int getExternal() {
            return this.external_;
        }

        public String getExMemo() {
            Object ref = this.exMemo_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getP() {
            return this.p_;
        }

        public int getWorship() {
            return this.worship_;
        }

        public boolean hasBubble() {
            return this.bubble_ != null;
        }

        public Bubble getBubble() {
            return this.bubble_ == null ? Bubble.getDefaultInstance() : this.bubble_;
        }

        public int getZ() {
            return this.z_;
        }

        public int getIsGoldFans() {
            return this.isGoldFans_;
        }

        /**
         * Same two-branch lookup as getPlateName; an absent token returns "".
         */
        public String getToken() {
            Object ref = this.token_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        /**
         * One of the two long-valued fields in Ext, with getUi; storing the result in an int would
         * drop its upper 32 bits.
         */
        public long getKugouId() {
            return this.kugouId_;
        }

        public boolean hasStarFollower() {
            return this.starFollower_ != null;
        }

        public StarFollower getStarFollower() {
            return this.starFollower_ == null ? StarFollower.getDefaultInstance() : this.starFollower_;
        }

        public int getVTme() {
            return this.vTme_;
        }

        public int getVKg() {
            return this.vKg_;
        }

        public int getAr() {
            return this.ar_;
        }

        public int getIsAndroid() {
            return this.isAndroid_;
        }

        public int getClientPlat() {
            return this.clientPlat_;
        }

        public int getBlackCard() {
            return this.blackCard_;
        }

        public int getVL() {
            return this.vL_;
        }

        public boolean hasCeremony() {
            return this.ceremony_ != null;
        }

        public Ceremony getCeremony() {
            return this.ceremony_ == null ? Ceremony.getDefaultInstance() : this.ceremony_;
        }

        public boolean hasBossGroup() {
            return this.bossGroup_ != null;
        }

        public BossGroup getBossGroup() {
            return this.bossGroup_ == null ? BossGroup.getDefaultInstance() : this.bossGroup_;
        }

        public int getReferer() {
            return this.referer_;
        }

        public int getIsNew() {
            return this.isNew_;
        }

        /**
         * Field 34, the last one Ext reads (272 = 34 × 8 + 0); a result of 0 means the field was
         * either sent as 0 or not sent.
         */
        public int getIntimacy() {
            return this.intimacy_;
        }
    }

    /**
     * Nested message of three int fields, numbers 1 to 3 at tags 8, 16 and 24. It has no public
     * parse method, so it is reached only through Ext.getStli.
     */
    public static final class StLevelInfo {
        private static final StLevelInfo DEFAULT_INSTANCE = new StLevelInfo();
        /**
         * Passed by Ext's constructor to input.a for tag 26; its override builds a StLevelInfo
         * with the parsing constructor.
         */
        private static final al<StLevelInfo> PARSER = new com.google.a.c<StLevelInfo>() {
            @Override
            public StLevelInfo parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new StLevelInfo(input, extensionRegistry);
            }
        };
        private int st_;
        private int sl_;
        private int isAdmin_;

        private StLevelInfo() {
        }

        /**
         * Same loop as Ext's: stops on tag 0 or when input.b returns false, and the last value
         * wins for a repeated tag. Tag 24 = 3 × 8 + 0 is field 3, isAdmin_.
         */
        private StLevelInfo(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.st_ = input.f();
                            break;
                        case 16:
                            this.sl_ = input.f();
                            break;
                        case 24:
                            this.isAdmin_ = input.f();
                            break;
                        // A tag this class does not declare, such as 32 for a field 4, goes to
                        // input.b instead of being stored.
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        /**
         * Also what Ext.getStli returns when tag 26 never appeared.
         */
        public static StLevelInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getSt() {
            return this.st_;
        }

        public int getSl() {
            return this.sl_;
        }

        public int getIsAdmin() {
            return this.isAdmin_;
        }
    }

    /**
     * Three int fields at the same tags as StLevelInfo, 8, 16 and 24; Ext reads it from tag 34
     * (field 4).
     */
    public static final class VipData {
        private static final VipData DEFAULT_INSTANCE = new VipData();
        private static final al<VipData> PARSER = new com.google.a.c<VipData>() {
            @Override
            public VipData parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new VipData(input, extensionRegistry);
            }
        };
        private int v_;
        private int c_;
        private int vl_;

        private VipData() {
        }

        /**
         * Each assignment overwrites, so for input carrying tag 16 twice, with values 1 and then
         * 2, getC returns 2.
         */
        private VipData(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.v_ = input.f();
                            break;
                        case 16:
                            this.c_ = input.f();
                            break;
                        case 24:
                            this.vl_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        /**
         * Returned by Ext.getVipData when field 4 is absent; getV, getC and getVl then all give 0.
         */
        public static VipData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getV() {
            return this.v_;
        }

        public int getC() {
            return this.c_;
        }

        public int getVl() {
            return this.vl_;
        }
    }

    /**
     * Nine fields: an int at field 1, four text fields at fields 2 to 5, then four more ints at
     * fields 6 to 9. Ext reads it from tag 42 (field 5).
     */
    public static final class UsingMount {
        private static final UsingMount DEFAULT_INSTANCE = new UsingMount();
        private static final al<UsingMount> PARSER = new com.google.a.c<UsingMount>() {
            @Override
            public UsingMount parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new UsingMount(input, extensionRegistry);
            }
        };
        /**
         * Text fields start as "" and, once set, hold whatever input.k() returned, hence the
         * Object type.
         */
        private int id_;
        private Object n_ = "";
        private Object swf_ = "";
        private Object bi_ = "";
        private Object si_ = "";
        private int p_;
        private int s_;
        private int v_;
        private int g_;

        private UsingMount() {
        }

        private UsingMount(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.id_ = input.f();
                            break;
                        // 18 = 2 × 8 + 2: field 2 is length-delimited and, like fields 3 to 5,
                        // kept as text rather than parsed as a nested message.
                        case 18:
                            this.n_ = input.k();
                            break;
                        case 26:
                            this.swf_ = input.k();
                            break;
                        case 34:
                            this.bi_ = input.k();
                            break;
                        case 42:
                            this.si_ = input.k();
                            break;
                        // 48 = 6 × 8 + 0: from field 6 on, the fields switch back to wire type 0
                        // and int values.
                        case 48:
                            this.p_ = input.f();
                            break;
                        case 56:
                            this.s_ = input.f();
                            break;
                        case 64:
                            this.v_ = input.f();
                            break;
                        case 72:
                            this.g_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static UsingMount getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getId() {
            return this.id_;
        }

        /**
         * Returns the String as is, or the result of d() on the stored com.google.a.f; an unset
         * field gives "". getSwf, getBi and getSi below work the same way.
         */
        public String getN() {
            Object ref = this.n_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public String getSwf() {
            Object ref = this.swf_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public String getBi() {
            Object ref = this.bi_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public String getSi() {
            Object ref = this.si_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getP() {
            return this.p_;
        }

        public int getS() {
            return this.s_;
        }

        public int getV() {
            return this.v_;
        }

        public int getG() {
            return this.g_;
        }
    }

    /**
     * Holds one text field, medalList_, as field 1; Ext reads it from tag 50 (field 6). The list
     * stays a single String and is not split here.
     */
    public static final class UsingMedal {
        private static final UsingMedal DEFAULT_INSTANCE = new UsingMedal();
        private static final al<UsingMedal> PARSER = new com.google.a.c<UsingMedal>() {
            @Override
            public UsingMedal parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new UsingMedal(input, extensionRegistry);
            }
        };
        private Object medalList_ = "";

        private UsingMedal() {
        }

        private UsingMedal(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = 1 × 8 + 2: field 1, length-delimited.
                        case 10:
                            this.medalList_ = input.k();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static UsingMedal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns "" when the field was not sent, and also when Ext had no field 6, because
         * Ext.getUsingMedal then hands out the default instance.
         */
        public String getMedalList() {
            Object ref = this.medalList_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }
    }

    /**
     * Same shape as UsingMedal, with one text field at tag 10; Ext reads it from tag 58 (field 7).
     */
    public static final class HonorMedal {
        private static final HonorMedal DEFAULT_INSTANCE = new HonorMedal();
        private static final al<HonorMedal> PARSER = new com.google.a.c<HonorMedal>() {
            @Override
            public HonorMedal parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new HonorMedal(input, extensionRegistry);
            }
        };
        private Object honorList_ = "";

        private HonorMedal() {
        }

        /**
         * A second tag 10 replaces the first value instead of adding to it, so only the last honor
         * list sent survives.
         */
        private HonorMedal(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.honorList_ = input.k();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static HonorMedal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same String-or-d() lookup as getMedalList.
         */
        public String getHonorList() {
            Object ref = this.honorList_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }
    }

    /**
     * Two int fields, numbers 1 and 2 at tags 8 and 16; Ext reads it from tag 66 (field 8).
     */
    public static final class UserGuard {
        private static final UserGuard DEFAULT_INSTANCE = new UserGuard();
        private static final al<UserGuard> PARSER = new com.google.a.c<UserGuard>() {
            @Override
            public UserGuard parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new UserGuard(input, extensionRegistry);
            }
        };
        private int g_;
        private int i_;

        private UserGuard() {
        }

        /**
         * Stops at tag 0; any tag other than 8 or 16 is handed to input.b.
         */
        private UserGuard(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.g_ = input.f();
                            break;
                        case 16:
                            this.i_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        /**
         * Ext.getUserGuard falls back to this when field 8 was absent; hasUserGuard is how callers
         * tell that apart from a sent message whose g and i are both 0.
         */
        public static UserGuard getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getG() {
            return this.g_;
        }

        public int getI() {
            return this.i_;
        }
    }

    /**
     * Two int fields at tags 8 and 16, the same layout as UserGuard with its own field names; Ext
     * reads it from tag 74 (field 9).
     */
    public static final class LittleGuard {
        private static final LittleGuard DEFAULT_INSTANCE = new LittleGuard();
        private static final al<LittleGuard> PARSER = new com.google.a.c<LittleGuard>() {
            @Override
            public LittleGuard parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new LittleGuard(input, extensionRegistry);
            }
        };
        private int l_;
        private int g_;

        private LittleGuard() {
        }

        /**
         * Field order on the wire does not matter: each tag sets its own field wherever it
         * appears.
         */
        private LittleGuard(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.l_ = input.f();
                            break;
                        case 16:
                            this.g_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static LittleGuard getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getL() {
            return this.l_;
        }

        public int getG() {
            return this.g_;
        }
    }

    /**
     * Five fields mixing a long (field 1), two text fields (2 and 5) and two ints (3 and 4); Ext
     * reads it from tag 82 (field 10). Its plateName_ is separate from Ext's own plateName_ at
     * field 11, and this code does not link the two.
     */
    public static final class DefaultPlate {
        private static final DefaultPlate DEFAULT_INSTANCE = new DefaultPlate();
        private static final al<DefaultPlate> PARSER = new com.google.a.c<DefaultPlate>() {
            @Override
            public DefaultPlate parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new DefaultPlate(input, extensionRegistry);
            }
        };
        private long kid_;
        private Object plateName_ = "";
        private int type_;
        private int l_;
        private Object i_ = "";

        private DefaultPlate() {
        }

        private DefaultPlate(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = 1 × 8 + 0, read into the long kid_.
                        case 8:
                            this.kid_ = input.e();
                            break;
                        case 18:
                            this.plateName_ = input.k();
                            break;
                        case 24:
                            this.type_ = input.f();
                            break;
                        case 32:
                            this.l_ = input.f();
                            break;
                        // 42 = 5 × 8 + 2: the text field i_ comes after the two int fields.
                        case 42:
                            this.i_ = input.k();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static DefaultPlate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getKid() {
            return this.kid_;
        }

        public String getPlateName() {
            Object ref = this.plateName_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        public int getType() {
            return this.type_;
        }

        public int getL() {
            return this.l_;
        }

        /**
         * Same String-or-d() lookup as getPlateName; returns "" if field 5 was absent.
         */
        public String getI() {
            Object ref = this.i_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }
    }

    /**
     * An int at field 1 and a text field at field 2 (tags 8 and 18); Ext reads it from tag 138 =
     * 17 × 8 + 2, a two-byte tag on the wire.
     */
    public static final class Bubble {
        private static final Bubble DEFAULT_INSTANCE = new Bubble();
        private static final al<Bubble> PARSER = new com.google.a.c<Bubble>() {
            @Override
            public Bubble parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new Bubble(input, extensionRegistry);
            }
        };
        private int id_;
        private Object bg_ = "";

        private Bubble() {
        }

        private Bubble(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.id_ = input.f();
                            break;
                        // 18 = 2 × 8 + 2: kept as text, not parsed as a nested message.
                        case 18:
                            this.bg_ = input.k();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static Bubble getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getId() {
            return this.id_;
        }

        /**
         * Returns "" when bg was not sent.
         */
        public String getBg() {
            Object ref = this.bg_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }
    }

    /**
     * One int field at tag 8; Ext reads it from tag 178 (field 22).
     */
    public static final class StarFollower {
        private static final StarFollower DEFAULT_INSTANCE = new StarFollower();
        private static final al<StarFollower> PARSER = new com.google.a.c<StarFollower>() {
            @Override
            public StarFollower parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new StarFollower(input, extensionRegistry);
            }
        };
        private int l_;

        private StarFollower() {
        }

        /**
         * Only tag 8 is stored; every other non-zero tag goes to input.b, so input made only of
         * unknown fields leaves l_ at 0.
         */
        private StarFollower(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.l_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static StarFollower getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getL() {
            return this.l_;
        }
    }

    /**
     * One int field at tag 8; Ext reads it from tag 242 (field 30).
     */
    public static final class Ceremony {
        private static final Ceremony DEFAULT_INSTANCE = new Ceremony();
        private static final al<Ceremony> PARSER = new com.google.a.c<Ceremony>() {
            @Override
            public Ceremony parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new Ceremony(input, extensionRegistry);
            }
        };
        private int pl_;

        private Ceremony() {
        }

        private Ceremony(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.pl_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static Ceremony getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gives 0 both when field 1 was absent and when Ext had no field 30, since getCeremony
         * then returns the default instance; Ext.hasCeremony tells the second case apart.
         */
        public int getPl() {
            return this.pl_;
        }
    }

    /**
     * A long at field 1, a text field at field 2 and an int at field 3 (tags 8, 18 and 24); Ext
     * reads it from tag 250 (field 31).
     */
    public static final class BossGroup {
        private static final BossGroup DEFAULT_INSTANCE = new BossGroup();
        private static final al<BossGroup> PARSER = new com.google.a.c<BossGroup>() {
            @Override
            public BossGroup parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
                return new BossGroup(input, extensionRegistry);
            }
        };
        private long gid_;
        private Object gn_ = "";
        private int gr_;

        private BossGroup() {
        }

        private BossGroup(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Read into a long, like Ext's ui_ and kugouId_ and DefaultPlate's kid_.
                        case 8:
                            this.gid_ = input.e();
                            break;
                        case 18:
                            this.gn_ = input.k();
                            break;
                        case 24:
                            this.gr_ = input.f();
                            break;
                        default:
                            if (!input.b(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (com.google.a.v e) {
                throw e;
            } catch (IOException e) {
                throw new com.google.a.v(e);
            }
        }

        public static BossGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getGid() {
            return this.gid_;
        }

        /**
         * String-or-d() lookup as in the other text getters; returns "" when field 2 was absent.
         */
        public String getGn() {
            Object ref = this.gn_;
            return ref instanceof String ? (String) ref : ((com.google.a.f) ref).d();
        }

        /**
         * Field 3 (24 = 3 × 8 + 0); returns 0 if it was absent.
         */
        public int getGr() {
            return this.gr_;
        }
    }
}
