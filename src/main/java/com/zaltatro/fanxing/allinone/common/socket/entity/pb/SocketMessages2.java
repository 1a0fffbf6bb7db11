/*
 * Declares four protobuf-lite message types (ChannelInfo, RoomStatus, EventInfo and
 * SessionDetail), each made only of string, long and int fields, plus a Builder and an empty
 * OrBuilder interface for each. Outgoing data goes through writeTo, which emits every non-default
 * field in ascending field-number order. getSerializedSize applies the same field conditions to
 * compute the byte count and caches it in the inherited b_3. Incoming bytes enter through the
 * static parseFrom, which hands the class's DEFAULT_INSTANCE to GeneratedMessageLite; the base
 * class then calls back into dynamicMethod, whose tag loop fills fields one by one. Per class, the
 * only shared state is the static default instance and a parser that is created lazily and kept
 * for reuse.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Has no fields or methods of its own and is final, so it only groups the nested message types
 * under one name.
 */
public final class SocketMessages2
{
  /**
   * Carries six fields: strings at numbers 1, 4 and 5, longs at 2 and 3, and an int at 6. writeTo,
   * getSerializedSize, the merge branch and the parse loop must all use these same numbers.
   */
  public static final class ChannelInfo extends GeneratedMessageLite<ChannelInfo, ChannelInfo.Builder>
    implements ChannelInfoOrBuilder
  {
    /**
     * A single empty prototype shared by the class. It is passed to parseFrom, to each Builder's
     * super constructor and to the parser, and dynamicMethod returns it directly in several
     * branches.
     */
    private static final ChannelInfo DEFAULT_INSTANCE = new ChannelInfo();
    /**
     * Stays null until the first dispatch that reaches the parser branch. It is volatile so that
     * the double-checked lock there publishes a fully built parser to other threads.
     */
    private static volatile Parser<ChannelInfo> PARSER;
    /**
     * String fields start as an empty string rather than null, and every method here treats "" as
     * unset.
     */
    private String channelId_ = "";
    private long userId_;
    private long timestamp_;
    private String title_ = "";
    private String content_ = "";
    private int level_;

    public String getChannelId()
    {
      return this.channelId_;
    }

    public long getUserId() {
      return this.userId_;
    }

    public long getTimestamp() {
      return this.timestamp_;
    }

    public String getTitle() {
      return this.title_;
    }

    public String getContent() {
      return this.content_;
    }

    public int getLevel() {
      return this.level_;
    }

    /**
     * Writes fields in ascending number order and skips any empty string or zero number, so a
     * message with all fields at their defaults writes no bytes at all.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.channelId_.isEmpty()) {
        output.writeString(1, getChannelId());
      }
      if (this.userId_ != 0L) {
        output.a(2, this.userId_);
      }
      if (this.timestamp_ != 0L) {
        output.a(3, this.timestamp_);
      }
      if (!this.title_.isEmpty()) {
        output.writeString(4, getTitle());
      }
      if (!this.content_.isEmpty()) {
        output.writeString(5, getContent());
      }
      // With no braces, this if guards only the write call below it.
      if (this.level_ != 0)
        output.b(6, this.level_);
    }

    /**
     * Must test the same conditions with the same field numbers as writeTo. If the two disagree,
     * the computed length will not match the bytes actually written.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      // A cached value of -1 means no size has been computed yet, so any other value is returned
      // at once. For example, if only channelId_ = "ab" is set, the size is 1 tag byte + 1 length
      // byte + 2 UTF-8 bytes = 4.
      if (size != -1) return size;

      size = 0;
      if (!this.channelId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getChannelId());
      }
      if (this.userId_ != 0L) {
        size += CodedOutputStream.d(2, this.userId_);
      }
      if (this.timestamp_ != 0L) {
        size += CodedOutputStream.d(3, this.timestamp_);
      }
      if (!this.title_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getTitle());
      }
      if (!this.content_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getContent());
      }
      if (this.level_ != 0) {
        size += CodedOutputStream.e(6, this.level_);
      }
      // Stores the result so that later calls skip the field-by-field sum.
      this.b_3 = size;
      return size;
    }

    /**
     * Parses the bytes with DEFAULT_INSTANCE as the prototype. Malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static ChannelInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (ChannelInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The single dispatch point the base class uses. What arg0 and arg1 mean depends on the case:
     * a visitor and another message for b, an input stream and an extension registry for c, and
     * nothing for the rest.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case d:
        // Returns null here, whereas the neighbouring cases return objects.
        return null;
      case e:
        // A fresh instance with every field at its default. Only this class can create one,
        // because the constructor is private.
        return new ChannelInfo();
      case f:
        return new Builder();
      case a:
        return DEFAULT_INSTANCE;
      case b:
        // Combines this message with other one field at a time, assigning the visitor's result
        // back to each field in turn.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        ChannelInfo other = (ChannelInfo)arg1;
        // A field counts as present only when its string is non-empty or its number is nonzero. As
        // a result, an empty or zero value in other is always reported as absent to the visitor.
        this.channelId_ = visitor.visitString(!this.channelId_.isEmpty(), this.channelId_, !other.channelId_.isEmpty(), other.channelId_);

        this.userId_ = visitor.visitLong(this.userId_ != 0L, this.userId_, other.userId_ != 0L, other.userId_);

        this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);

        this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);

        this.content_ = visitor.visitString(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);

        this.level_ = visitor.visitInt(this.level_ != 0, this.level_, other.level_ != 0, other.level_);

        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.a;

        return this;
      case c:
        // Reads tags in a loop until done is set, storing each known field on this instance. A
        // field number that appears twice is overwritten by its later value.
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        boolean done = false;
        while (!done) {
          try {
            // Under the protobuf wire format, tag = (field number << 3) | wire type. Wire type 0
            // is a varint and wire type 2 is a length-delimited value.
            int tag = input.a();
            switch (tag) {
            // A tag of 0 ends the loop; field numbers start at 1, so no real field can produce it.
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2, meaning field 1, length-delimited.
            case 10:
              this.channelId_ = input.k();
              break;
            // 16 = (2 << 3) | 0, meaning field 2 as a varint. Tag 24 follows the same pattern for
            // field 3.
            case 16:
              this.userId_ = input.e();
              break;
            case 24:
              this.timestamp_ = input.e();
              break;
            case 34:
              this.title_ = input.k();
              break;
            case 42:
              this.content_ = input.k();
              break;
            // 48 = (6 << 3) | 0, meaning field 6 as a varint.
            case 48:
              this.level_ = input.f();
              break;
            // Any tag not listed above is passed to input.b. A false result ends the loop; a true
            // result moves on to the next tag.
            default:
              if (!input.b(tag))
              {
                done = true; }  break;
            }
          }
          catch (InvalidProtocolBufferException e) {
            // Parse errors leave the method unchecked, wrapped in a RuntimeException.
            // setUnfinishedMessage attaches this partly filled message so callers can inspect what
            // was read.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          }
          catch (IOException e)
          {
            // Any other I/O failure is first converted into an InvalidProtocolBufferException that
            // carries the original message text, so callers see a single exception type.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through so the default instance is returned after parsing

      case g:
        // Ends the switch, and the method then returns DEFAULT_INSTANCE.
        break;
      case h:
        // The second null check inside the lock ensures that threads racing past the first check
        // still create only one parser.
        if (PARSER == null) {
          synchronized (ChannelInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Any MethodToInvoke value not listed above is rejected.
        throw new UnsupportedOperationException();

      }

      return DEFAULT_INSTANCE;
    }

    /**
     * Private, so the only instances are DEFAULT_INSTANCE and those created inside dynamicMethod.
     */
    private ChannelInfo() {  }

    static { DEFAULT_INSTANCE.c(); }

    /**
     * Its constructor is private, so in this code only dynamicMethod creates builders, each
     * starting from DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SocketMessages2.ChannelInfo, Builder>
      implements SocketMessages2.ChannelInfoOrBuilder
    {
      private Builder()
      {
        super(DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * Declares no methods; it only ties ChannelInfo and its Builder to the MessageLiteOrBuilder
   * type.
   */
  public static abstract interface ChannelInfoOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Nine fields numbered 1 to 9: strings at 1, 4, 5 and 8, longs at 2, 3 and 6, and ints at 7 and
   * 9.
   */
  public static final class RoomStatus extends GeneratedMessageLite<RoomStatus, RoomStatus.Builder>
    implements RoomStatusOrBuilder
  {
    /**
     * The shared empty prototype for this type, used in the same way as ChannelInfo's.
     */
    private static final RoomStatus DEFAULT_INSTANCE = new RoomStatus();
    private static volatile Parser<RoomStatus> PARSER;
    /**
     * roomId_, roomTitle_, roomCover_ and tag_ use "" as their unset value, and writeTo and
     * getSerializedSize test for it.
     */
    private String roomId_ = "";
    private long ownerId_;
    private long startTime_;
    private String roomTitle_ = "";
    private String roomCover_ = "";
    private long viewerCount_;
    private int status_;
    private String tag_ = "";
    private int rank_;

    public String getRoomId()
    {
      return this.roomId_;
    }

    public long getOwnerId() {
      return this.ownerId_;
    }

    public long getStartTime() {
      return this.startTime_;
    }

    public String getRoomTitle() {
      return this.roomTitle_;
    }

    public String getRoomCover() {
      return this.roomCover_;
    }

    public long getViewerCount() {
      return this.viewerCount_;
    }

    public int getStatus() {
      return this.status_;
    }

    public String getTag() {
      return this.tag_;
    }

    public int getRank() {
      return this.rank_;
    }

    /**
     * Fields go out in order 1 through 9. Fields 1 to 5 follow the same numbering and kinds as
     * ChannelInfo, then come the long viewerCount_ at 6, two ints at 7 and 9, and the string tag_
     * at 8 between them.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.roomId_.isEmpty()) {
        output.writeString(1, getRoomId());
      }
      if (this.ownerId_ != 0L) {
        output.a(2, this.ownerId_);
      }
      if (this.startTime_ != 0L) {
        output.a(3, this.startTime_);
      }
      if (!this.roomTitle_.isEmpty()) {
        output.writeString(4, getRoomTitle());
      }
      if (!this.roomCover_.isEmpty()) {
        output.writeString(5, getRoomCover());
      }
      if (this.viewerCount_ != 0L) {
        output.a(6, this.viewerCount_);
      }
      if (this.status_ != 0) {
        output.b(7, this.status_);
      }
      if (!this.tag_.isEmpty()) {
        output.writeString(8, getTag());
      }
      // Without braces, only the rank_ write depends on this test.
      if (this.rank_ != 0)
        output.b(9, this.rank_);
    }

    /**
     * Its conditions and field numbers mirror writeTo exactly, so the cached length matches the
     * bytes written.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      // Any cached value other than -1 is returned without recomputing. If only ownerId_ = 300 is
      // set, the size is 1 tag byte + 2 varint bytes = 3, because 300 needs two 7-bit groups.
      if (size != -1) return size;

      size = 0;
      if (!this.roomId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getRoomId());
      }
      if (this.ownerId_ != 0L) {
        size += CodedOutputStream.d(2, this.ownerId_);
      }
      if (this.startTime_ != 0L) {
        size += CodedOutputStream.d(3, this.startTime_);
      }
      if (!this.roomTitle_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getRoomTitle());
      }
      if (!this.roomCover_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getRoomCover());
      }
      if (this.viewerCount_ != 0L) {
        size += CodedOutputStream.d(6, this.viewerCount_);
      }
      if (this.status_ != 0) {
        size += CodedOutputStream.e(7, this.status_);
      }
      if (!this.tag_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getTag());
      }
      if (this.rank_ != 0) {
        size += CodedOutputStream.e(9, this.rank_);
      }
      this.b_3 = size;
      return size;
    }

    /**
     * Delegates to GeneratedMessageLite using this type's prototype. Bad bytes raise
     * InvalidProtocolBufferException.
     */
    public static RoomStatus parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (RoomStatus)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Follows the same dispatch shape as ChannelInfo, but its merge and parse branches cover nine
     * fields.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case d:
        return null;
      case e:
        return new RoomStatus();
      case f:
        return new Builder();
      case a:
        return DEFAULT_INSTANCE;
      case b:
        // Passes each field to the visitor with non-empty or nonzero as its presence flag, and
        // assigns the result back.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        RoomStatus other = (RoomStatus)arg1;
        this.roomId_ = visitor.visitString(!this.roomId_.isEmpty(), this.roomId_, !other.roomId_.isEmpty(), other.roomId_);

        this.ownerId_ = visitor.visitLong(this.ownerId_ != 0L, this.ownerId_, other.ownerId_ != 0L, other.ownerId_);

        this.startTime_ = visitor.visitLong(this.startTime_ != 0L, this.startTime_, other.startTime_ != 0L, other.startTime_);

        this.roomTitle_ = visitor.visitString(!this.roomTitle_.isEmpty(), this.roomTitle_, !other.roomTitle_.isEmpty(), other.roomTitle_);

        this.roomCover_ = visitor.visitString(!this.roomCover_.isEmpty(), this.roomCover_, !other.roomCover_.isEmpty(), other.roomCover_);

        this.viewerCount_ = visitor.visitLong(this.viewerCount_ != 0L, this.viewerCount_, other.viewerCount_ != 0L, other.viewerCount_);

        this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);

        this.tag_ = visitor.visitString(!this.tag_.isEmpty(), this.tag_, !other.tag_.isEmpty(), other.tag_);

        this.rank_ = visitor.visitInt(this.rank_ != 0, this.rank_, other.rank_ != 0, other.rank_);

        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.a;

        return this;
      case c:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        boolean done = false;
        // Loops until tag 0 appears or input.b returns false. A repeated tag simply overwrites the
        // earlier value.
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.roomId_ = input.k();
              break;
            case 16:
              this.ownerId_ = input.e();
              break;
            case 24:
              this.startTime_ = input.e();
              break;
            case 34:
              this.roomTitle_ = input.k();
              break;
            case 42:
              this.roomCover_ = input.k();
              break;
            // 48 = (6 << 3) | 0. Here it feeds the long viewerCount_, whereas ChannelInfo uses the
            // same tag for its int level_.
            case 48:
              this.viewerCount_ = input.e();
              break;
            // 56 = (7 << 3) | 0, meaning field 7 as a varint.
            case 56:
              this.status_ = input.f();
              break;
            // 66 = (8 << 3) | 2. The length-delimited wire type marks field 8 as the string tag_.
            case 66:
              this.tag_ = input.k();
              break;
            // 72 = (9 << 3) | 0, meaning the varint rank_.
            case 72:
              this.rank_ = input.f();
              break;
            default:
              if (!input.b(tag))
              {
                done = true; }  break;
            }
          }
          catch (InvalidProtocolBufferException e) {
            // Wraps the parse error unchecked and attaches the partly parsed message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          }
          catch (IOException e)
          {
            // Converts a plain IOException into InvalidProtocolBufferException before wrapping it.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through so the default instance is returned after parsing

      case g:
        break;
      case h:
        // Double-checked creation: the lock is taken only while PARSER is still null.
        if (PARSER == null) {
          synchronized (RoomStatus.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();

      }

      return DEFAULT_INSTANCE;
    }

    private RoomStatus() {  }

    static { DEFAULT_INSTANCE.c(); }

    /**
     * Starts from DEFAULT_INSTANCE. It can only be created inside RoomStatus because its
     * constructor is private.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SocketMessages2.RoomStatus, Builder>
      implements SocketMessages2.RoomStatusOrBuilder
    {
      private Builder()
      {
        super(DEFAULT_INSTANCE);
      }
    }
  }

  public static abstract interface RoomStatusOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Six fields: strings at 1, 5 and 6, longs at 2 and 3, and the int type_ at 4. The int sits
   * earlier here than in ChannelInfo, so the two types' tags differ from field 4 on.
   */
  public static final class EventInfo extends GeneratedMessageLite<EventInfo, EventInfo.Builder>
    implements EventInfoOrBuilder
  {
    /**
     * The shared empty prototype for EventInfo.
     */
    private static final EventInfo DEFAULT_INSTANCE = new EventInfo();
    private static volatile Parser<EventInfo> PARSER;
    private String id_ = "";
    private long sourceId_;
    private long time_;
    private int type_;
    private String text_ = "";
    private String extra_ = "";

    public String getId()
    {
      return this.id_;
    }

    public long getSourceId() {
      return this.sourceId_;
    }

    public long getTime() {
      return this.time_;
    }

    public int getType() {
      return this.type_;
    }

    public String getText() {
      return this.text_;
    }

    public String getExtra() {
      return this.extra_;
    }

    /**
     * Writes id_, sourceId_, time_, type_, text_ and extra_ in that order, skipping empty strings
     * and zero numbers.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (!this.id_.isEmpty()) {
        output.writeString(1, getId());
      }
      if (this.sourceId_ != 0L) {
        output.a(2, this.sourceId_);
      }
      if (this.time_ != 0L) {
        output.a(3, this.time_);
      }
      if (this.type_ != 0) {
        output.b(4, this.type_);
      }
      if (!this.text_.isEmpty()) {
        output.writeString(5, getText());
      }
      // This final if guards only the extra_ write.
      if (!this.extra_.isEmpty())
        output.writeString(6, getExtra());
    }

    /**
     * Any change to the field conditions in writeTo must be repeated here, or the reported size
     * will drift from the written bytes.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      // A value of -1 means not yet computed. If only type_ = 1 is set, the size is 1 tag byte + 1
      // varint byte = 2.
      if (size != -1) return size;

      size = 0;
      if (!this.id_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getId());
      }
      if (this.sourceId_ != 0L) {
        size += CodedOutputStream.d(2, this.sourceId_);
      }
      if (this.time_ != 0L) {
        size += CodedOutputStream.d(3, this.time_);
      }
      if (this.type_ != 0) {
        size += CodedOutputStream.e(4, this.type_);
      }
      if (!this.text_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getText());
      }
      if (!this.extra_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getExtra());
      }
      this.b_3 = size;
      return size;
    }

    /**
     * Parses through the base class using EventInfo's prototype.
     */
    public static EventInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (EventInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Uses the same case layout as the other messages; only the field list in the merge and parse
     * branches differs.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case d:
        return null;
      case e:
        return new EventInfo();
      case f:
        return new Builder();
      case a:
        return DEFAULT_INSTANCE;
      case b:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        EventInfo other = (EventInfo)arg1;
        // The presence flag is non-emptiness for strings and nonzero for numbers, so a value of 0
        // or "" is always passed as absent.
        this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);

        this.sourceId_ = visitor.visitLong(this.sourceId_ != 0L, this.sourceId_, other.sourceId_ != 0L, other.sourceId_);

        this.time_ = visitor.visitLong(this.time_ != 0L, this.time_, other.time_ != 0L, other.time_);

        this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);

        this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);

        this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);

        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.a;

        return this;
      case c:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        boolean done = false;
        // Tags not listed are handed to input.b, and a false result from it stops the loop.
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.id_ = input.k();
              break;
            case 16:
              this.sourceId_ = input.e();
              break;
            case 24:
              this.time_ = input.e();
              break;
            // 32 = (4 << 3) | 0, meaning the varint type_ at field 4.
            case 32:
              this.type_ = input.f();
              break;
            // 42 = (5 << 3) | 2, meaning the string text_.
            case 42:
              this.text_ = input.k();
              break;
            // 50 = (6 << 3) | 2, meaning the string extra_.
            case 50:
              this.extra_ = input.k();
              break;
            default:
              if (!input.b(tag))
              {
                done = true; }  break;
            }
          }
          catch (InvalidProtocolBufferException e) {
            // Rethrows unchecked with the partly filled EventInfo attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          }
          catch (IOException e)
          {
            // Turns the IOException's message into an InvalidProtocolBufferException so callers
            // handle a single exception type.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through so the default instance is returned after parsing

      case g:
        break;
      case h:
        // Builds the parser at most once, under the class lock.
        if (PARSER == null) {
          synchronized (EventInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();

      }

      return DEFAULT_INSTANCE;
    }

    private EventInfo() {  }

    static { DEFAULT_INSTANCE.c(); }

    /**
     * The private constructor limits creation to EventInfo's own dispatch.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SocketMessages2.EventInfo, Builder>
      implements SocketMessages2.EventInfoOrBuilder
    {
      private Builder()
      {
        super(DEFAULT_INSTANCE);
      }
    }
  }

  public static abstract interface EventInfoOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Sixteen fields numbered 1 to 16. It is the only type here whose numbers pass 15, which changes
   * how its last tag is encoded.
   */
  public static final class SessionDetail extends GeneratedMessageLite<SessionDetail, SessionDetail.Builder>
    implements SessionDetailOrBuilder
  {
    /**
     * The shared empty prototype for SessionDetail.
     */
    private static final SessionDetail DEFAULT_INSTANCE = new SessionDetail();
    private static volatile Parser<SessionDetail> PARSER;
    /**
     * Fields are listed in field-number order, from sessionId_ at 1 to lastActive_ at 16, and
     * every method below follows that order.
     */
    private String sessionId_ = "";
    private long createTime_;
    private String deviceId_ = "";
    private String appVersion_ = "";
    private long sequence_;
    private int platform_;
    private int network_;
    private int osType_;
    private int channelType_;
    private int quality_;
    private String extra_ = "";
    private String remark_ = "";
    private long duration_;
    private int bitrate_;
    private int resolution_;
    private long lastActive_;

    public String getSessionId()
    {
      return this.sessionId_;
    }

    public long getCreateTime() {
      return this.createTime_;
    }

    public String getDeviceId() {
      return this.deviceId_;
    }

    public String getAppVersion() {
      return this.appVersion_;
    }

    public long getSequence() {
      return this.sequence_;
    }

    public int getPlatform() {
      return this.platform_;
    }

    public int getNetwork() {
      return this.network_;
    }

    public int getOsType() {
      return this.osType_;
    }

    public int getChannelType() {
      return this.channelType_;
    }

    public int getQuality() {
      return this.quality_;
    }

    public String getExtra() {
      return this.extra_;
    }

    public String getRemark() {
      return this.remark_;
    }

    public int getBitrate() {
      return this.bitrate_;
    }

    public int getResolution() {
      return this.resolution_;
    }

    public long getLastActive() {
      return this.lastActive_;
    }

    /**
     * Writes each of the sixteen fields only when it is non-empty or nonzero, in ascending number
     * order.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      if (!this.sessionId_.isEmpty()) {
        output.writeString(1, getSessionId());
      }
      if (this.createTime_ != 0L) {
        output.a(2, this.createTime_);
      }
      if (!this.deviceId_.isEmpty()) {
        output.writeString(3, getDeviceId());
      }
      if (!this.appVersion_.isEmpty()) {
        output.writeString(4, getAppVersion());
      }
      if (this.sequence_ != 0L) {
        output.a(5, this.sequence_);
      }
      if (this.platform_ != 0) {
        output.b(6, this.platform_);
      }
      if (this.network_ != 0) {
        output.b(7, this.network_);
      }
      if (this.osType_ != 0) {
        output.b(8, this.osType_);
      }
      if (this.channelType_ != 0) {
        output.b(9, this.channelType_);
      }
      if (this.quality_ != 0) {
        output.b(10, this.quality_);
      }
      if (!this.extra_.isEmpty()) {
        output.writeString(11, getExtra());
      }
      if (!this.remark_.isEmpty()) {
        output.writeString(12, getRemark());
      }
      if (this.duration_ != 0L) {
        output.a(13, this.duration_);
      }
      if (this.bitrate_ != 0) {
        output.b(14, this.bitrate_);
      }
      if (this.resolution_ != 0) {
        output.b(15, this.resolution_);
      }
      // This if has no braces and guards only the write of field 16.
      if (this.lastActive_ != 0L)
        output.a(16, this.lastActive_);
    }

    /**
     * Uses the same sixteen conditions as writeTo. A field added to one method but not the other
     * would make the length disagree with the output.
     */
    public int getSerializedSize()
    {
      int size = this.b_3;
      // The cache is reused when it is not -1. Fields 1 to 15 need one tag byte each, but field 16
      // needs two, because (16 << 3) = 128 no longer fits in a single 7-bit varint group.
      if (size != -1) return size;

      size = 0;
      if (!this.sessionId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getSessionId());
      }
      if (this.createTime_ != 0L) {
        size += CodedOutputStream.d(2, this.createTime_);
      }
      if (!this.deviceId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getDeviceId());
      }
      if (!this.appVersion_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getAppVersion());
      }
      if (this.sequence_ != 0L) {
        size += CodedOutputStream.d(5, this.sequence_);
      }
      if (this.platform_ != 0) {
        size += CodedOutputStream.e(6, this.platform_);
      }
      if (this.network_ != 0) {
        size += CodedOutputStream.e(7, this.network_);
      }
      if (this.osType_ != 0) {
        size += CodedOutputStream.e(8, this.osType_);
      }
      if (this.channelType_ != 0) {
        size += CodedOutputStream.e(9, this.channelType_);
      }
      if (this.quality_ != 0) {
        size += CodedOutputStream.e(10, this.quality_);
      }
      if (!this.extra_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(11, getExtra());
      }
      if (!this.remark_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(12, getRemark());
      }
      if (this.duration_ != 0L) {
        size += CodedOutputStream.d(13, this.duration_);
      }
      if (this.bitrate_ != 0) {
        size += CodedOutputStream.e(14, this.bitrate_);
      }
      if (this.resolution_ != 0) {
        size += CodedOutputStream.e(15, this.resolution_);
      }
      if (this.lastActive_ != 0L) {
        size += CodedOutputStream.d(16, this.lastActive_);
      }
      this.b_3 = size;
      return size;
    }

    /**
     * Parses through GeneratedMessageLite with SessionDetail's prototype.
     */
    public static SessionDetail parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (SessionDetail)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Follows the same dispatch pattern as the other messages, extended to sixteen fields.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method) {
      case d:
        return null;
      case e:
        return new SessionDetail();
      case f:
        return new Builder();
      case a:
        return DEFAULT_INSTANCE;
      case b:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
        SessionDetail other = (SessionDetail)arg1;
        // Each of the sixteen fields goes through the visitor with a non-empty or nonzero presence
        // flag, and the result is assigned back.
        this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);

        this.createTime_ = visitor.visitLong(this.createTime_ != 0L, this.createTime_, other.createTime_ != 0L, other.createTime_);

        this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);

        this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);

        this.sequence_ = visitor.visitLong(this.sequence_ != 0L, this.sequence_, other.sequence_ != 0L, other.sequence_);

        this.platform_ = visitor.visitInt(this.platform_ != 0, this.platform_, other.platform_ != 0, other.platform_);

        this.network_ = visitor.visitInt(this.network_ != 0, this.network_, other.network_ != 0, other.network_);

        this.osType_ = visitor.visitInt(this.osType_ != 0, this.osType_, other.osType_ != 0, other.osType_);

        this.channelType_ = visitor.visitInt(this.channelType_ != 0, this.channelType_, other.channelType_ != 0, other.channelType_);

        this.quality_ = visitor.visitInt(this.quality_ != 0, this.quality_, other.quality_ != 0, other.quality_);

        this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);

        this.remark_ = visitor.visitString(!this.remark_.isEmpty(), this.remark_, !other.remark_.isEmpty(), other.remark_);

        this.duration_ = visitor.visitLong(this.duration_ != 0L, this.duration_, other.duration_ != 0L, other.duration_);

        this.bitrate_ = visitor.visitInt(this.bitrate_ != 0, this.bitrate_, other.bitrate_ != 0, other.bitrate_);

        this.resolution_ = visitor.visitInt(this.resolution_ != 0, this.resolution_, other.resolution_ != 0, other.resolution_);

        this.lastActive_ = visitor.visitLong(this.lastActive_ != 0L, this.lastActive_, other.lastActive_ != 0L, other.lastActive_);

        GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.a;

        return this;
      case c:
        CodedInputStream input = (CodedInputStream)arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
        boolean done = false;
        // Reads tags until tag 0 appears or input.b returns false. The sixteen known tags map
        // directly onto the fields.
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.sessionId_ = input.k();
              break;
            case 16:
              this.createTime_ = input.e();
              break;
            // 26 = (3 << 3) | 2, meaning the string deviceId_. In this type the string fields are
            // not grouped together.
            case 26:
              this.deviceId_ = input.k();
              break;
            case 34:
              this.appVersion_ = input.k();
              break;
            case 40:
              this.sequence_ = input.e();
              break;
            case 48:
              this.platform_ = input.f();
              break;
            case 56:
              this.network_ = input.f();
              break;
            case 64:
              this.osType_ = input.f();
              break;
            case 72:
              this.channelType_ = input.f();
              break;
            case 80:
              this.quality_ = input.f();
              break;
            // 90 = (11 << 3) | 2 for extra_, and 98 = (12 << 3) | 2 for remark_.
            case 90:
              this.extra_ = input.k();
              break;
            case 98:
              this.remark_ = input.k();
              break;
            // 104 = (13 << 3) | 0, meaning the varint duration_.
            case 104:
              this.duration_ = input.e();
              break;
            case 112:
              this.bitrate_ = input.f();
              break;
            case 120:
              this.resolution_ = input.f();
              break;
            // 128 = (16 << 3) | 0. It is the only tag here of 128 or above and occupies two bytes
            // on the wire.
            case 128:
              this.lastActive_ = input.e();
              break;
            default:
              if (!input.b(tag))
              {
                done = true; }  break;
            }
          }
          catch (InvalidProtocolBufferException e) {
            // Wraps the parse error unchecked with the partly parsed SessionDetail attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          }
          catch (IOException e)
          {
            // Converts an IOException into InvalidProtocolBufferException before wrapping it.
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through so the default instance is returned after parsing

      case g:
        break;
      case h:
        // Creates the parser lazily, at most once, under the class lock.
        if (PARSER == null) {
          synchronized (SessionDetail.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();

      }

      return DEFAULT_INSTANCE;
    }

    private SessionDetail() {  }

    static { DEFAULT_INSTANCE.c(); }

    /**
     * The private constructor means only SessionDetail's dispatch creates builders, each based on
     * DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SocketMessages2.SessionDetail, Builder>
      implements SocketMessages2.SessionDetailOrBuilder
    {
      private Builder()
      {
        super(DEFAULT_INSTANCE);
      }
    }
  }

  /**
   * Declares no methods of its own; it only links SessionDetail and its Builder to
   * MessageLiteOrBuilder.
   */
  public static abstract interface SessionDetailOrBuilder extends MessageLiteOrBuilder
  {
  }
}
