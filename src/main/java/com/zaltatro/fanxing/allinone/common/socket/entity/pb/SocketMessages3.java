/*
 * Defines five message types, Notice, UserProfile, RoomInfo2, Reply and Request, that hold string
 * and numeric fields encoded by field number in the protobuf wire format. Every class follows the
 * same pattern. writeTo emits only fields that differ from "" or 0, in ascending field number.
 * getSerializedSize counts the same fields and caches the total in b_3. parseFrom passes the
 * class's DEFAULT_INSTANCE and the data to s.a. The dispatch method a(...) creates instances and
 * builders, merges two instances field by field, reads tags into fields, and lazily builds the
 * shared static PARSER.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;
import com.google.a.s;

import java.io.IOException;

/**
 * Holder for the nested message classes and their empty companion interfaces; it has no fields or
 * methods of its own.
 */
public final class SocketMessages3
{
  /**
   * Message with six fields numbered 1 to 6: name, uid, time, code, desc and extra.
   */
  public static final class Notice extends s<Notice, Notice.Builder> implements SocketMessages3.NoticeOrBuilder
  {
    /**
     * Built once in the static block below; the dispatch method, parseFrom and the Builder
     * constructor all use this one instance.
     */
    private static final Notice DEFAULT_INSTANCE;
    /**
     * Volatile so that a thread reading a non-null PARSER outside the lock in the double-checked
     * creation also sees the fully constructed object.
     */
    private static volatile al<Notice> PARSER;
    private long time;
    private int code;
    /**
     * String fields start as "" rather than null, so the isEmpty checks in writeTo,
     * getSerializedSize and the merge never meet a null from construction.
     */
    private String name_ = "";
    private long uid;
    private String desc_ = "";
    private String extra_ = "";

    private Notice()
    {
    }

    public String getName()
    {
      return this.name_;
    }

    public long getUid()
    {
      return this.uid;
    }

    public long getTime()
    {
      return this.time;
    }

    public int getCode()
    {
      return this.code;
    }

    public String getDesc()
    {
      return this.desc_;
    }

    public String getExtra()
    {
      return this.extra_;
    }

    /**
     * Writes only fields whose value differs from "" or 0, so a default value and an absent field
     * produce the same bytes. For example, a Notice with only code set to 5 emits just field 4.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.name_.isEmpty()) {
        output.a(1, getName());
      }
      if (this.uid != 0L) {
        output.a(2, this.uid);
      }
      if (this.time != 0L) {
        output.a(3, this.time);
      }
      if (this.code != 0) {
        output.b(4, this.code);
      }
      if (!this.desc_.isEmpty()) {
        output.a(5, getDesc());
      }
      if (!this.extra_.isEmpty()) {
        output.a(6, getExtra());
      }
    }

    /**
     * b_3 caches the encoded length: any value other than -1 is returned as is, so the size is
     * counted at most once per cache fill.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!this.name_.isEmpty()) {
        size += com.google.a.h.b(1, getName());
      }
      if (this.uid != 0L) {
        size += com.google.a.h.d(2, this.uid);
      }
      if (this.time != 0L) {
        size += com.google.a.h.d(3, this.time);
      }
      if (this.code != 0) {
        // Each size term mirrors one write in writeTo with the same field number and condition;
        // adding a field to one method but not the other makes the cached size disagree with the
        // bytes written.
        size += com.google.a.h.e(4, this.code);
      }
      if (!this.desc_.isEmpty()) {
        size += com.google.a.h.b(5, getDesc());
      }
      if (!this.extra_.isEmpty()) {
        size += com.google.a.h.b(6, getExtra());
      }
      // Storing the total lets later calls, for instance while an enclosing message is being
      // sized, return at the -1 check without recounting.
      this.b_3 = size;
      return size;
    }

    /**
     * Hands the data and DEFAULT_INSTANCE to s.a and casts the result; any v that s.a raises
     * propagates to the caller.
     */
    public static Notice parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (Notice)s.a(DEFAULT_INSTANCE, data);
    }

    /**
     * Single entry point that chooses work by the s.h constant. The local bool is only the stop
     * flag for the reading loop in case c.
     */
    protected final Object a(s.h method, Object arg0, Object arg1)
    {
      boolean bool = false;
      switch (method)
      {
      case e:
        return new Notice();
      case a:
        return DEFAULT_INSTANCE;
      case d:
        return null;
      case f:
        return new Builder();
      case b:
        // Merge case: for every field it passes visitor.a whether this and other hold a
        // non-default value, plus both values, and stores the returned value back into this.
        s.j visitor = (s.j)arg0;
        Notice other = (Notice)arg1;

        this.name_ = visitor.a(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);

        this.uid = visitor.a(this.uid != 0L, this.uid, other.uid != 0L, other.uid);

        this.time = visitor.a(this.time != 0L, this.time, other.time != 0L, other.time);

        this.code = visitor.a(this.code != 0, this.code, other.code != 0 ? true : false, other.code);

        this.desc_ = visitor.a(!this.desc_.isEmpty(), this.desc_, !other.desc_.isEmpty(), other.desc_);

        this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);

        s.g info = s.g.a;

        return this;
      case c:
        com.google.a.g ipt = (com.google.a.g)arg0;
        com.google.a.p extensionRegistry = (com.google.a.p)arg1;
        // Reads tags until the flag is set. A field that appears twice is simply assigned twice,
        // so its later value replaces the earlier one.
        while (!bool) {
          try {
            int tag = ipt.a();
            switch (tag)
            {
            // A tag of 0 stops the loop.
            case 0:
              bool = true;
              break;
            // Tags combine the field number with a 3-bit wire type: 10 = (1 << 3) | 2 is field 1
            // length-delimited, and 16 = (2 << 3) | 0 is field 2 as a varint. They must match the
            // numbers used in writeTo.
            case 10:
              this.name_ = ipt.k();
              break;
            case 16:
              this.uid = ipt.e();
              break;
            case 24:
              this.time = ipt.e();
              break;
            case 32:
              this.code = ipt.f();
              break;
            case 42:
              this.desc_ = ipt.k();
              break;
            case 50:
              this.extra_ = ipt.k();
              break;
            // Unlisted tags, such as 18 (field 2 with wire type 2) or any unknown field number, go
            // to ipt.b(tag). Reading continues while it returns true and stops when it returns
            // false.
            default:
              if (!ipt.b(tag))
                bool = true;
              break;
            }
          } catch (com.google.a.v e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.a.v(e.getMessage()).a(this));
          }
        }
      // After the loop, control falls through into case g; its break leads to the final return of
      // DEFAULT_INSTANCE, while the values read stay on this instance.
      case g:
        break;
      // Double-checked creation: the unlocked test skips locking once PARSER exists, and the
      // second test inside the class lock keeps two racing threads from each building one.
      case h:
        if (PARSER == null) {
          synchronized (Notice.class) {
            if (PARSER == null) {
              PARSER = (al) new s.k(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Runs when Notice is initialized, so DEFAULT_INSTANCE is set before parseFrom, the Builder
     * constructor or the dispatch method can read it.
     */
    static
    {
      DEFAULT_INSTANCE = new Notice();
      DEFAULT_INSTANCE.c();
    }

    /**
     * Its constructor is private, so only code inside SocketMessages3 can create one; here that
     * happens in the dispatch's builder case, starting from DEFAULT_INSTANCE.
     */
    public static final class Builder extends s.a<SocketMessages3.Notice, Builder>
      implements SocketMessages3.NoticeOrBuilder
    {
      private Builder()
      {
        super(Notice.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * Declares no methods of its own; Notice and its Builder share it as a common type.
   */
  public static abstract interface NoticeOrBuilder extends ag
  {
  }

  /**
   * Message with eleven fields numbered 1 to 11, mixing strings, 64-bit values (uid, gold, coins,
   * expire) and 32-bit values (age, sex, level).
   */
  public static final class UserProfile extends s<UserProfile, UserProfile.Builder> implements SocketMessages3.UserProfileOrBuilder
  {
    private static final UserProfile DEFAULT_INSTANCE;
    private static volatile al<UserProfile> PARSER;
    private long uid;
    private long gold;
    private int age;
    private int sex;
    private long coins;
    private int level;
    private long expire;
    private String openId_ = "";

    private String nick_ = "";

    private String avatar_ = "";

    private String city_ = "";

    private UserProfile()
    {
    }

    public String getOpenId()
    {
      return this.openId_;
    }

    public long getUid()
    {
      return this.uid;
    }

    public String getNick()
    {
      return this.nick_;
    }

    public String getAvatar()
    {
      return this.avatar_;
    }

    public long getGold()
    {
      return this.gold;
    }

    public int getAge()
    {
      return this.age;
    }

    public int getSex()
    {
      return this.sex;
    }

    public String getCity()
    {
      return this.city_;
    }

    public long getCoins()
    {
      return this.coins;
    }

    public int getLevel()
    {
      return this.level;
    }

    public long getExpire()
    {
      return this.expire;
    }

    /**
     * Same default-skipping rule as Notice: a profile with only openId set writes just field 1,
     * and expire is written last because it has the highest number, 11.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.openId_.isEmpty()) {
        output.a(1, getOpenId());
      }
      if (this.uid != 0L) {
        output.a(2, this.uid);
      }
      if (!this.nick_.isEmpty()) {
        output.a(3, getNick());
      }
      if (!this.avatar_.isEmpty()) {
        output.a(4, getAvatar());
      }
      if (this.gold != 0L) {
        output.a(5, this.gold);
      }
      if (this.age != 0) {
        output.b(6, this.age);
      }
      if (this.sex != 0) {
        output.b(7, this.sex);
      }
      if (!this.city_.isEmpty()) {
        output.a(8, getCity());
      }
      if (this.coins != 0L) {
        output.a(9, this.coins);
      }
      if (this.level != 0) {
        output.b(10, this.level);
      }
      if (this.expire != 0L)
        output.a(11, this.expire);
    }

    /**
     * Returns the cached b_3 unless it is -1; otherwise it sums the same eleven conditional terms
     * that writeTo emits and caches the total.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!this.openId_.isEmpty()) {
        size += com.google.a.h.b(1, getOpenId());
      }
      if (this.uid != 0L) {
        size += com.google.a.h.d(2, this.uid);
      }
      if (!this.nick_.isEmpty()) {
        size += com.google.a.h.b(3, getNick());
      }
      if (!this.avatar_.isEmpty()) {
        size += com.google.a.h.b(4, getAvatar());
      }
      if (this.gold != 0L) {
        size += com.google.a.h.d(5, this.gold);
      }
      if (this.age != 0) {
        size += com.google.a.h.e(6, this.age);
      }
      if (this.sex != 0) {
        size += com.google.a.h.e(7, this.sex);
      }
      if (!this.city_.isEmpty()) {
        size += com.google.a.h.b(8, getCity());
      }
      if (this.coins != 0L) {
        size += com.google.a.h.d(9, this.coins);
      }
      if (this.level != 0) {
        size += com.google.a.h.e(10, this.level);
      }
      if (this.expire != 0L) {
        size += com.google.a.h.d(11, this.expire);
      }
      this.b_3 = size;
      return size;
    }

    public static UserProfile parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (UserProfile)s.a(DEFAULT_INSTANCE, data);
    }

    /**
     * Same dispatch as Notice, but the loop flag is an int: 0 keeps reading and 1 stops.
     */
    protected final Object a(s.h method, Object arg0, Object arg1)
    {
      int bool = 0;
      switch (method)
      {
      case e:
        return new UserProfile();
      case a:
        return DEFAULT_INSTANCE;
      case d:
        return null;
      case f:
        return new Builder();
      // Merges all eleven fields in field-number order with the same pattern of presence flag,
      // current value, other's flag and other's value.
      case b:
        s.j visitor = (s.j)arg0;
        UserProfile other = (UserProfile)arg1;

        this.openId_ = visitor.a(!this.openId_.isEmpty(), this.openId_, !other.openId_.isEmpty(), other.openId_);

        this.uid = visitor.a(this.uid != 0L, this.uid, other.uid != 0L, other.uid);

        this.nick_ = visitor.a(!this.nick_.isEmpty(), this.nick_, !other.nick_.isEmpty(), other.nick_);

        this.avatar_ = visitor.a(!this.avatar_.isEmpty(), this.avatar_, !other.avatar_.isEmpty(), other.avatar_);

        this.gold = visitor.a(this.gold != 0L, this.gold, other.gold != 0L, other.gold);

        this.age = visitor.a(this.age != 0, this.age, other.age != 0, other.age);

        this.sex = visitor.a(this.sex != 0, this.sex, other.sex != 0, other.sex);

        this.city_ = visitor.a(!this.city_.isEmpty(), this.city_, !other.city_.isEmpty(), other.city_);

        this.coins = visitor.a(this.coins != 0L, this.coins, other.coins != 0L, other.coins);

        this.level = visitor.a(this.level != 0, this.level, other.level != 0, other.level);

        this.expire = visitor.a(this.expire != 0L, this.expire, other.expire != 0L, other.expire);

        s.g info = s.g.a;

        return this;
      case c:
        com.google.a.g ipt = (com.google.a.g)arg0;
        com.google.a.p extensionRegistry = (com.google.a.p)arg1;
        // Ends on tag 0 or when ipt.b rejects an unlisted tag. A repeated tag overwrites the
        // field, so only the last occurrence survives.
        while (bool == 0) {
          try {
            int tag = ipt.a();
            switch (tag)
            {
            case 0:
              bool = 1;
              break;
            case 10:
              this.openId_ = ipt.k();
              break;
            case 16:
              this.uid = ipt.e();
              break;
            // Field 3, nick, is length-delimited: (3 << 3) | 2 = 26.
            case 26:
              this.nick_ = ipt.k();
              break;
            case 34:
              this.avatar_ = ipt.k();
              break;
            case 40:
              this.gold = ipt.e();
              break;
            case 48:
              this.age = ipt.f();
              break;
            case 56:
              this.sex = ipt.f();
              break;
            // Field 8, city: (8 << 3) | 2 = 64 + 2 = 66.
            case 66:
              this.city_ = ipt.k();
              break;
            case 72:
              this.coins = ipt.e();
              break;
            case 80:
              this.level = ipt.f();
              break;
            // Field 11, expire, as a varint: (11 << 3) | 0 = 88.
            case 88:
              this.expire = ipt.e();
              break;
            // Tags outside this list, including a known field number sent with another wire type,
            // are left to ipt.b(tag).
            default:
              if (!ipt.b(tag))
                bool = 1;
              break;
            }
          } catch (com.google.a.v e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.a.v(e.getMessage()).a(this));
          }
        }
      // Falls through to case g, so a completed read returns DEFAULT_INSTANCE.
      case g:
        break;
      // Creates the parser for DEFAULT_INSTANCE at most once, guarded by the class lock and the
      // volatile PARSER.
      case h:
        if (PARSER == null) {
          synchronized (UserProfile.class) {
            if (PARSER == null) {
              PARSER = (al) new s.k(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Builds DEFAULT_INSTANCE and calls c() on it once, during class initialization.
     */
    static
    {
      DEFAULT_INSTANCE = new UserProfile();
      DEFAULT_INSTANCE.c();
    }

    /**
     * The private constructor starts the builder from UserProfile.DEFAULT_INSTANCE; the dispatch's
     * builder case is where the shown code creates one.
     */
    public static final class Builder extends s.a<SocketMessages3.UserProfile, Builder>
      implements SocketMessages3.UserProfileOrBuilder
    {
      private Builder()
      {
        super(UserProfile.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * Declares no methods; UserProfile and its Builder both implement it.
   */
  public static abstract interface UserProfileOrBuilder extends ag
  {
  }

  /**
   * Message with seven fields numbered 1 to 7. It implements RoomInfoOrBuilder, an interface whose
   * name lacks the trailing 2.
   */
  public static final class RoomInfo2 extends s<RoomInfo2, RoomInfo2.Builder> implements SocketMessages3.RoomInfoOrBuilder
  {
    private static final RoomInfo2 DEFAULT_INSTANCE;
    private static volatile al<RoomInfo2> PARSER;
    private long userId;
    private long startTime;
    private long score;
    private int level;
    private String roomId_ = "";

    private String nickname_ = "";

    private String avatar_ = "";

    private RoomInfo2()
    {
    }

    public String getRoomId()
    {
      return this.roomId_;
    }

    public long getUserId()
    {
      return this.userId;
    }

    public long getStartTime()
    {
      return this.startTime;
    }

    public String getNickname()
    {
      return this.nickname_;
    }

    public long getScore()
    {
      return this.score;
    }

    public int getLevel()
    {
      return this.level;
    }

    public String getAvatar()
    {
      return this.avatar_;
    }

    /**
     * Writes roomId, userId, startTime, nickname, score, level and avatar in that order, skipping
     * "" and 0. A room with only score 100 emits just field 5.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.roomId_.isEmpty()) {
        output.a(1, getRoomId());
      }
      if (this.userId != 0L) {
        output.a(2, this.userId);
      }
      if (this.startTime != 0L) {
        output.a(3, this.startTime);
      }
      if (!this.nickname_.isEmpty()) {
        output.a(4, getNickname());
      }
      if (this.score != 0L) {
        output.a(5, this.score);
      }
      if (this.level != 0) {
        output.b(6, this.level);
      }
      if (!this.avatar_.isEmpty())
        output.a(7, getAvatar());
    }

    /**
     * Uses the cached b_3 unless it is -1, then sums one term per non-default field with the same
     * numbers as writeTo.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!this.roomId_.isEmpty()) {
        size += com.google.a.h.b(1, getRoomId());
      }
      if (this.userId != 0L) {
        size += com.google.a.h.d(2, this.userId);
      }
      if (this.startTime != 0L) {
        size += com.google.a.h.d(3, this.startTime);
      }
      if (!this.nickname_.isEmpty()) {
        size += com.google.a.h.b(4, getNickname());
      }
      if (this.score != 0L) {
        size += com.google.a.h.d(5, this.score);
      }
      if (this.level != 0) {
        size += com.google.a.h.e(6, this.level);
      }
      if (!this.avatar_.isEmpty()) {
        size += com.google.a.h.b(7, getAvatar());
      }
      this.b_3 = size;
      return size;
    }

    public static RoomInfo2 parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (RoomInfo2)s.a(DEFAULT_INSTANCE, data);
    }

    /**
     * Dispatch for RoomInfo2; bool is the stop flag for the reading loop.
     */
    protected final Object a(s.h method, Object arg0, Object arg1)
    {
      boolean bool = false;
      switch (method)
      {
      case e:
        return new RoomInfo2();
      case a:
        return DEFAULT_INSTANCE;
      case d:
        return null;
      case f:
        return new Builder();
      // Combines this and other field by field through visitor.a and returns this.
      case b:
        s.j visitor = (s.j)arg0;
        RoomInfo2 other = (RoomInfo2)arg1;

        this.roomId_ = visitor.a(!this.roomId_.isEmpty(), this.roomId_, !other.roomId_.isEmpty(), other.roomId_);

        this.userId = visitor.a(this.userId != 0L, this.userId, other.userId != 0L, other.userId);

        this.startTime = visitor.a(this.startTime != 0L, this.startTime, other.startTime != 0L, other.startTime);

        this.nickname_ = visitor.a(!this.nickname_.isEmpty(), this.nickname_, !other.nickname_.isEmpty(), other.nickname_);

        this.score = visitor.a(this.score != 0L, this.score, other.score != 0L, other.score);

        this.level = visitor.a(this.level != 0, this.level, other.level != 0 ? true : false, other.level);

        this.avatar_ = visitor.a(!this.avatar_.isEmpty(), this.avatar_, !other.avatar_.isEmpty(), other.avatar_);

        s.g info = s.g.a;

        return this;
      case c:
        com.google.a.g ipt = (com.google.a.g)arg0;
        com.google.a.p extensionRegistry = (com.google.a.p)arg1;
        // Loops until tag 0 or until ipt.b rejects a tag. Each listed tag assigns its field
        // directly.
        while (!bool) {
          try {
            int tag = ipt.a();
            switch (tag)
            {
            case 0:
              bool = true;
              break;
            case 10:
              this.roomId_ = ipt.k();
              break;
            case 16:
              this.userId = ipt.e();
              break;
            case 24:
              this.startTime = ipt.e();
              break;
            // Field 4, nickname: (4 << 3) | 2 = 34.
            case 34:
              this.nickname_ = ipt.k();
              break;
            case 40:
              this.score = ipt.e();
              break;
            case 48:
              this.level = ipt.f();
              break;
            // Field 7, avatar: (7 << 3) | 2 = 58.
            case 58:
              this.avatar_ = ipt.k();
              break;
            default:
              if (!ipt.b(tag))
                bool = true;
              break;
            }
          } catch (com.google.a.v e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.a.v(e.getMessage()).a(this));
          }
        }
      // Reached by fall-through after reading; its break leads to the return of DEFAULT_INSTANCE.
      case g:
        break;
      case h:
        // The second null check inside the lock makes sure only one parser is stored even if
        // several threads pass the first check together.
        if (PARSER == null) {
          synchronized (RoomInfo2.class) {
            if (PARSER == null) {
              PARSER = (al) new s.k(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Initializes DEFAULT_INSTANCE before any other member of RoomInfo2 can be used.
     */
    static
    {
      DEFAULT_INSTANCE = new RoomInfo2();
      DEFAULT_INSTANCE.c();
    }

    /**
     * Created with RoomInfo2.DEFAULT_INSTANCE as its starting message.
     */
    public static final class Builder extends s.a<SocketMessages3.RoomInfo2, Builder>
      implements SocketMessages3.RoomInfoOrBuilder
    {
      private Builder()
      {
        super(RoomInfo2.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * No members; RoomInfo2 and its Builder are its shown implementers.
   */
  public static abstract interface RoomInfoOrBuilder extends ag
  {
  }

  /**
   * Message with five fields: sessionId 1, uid 2, seq 3, message 4, count 5.
   */
  public static final class Reply extends s<Reply, Reply.Builder> implements SocketMessages3.ReplyOrBuilder
  {
    private static final Reply DEFAULT_INSTANCE;
    private static volatile al<Reply> PARSER;
    private long uid;
    private long seq;
    private long count;
    private String sessionId_ = "";

    private String message_ = "";

    private Reply()
    {
    }

    public String getSessionId()
    {
      return this.sessionId_;
    }

    public long getUid()
    {
      return this.uid;
    }

    public long getSeq()
    {
      return this.seq;
    }

    public String getMessage()
    {
      return this.message_;
    }

    public long getCount()
    {
      return this.count;
    }

    /**
     * Skips empty strings and zero numbers. A reply with seq 7 and count 0 writes field 3 but no
     * field 5.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.sessionId_.isEmpty()) {
        output.a(1, getSessionId());
      }
      if (this.uid != 0L) {
        output.a(2, this.uid);
      }
      if (this.seq != 0L) {
        output.a(3, this.seq);
      }
      if (!this.message_.isEmpty()) {
        output.a(4, getMessage());
      }
      if (this.count != 0L)
        output.a(5, this.count);
    }

    /**
     * Returns the cached b_3 unless it is -1; otherwise it counts the five conditional terms and
     * caches the total.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!this.sessionId_.isEmpty()) {
        size += com.google.a.h.b(1, getSessionId());
      }
      if (this.uid != 0L) {
        size += com.google.a.h.d(2, this.uid);
      }
      if (this.seq != 0L) {
        size += com.google.a.h.d(3, this.seq);
      }
      if (!this.message_.isEmpty()) {
        size += com.google.a.h.b(4, getMessage());
      }
      if (this.count != 0L) {
        size += com.google.a.h.d(5, this.count);
      }
      this.b_3 = size;
      return size;
    }

    public static Reply parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (Reply)s.a(DEFAULT_INSTANCE, data);
    }

    /**
     * Dispatch for Reply; i is the loop flag, 0 while reading and 1 once reading must stop.
     */
    protected final Object a(s.h method, Object arg0, Object arg1)
    {
      int i = 0;
      switch (method)
      {
      case e:
        return new Reply();
      case a:
        return DEFAULT_INSTANCE;
      case d:
        return null;
      case f:
        return new Builder();
      // Runs visitor.a on each of the five fields, using non-empty or non-zero as the presence
      // test for both sides.
      case b:
        s.j visitor = (s.j)arg0;
        Reply other = (Reply)arg1;

        this.sessionId_ = visitor.a(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);

        this.uid = visitor.a(this.uid != 0L, this.uid, other.uid != 0L, other.uid);

        this.seq = visitor.a(this.seq != 0L, this.seq, other.seq != 0L, other.seq);

        this.message_ = visitor.a(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);

        this.count = visitor.a(this.count != 0L, this.count, other.count != 0L, other.count);

        s.g info = s.g.a;

        return this;
      case c:
        com.google.a.g ipt = (com.google.a.g)arg0;
        com.google.a.p extensionRegistry = (com.google.a.p)arg1;
        // Each iteration reads one tag; tag 0 or a false result from ipt.b ends the loop.
        while (i == 0) {
          try {
            int tag = ipt.a();
            switch (tag)
            {
            case 0:
              i = 1;
              break;
            case 10:
              this.sessionId_ = ipt.k();
              break;
            case 16:
              this.uid = ipt.e();
              break;
            case 24:
              this.seq = ipt.e();
              break;
            case 34:
              this.message_ = ipt.k();
              break;
            // Field 5, count, as a varint: (5 << 3) | 0 = 40.
            case 40:
              this.count = ipt.e();
              break;
            default:
              if (!ipt.b(tag))
                i = 1;
              break;
            }
          } catch (com.google.a.v e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.a.v(e.getMessage()).a(this));
          }
        }
      // The completed read lands here by fall-through and then returns DEFAULT_INSTANCE.
      case g:
        break;
      // The PARSER is built lazily and shared by every caller once stored.
      case h:
        if (PARSER == null) {
          synchronized (Reply.class) {
            if (PARSER == null) {
              PARSER = (al) new s.k(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Creates DEFAULT_INSTANCE and calls c() on it once, when Reply is first initialized.
     */
    static
    {
      DEFAULT_INSTANCE = new Reply();
      DEFAULT_INSTANCE.c();
    }

    /**
     * Builder seeded with Reply.DEFAULT_INSTANCE; its constructor is private.
     */
    public static final class Builder extends s.a<SocketMessages3.Reply, Builder>
      implements SocketMessages3.ReplyOrBuilder
    {
      private Builder()
      {
        super(Reply.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * No members; implemented by Reply and its Builder.
   */
  public static abstract interface ReplyOrBuilder extends ag
  {
  }

  /**
   * Message with field numbers 1, 2, 3, 5, 6 and 7: token, uid, timestamp, extra, type and sign.
   * No field uses number 4.
   */
  public static final class Request extends s<Request, Request.Builder> implements SocketMessages3.RequestOrBuilder
  {
    private static final Request DEFAULT_INSTANCE;
    private static volatile al<Request> PARSER;
    private long uid;
    private long timestamp;
    private int type;
    private String token_ = "";

    private String extra_ = "";

    private String sign_ = "";

    private Request()
    {
    }

    public String getToken()
    {
      return this.token_;
    }

    public long getUid()
    {
      return this.uid;
    }

    public long getTimestamp()
    {
      return this.timestamp;
    }

    public String getExtra()
    {
      return this.extra_;
    }

    public int getType()
    {
      return this.type;
    }

    public String getSign()
    {
      return this.sign_;
    }

    /**
     * Writes fields in ascending number and jumps from 3 to 5, so the output never contains field
     * 4.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.token_.isEmpty()) {
        output.a(1, getToken());
      }
      if (this.uid != 0L) {
        output.a(2, this.uid);
      }
      if (this.timestamp != 0L) {
        output.a(3, this.timestamp);
      }
      if (!this.extra_.isEmpty()) {
        output.a(5, getExtra());
      }
      if (this.type != 0) {
        output.b(6, this.type);
      }
      if (!this.sign_.isEmpty())
        output.a(7, getSign());
    }

    /**
     * Returns the cached b_3 unless it is -1; the sum covers fields 1, 2, 3, 5, 6 and 7, matching
     * writeTo term for term.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!this.token_.isEmpty()) {
        size += com.google.a.h.b(1, getToken());
      }
      if (this.uid != 0L) {
        size += com.google.a.h.d(2, this.uid);
      }
      if (this.timestamp != 0L) {
        size += com.google.a.h.d(3, this.timestamp);
      }
      if (!this.extra_.isEmpty()) {
        size += com.google.a.h.b(5, getExtra());
      }
      if (this.type != 0) {
        size += com.google.a.h.e(6, this.type);
      }
      if (!this.sign_.isEmpty()) {
        size += com.google.a.h.b(7, getSign());
      }
      this.b_3 = size;
      return size;
    }

    public static Request parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (Request)s.a(DEFAULT_INSTANCE, data);
    }

    /**
     * Dispatch for Request, with i as the reading loop's flag.
     */
    protected final Object a(s.h method, Object arg0, Object arg1)
    {
      int i = 0;
      switch (method)
      {
      case e:
        return new Request();
      case a:
        return DEFAULT_INSTANCE;
      case d:
        return null;
      case f:
        return new Builder();
      // Merges the six fields through visitor.a in field order and returns this.
      case b:
        s.j visitor = (s.j)arg0;
        Request other = (Request)arg1;

        this.token_ = visitor.a(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);

        this.uid = visitor.a(this.uid != 0L, this.uid, other.uid != 0L, other.uid);

        this.timestamp = visitor.a(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);

        this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);

        this.type = visitor.a(this.type != 0, this.type, other.type != 0 ? true : false, other.type);

        this.sign_ = visitor.a(!this.sign_.isEmpty(), this.sign_, !other.sign_.isEmpty(), other.sign_);

        s.g info = s.g.a;

        return this;
      case c:
        com.google.a.g ipt = (com.google.a.g)arg0;
        com.google.a.p extensionRegistry = (com.google.a.p)arg1;
        // Reads until tag 0 or until ipt.b rejects an unlisted tag. Later duplicates overwrite
        // earlier values.
        while (i == 0) {
          try {
            int tag = ipt.a();
            switch (tag)
            {
            case 0:
              i = 1;
              break;
            case 10:
              this.token_ = ipt.k();
              break;
            case 16:
              this.uid = ipt.e();
              break;
            case 24:
              this.timestamp = ipt.e();
              break;
            // Field 5, extra: (5 << 3) | 2 = 42. The number is 5 rather than 4 because this
            // message has no field 4.
            case 42:
              this.extra_ = ipt.k();
              break;
            case 48:
              this.type = ipt.f();
              break;
            case 58:
              this.sign_ = ipt.k();
              break;
            // Any field-4 entry, such as tag 34, has no case here and is handed to ipt.b(tag) with
            // the other unknown tags.
            default:
              if (!ipt.b(tag))
                i = 1;
              break;
            }
          } catch (com.google.a.v e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.a.v(e.getMessage()).a(this));
          }
        }
      // Fall-through target after reading; the method then returns DEFAULT_INSTANCE.
      case g:
        break;
      case h:
        // Checks PARSER once outside and once inside the Request class lock before building it.
        if (PARSER == null) {
          synchronized (Request.class) {
            if (PARSER == null) {
              PARSER = (al) new s.k(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Sets DEFAULT_INSTANCE during class initialization, before parseFrom or the Builder
     * constructor read it.
     */
    static
    {
      DEFAULT_INSTANCE = new Request();
      DEFAULT_INSTANCE.c();
    }

    /**
     * Builder whose private constructor passes Request.DEFAULT_INSTANCE to s.a.
     */
    public static final class Builder extends s.a<SocketMessages3.Request, Builder>
      implements SocketMessages3.RequestOrBuilder
    {
      private Builder()
      {
        super(Request.DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * No members; Request and its Builder implement it.
   */
  public static abstract interface RequestOrBuilder extends ag
  {
  }
}
