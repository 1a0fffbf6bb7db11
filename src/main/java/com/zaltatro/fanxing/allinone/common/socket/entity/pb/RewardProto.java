/*
 * Defines a protocol-buffer message with five fields (an int reward type, a string reward id, a
 * string extra, a repeated int list of tab ids and an int message type) together with its parser
 * and builder. The static block builds the file descriptor through an assigner callback, then
 * takes its first message type and wraps it in an accessor table that the message and builder both
 * return. Parsing runs from PARSER into a private stream constructor that fills fields by wire tag
 * and freezes the tab-id list. Building copies builder fields into a new message. writeTo calls
 * getSerializedSize first, because it needs the packed tab-id length that method caches.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.av;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RewardProto
{
  /**
   * Assigned from inside the assigner callback rather than in a plain initializer, so it cannot be
   * final.
   */
  private static com.google.a.j.g descriptor;
  private static final com.google.a.j.a messageDescriptor;
  private static final com.google.a.t.f fieldAccessorTable;

  static {
    String[] descriptorData = { "" };

    // The callback's only effect is to store the root it receives, which getDescriptor then
    // returns.
    com.google.a.j.g.a assigner = new com.google.a.j.g.a()
    {
      public com.google.a.n assignDescriptors(com.google.a.j.g root)
      {
        RewardProto.descriptor = root;
        return null;
      }
    };
    // Must run before the next line, since getDescriptor reads the field that the callback sets
    // during this call.
    com.google.a.j.g.a(descriptorData, new com.google.a.j.g[0], assigner);
    messageDescriptor = (com.google.a.j.a)getDescriptor().g().get(0);
    // The names are given in field-number order, from field 1 (RewardType) to field 5 (MsgType).
    fieldAccessorTable = new com.google.a.t.f(messageDescriptor, new String[] { "RewardType", "RewardId", "", "TabIds", "MsgType" });
  }

  public static com.google.a.j.g getDescriptor()
  {
    return descriptor;
  }

  public static abstract interface RewardInfoOrBuilder extends ai
  {
  }

  /**
   * Instances are immutable once built or parsed. The two string fields hold either a String or a
   * com.google.a.f and switch form lazily when a getter asks for the other.
   */
  public static final class RewardInfo extends com.google.a.t
    implements RewardProto.RewardInfoOrBuilder
  {
    @Override
    public ae getDefaultInstanceForType()
    {
      return getDefault();
    }

    @Override
    public ae.a newBuilderForType()
    {
      return createBuilder();
    }

    @Override
    protected ae.a newBuilderForType(com.google.a.t.b parent)
    {
      return newBuilderFromParent(parent);
    }

    @Override
    public ae.a toBuilder()
    {
      return toBuilderCopy();
    }

    public int getMsgType()
    {
      return msgType;
    }

    public final av getUnknownFields()
    {
      return av.b();
    }

    /**
     * Used only by buildPartial, which assigns every field right after this constructor returns.
     */
    private RewardInfo(com.google.a.t.a<?> builder) {
      super(builder);
    }

    /**
     * Starts from zeros, empty strings and an immutable empty list; the default instance uses
     * this, and stream parsing starts here too.
     */
    private RewardInfo() {
      rewardType = 0;
      rewardId = "";
      extra = "";
      tabIds = Collections.emptyList();
      msgType = 0;
    }

    /**
     * Reads until it meets tag 0 or the default branch stops it. Each tag is the field number
     * shifted left three bits plus the wire type, so 26 = 3 << 3 | 2 is field 3 (extra),
     * length-delimited.
     */
    private RewardInfo(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v { this();
      boolean done = false;
      // Bit 0x8 records that tabIds now points at a fresh ArrayList owned by this parse, so the
      // finally block knows to wrap it.
      int mutable_bitField0_ = 0;
      try { while (!done) {
          int tag = input.a();
          switch (tag) {
          // Tags not listed below are passed to input.b, and parsing ends when that call returns
          // false.
          default:
            if (!input.b(tag)) done = true;
            break;
          case 0:
            done = true;
            break;
          // 8 = 1 << 3 | 0: field 1, a varint.
          case 8:
            rewardType = input.f();
            break;
          // 18 = 2 << 3 | 2: field 2, a length-delimited string.
          case 18:
            rewardId = input.k();
            break;
          case 26:
            extra = input.k();
            break;
          // 32 = 4 << 3 | 0: one unpacked tab id per tag. The list is created on the first element
          // so the shared empty list is never modified.
          case 32:
            if ((mutable_bitField0_ & 0x8) != 8) {
              tabIds = new ArrayList();
              mutable_bitField0_ |= 8;
            }
            tabIds.add(Integer.valueOf(input.f())); break;
          // 34 = 4 << 3 | 2. Packed and unpacked entries may both appear in one stream, and both
          // append to the same list.
          case 34:
            // packed encoding of tabIds
            int length = input.c(input.s());
            // A fresh list is made only when the packed payload has bytes left, so an empty packed
            // block keeps the empty list.
            if (((mutable_bitField0_ & 0x8) != 8) && (input.t() > 0)) {
              tabIds = new ArrayList();
              mutable_bitField0_ |= 8;
            }
            while (input.t() > 0) {
              tabIds.add(Integer.valueOf(input.f()));
            }
            input.d(length); break;
          case 40:
            msgType = input.f();
            break;
          }
        }
      } catch (com.google.a.v e) {
        throw e.a(this);
      } catch (IOException e) {
        throw new com.google.a.v(e).a(this); 
      } finally {
        // Runs in finally so that a message leaving through an exception also holds a read-only
        // list.
        if ((mutable_bitField0_ & 0x8) == 8) {
          tabIds = Collections.unmodifiableList(tabIds);
        }
        makeExtensionsImmutable();
      }
    }

    public static final com.google.a.j.a getDescriptor()
    {
      return RewardProto.messageDescriptor;
    }

    protected com.google.a.t.f internalGetFieldAccessorTable() {
      return RewardProto.fieldAccessorTable.a(RewardInfo.class, RewardInfoBuilder.class);
    }

    public int getRewardType() {
      return rewardType;
    }

    /**
     * After parsing, the field may hold bytes. The first call decodes them and caches the String;
     * getRewardIdBytes caches the encoded form the other way. The field is volatile, so a swapped
     * value is visible to other threads.
     */
    public String getRewardId()
    {
      Object ref = rewardId;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.a.f bs = (com.google.a.f)ref;
      String s = bs.d();
      rewardId = s;
      return s;
    }

    public com.google.a.f getRewardIdBytes()
    {
      Object ref = rewardId;
      if ((ref instanceof String)) {
        com.google.a.f b = com.google.a.f.a((String)ref);
        rewardId = b;
        return b;
      }
      return (com.google.a.f)ref;
    }

    public String getExtra()
    {
      Object ref = extra;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      com.google.a.f bs = (com.google.a.f)ref;
      String s = bs.d();
      extra = s;
      return s;
    }

    public com.google.a.f getExtraBytes()
    {
      Object ref = extra;
      if ((ref instanceof String)) {
        com.google.a.f b = com.google.a.f.a((String)ref);
        extra = b;
        return b;
      }
      return (com.google.a.f)ref;
    }

    public List<Integer> getTabIdsList()
    {
      return tabIds;
    }

    public int getTabIdsCount() {
      return tabIds.size();
    }

    /**
     * The marker starts at -1, so the first call sets it to 1 and every call returns true; no
     * field is checked.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * The size call must come first, because it fills tabIdsSerializedSize, which is written below
     * as the packed length.
     */
    public void writeTo(com.google.a.h output) throws IOException {
      getSerializedSize();
      // Zero numbers and empty strings are not written, so a message left at its defaults
      // serializes to no bytes.
      if (rewardType != 0) {
        output.b(1, rewardType);
      }
      if (!getRewardIdBytes().c()) {
        writeString(output, 2, rewardId);
      }
      if (!getExtraBytes().c()) {
        writeString(output, 3, extra);
      }
      // Tab ids go out in packed form: tag 34, the payload byte length, then each id as a varint.
      // For ids [1, 300] the length is 3: one byte for 1 and two for 300.
      if (getTabIdsList().size() > 0) {
        output.c(34);
        output.c(tabIdsSerializedSize);
      }
      for (int i = 0; i < tabIds.size(); i++) {
        output.b(((Integer)tabIds.get(i)).intValue());
      }
      if (msgType != 0)
        output.b(5, msgType);
    }

    /**
     * -1 means not yet computed. The result is cached, which holds because the fields never change
     * after construction.
     */
    public int getSerializedSize()
    {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (rewardType != 0) {
        size += com.google.a.h.e(1, rewardType);
      }
      if (!getRewardIdBytes().c()) {
        size += computeStringSize(2, rewardId);
      }
      if (!getExtraBytes().c()) {
        size += computeStringSize(3, extra);
      }
      int dataSize = 0;
      for (int i = 0; i < tabIds.size(); i++) {
        dataSize += com.google.a.h.i(((Integer)tabIds.get(i)).intValue());
      }
      size += dataSize;
      if (!getTabIdsList().isEmpty()) {
        size++;
        size += com.google.a.h.i(dataSize);
      }
      tabIdsSerializedSize = dataSize;
      if (msgType != 0) {
        size += com.google.a.h.e(5, msgType);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares through the getters, so a String and a byte form of the same text are equal.
     * Objects that are not RewardInfo go to the superclass.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof RewardInfo)) {
        return super.equals(obj);
      }
      RewardInfo other = (RewardInfo)obj;

      boolean result = true;
      result = (result) && (getRewardType() == other.getRewardType());
      result = (result) && (getRewardId().equals(other.getRewardId()));
      result = (result) && (getExtra().equals(other.getExtra()));
      result = (result) && (getTabIdsList().equals(other.getTabIdsList()));
      result = (result) && (getMsgType() == other.getMsgType());
      return result;
    }

    /**
     * Zero means not yet computed, so a hash that really is 0 is recomputed on every call. Each
     * field mixes in its number (times 37) and then its value (times 53); tab ids count only when
     * the list is non-empty.
     */
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = hash + getDescriptor().hashCode();
      hash = hash * 37 + 1;
      hash = hash * 53 + getRewardType();
      hash = hash * 37 + 2;
      hash = hash * 53 + getRewardId().hashCode();
      hash = hash * 37 + 3;
      hash = hash * 53 + getExtra().hashCode();
      if (getTabIdsCount() > 0) {
        hash = hash * 37 + 4;
        hash = hash * 53 + getTabIdsList().hashCode();
      }
      hash = hash * 37 + 5;
      hash = hash * 53 + getMsgType();
      hash = hash * 29 + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static RewardInfo parseFrom(com.google.a.f data) throws com.google.a.v
    {
      return (RewardInfo)PARSER.parseFrom(data);
    }

    public RewardInfoBuilder createBuilder() {
      return newBuilder();
    }

    public static RewardInfoBuilder newBuilder() {
      return defaultInstance.toBuilderCopy();
    }

    /**
     * The default instance gets a blank builder; any other message is copied in through
     * mergeFromMessage.
     */
    public RewardInfoBuilder toBuilderCopy()
    {
      return this == defaultInstance ? new RewardInfoBuilder() : new RewardInfoBuilder().mergeFromMessage(this);
    }

    protected RewardInfoBuilder newBuilderFromParent(com.google.a.t.b parent) {
      RewardInfoBuilder builder = new RewardInfoBuilder(parent);
      return builder;
    }

    public static RewardInfo getDefaultInstance() {
      return defaultInstance;
    }

    public al<RewardInfo> getParserForType() {
      return PARSER;
    }

    public RewardInfo getDefault() {
      return defaultInstance; } 
    /**
     * Built once when the class initializes; identity against this object is what mergeFromMessage
     * and toBuilderCopy test.
     */
    private static final RewardInfo defaultInstance = new RewardInfo();

    private static final al<RewardInfo> PARSER = new com.google.a.c<RewardInfo>() {
      public RewardProto.RewardInfo parsePartialFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws com.google.a.v {
        return new RewardProto.RewardInfo(input, extensionRegistry);
      }

    };

    private int bitField0;

    /**
     * Stays -1 until getSerializedSize stores the packed payload size that writeTo needs.
     */
    private int tabIdsSerializedSize = -1;

    private byte memoizedIsInitialized = -1;
    private int rewardType;
    private volatile Object rewardId;
    private volatile Object extra;
    private List<Integer> tabIds;
    private int msgType;

    /**
     * Mutable counterpart of RewardInfo. Bit 0x8 of bitField0 means tabIds is an ArrayList owned
     * by this builder. While the bit is clear, the list may be the shared empty list or a
     * message's list, and it must be copied before it is changed.
     */
    public static final class RewardInfoBuilder extends com.google.a.t.a<RewardInfoBuilder> implements RewardProto.RewardInfoOrBuilder
    {
      private int bitField0;
      private int rewardType;
      private int msgType;
      private Object rewardId = "";
      private Object extra = "";
      private List<Integer> tabIds = Collections.emptyList();

      protected com.google.a.t.f internalGetFieldAccessorTable() {
        return RewardProto.fieldAccessorTable.a(RewardProto.RewardInfo.class, RewardInfoBuilder.class);
      }

      private RewardInfoBuilder()
      {
        maybeForceBuilderInitialization();
      }

      private RewardInfoBuilder(com.google.a.t.b parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      // only reads the flag; this message has no nested field builders
      private void maybeForceBuilderInitialization() {
        if (com.google.a.t.alwaysUseFieldBuilders);
      }

      /**
       * -9 is ~8, so the ownership bit is dropped along with the list it described.
       */
      public RewardInfoBuilder clear()
      {
        super.clear();
        rewardType = 0;
        rewardId = "";
        extra = "";
        tabIds = Collections.emptyList();

        bitField0 &= -9;
        msgType = 0;
        return this;
      }

      public com.google.a.j.a getDescriptorForType()
      {
        return RewardProto.messageDescriptor;
      }

      public RewardProto.RewardInfo getDefaultInstanceForType() {
        return RewardProto.RewardInfo.getDefaultInstance();
      }

      public RewardProto.RewardInfo build()
      {
        RewardProto.RewardInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Freezing the list and dropping the ownership bit lets the built message and this builder
       * share one read-only list. A later change to the builder's list copies it first, so the
       * message stays unchanged.
       */
      public RewardProto.RewardInfo buildPartial() {
        RewardProto.RewardInfo result = new RewardProto.RewardInfo(this);
        int from_bitField0_ = bitField0;
        result.rewardType = rewardType;
        // The raw field is passed on in whichever form, String or bytes, it currently holds.
        result.rewardId = rewardId;
        result.extra = extra;
        if ((bitField0 & 0x8) == 8) {
          tabIds = Collections.unmodifiableList(tabIds);
          bitField0 &= -9;
        }
        result.tabIds = tabIds;
        result.msgType = msgType;
        result.bitField0 = 0;
        onBuilt();
        return result;
      }

      public RewardInfoBuilder clone()
      {
        return (RewardInfoBuilder)super.clone();
      }

      public RewardInfoBuilder setField(com.google.a.j.f field, Object value) {
        return (RewardInfoBuilder)super.setField(field, value);
      }

      public RewardInfoBuilder clearField(com.google.a.j.f field)
      {
        return (RewardInfoBuilder)super.clearField(field);
      }

      public RewardInfoBuilder clearOneof(com.google.a.j.j oneof)
      {
        return (RewardInfoBuilder)super.clearOneof(oneof);
      }

      public RewardInfoBuilder setRepeatedField(com.google.a.j.f field, int index, Object value)
      {
        return (RewardInfoBuilder)super.setRepeatedField(field, index, value);
      }

      public RewardInfoBuilder addRepeatedField(com.google.a.j.f field, Object value)
      {
        return (RewardInfoBuilder)super.addRepeatedField(field, value);
      }

      public RewardInfoBuilder mergeFrom(ae other) {
        if ((other instanceof RewardProto.RewardInfo)) {
          return mergeFromMessage((RewardProto.RewardInfo)other);
        }
        super.mergeFrom(other);
        return this;
      }

      /**
       * Numbers and strings take the other message's value only when it is non-default, while tab
       * ids are appended. With builder tabs [1] and other tabs [2, 3], the result is [1, 2, 3]. An
       * empty builder list instead adopts the other list without copying and keeps the bit clear.
       */
      public RewardInfoBuilder mergeFromMessage(RewardProto.RewardInfo other) {
        if (other == RewardProto.RewardInfo.getDefaultInstance()) return this;
        if (other.getRewardType() != 0) {
          setRewardType(other.getRewardType());
        }
        if (!other.getRewardId().isEmpty()) {
          // Copies the raw field so the other message's cached form is kept.
          rewardId = other.rewardId;
          onChanged();
        }
        if (!other.getExtra().isEmpty()) {
          extra = other.extra;
          onChanged();
        }
        if (!other.tabIds.isEmpty()) {
          if (tabIds.isEmpty()) {
            tabIds = other.tabIds;
            bitField0 &= -9;
          } else {
            ensureTabIdsIsMutable();
            tabIds.addAll(other.tabIds);
          }

          onChanged();
        }

        if (other.getMsgType() != 0) {
          setMsgType(other.getMsgType());
        }

        onChanged();
        return this;
      }

      /**
       * When parsing fails, the message obtained from e.a() is still merged in the finally block
       * before the exception from e.b() is thrown.
       */
      public RewardInfoBuilder mergeFrom(com.google.a.g input, com.google.a.p extensionRegistry) throws IOException {
        RewardProto.RewardInfo parsedMessage = null;
        try {
          parsedMessage = (RewardProto.RewardInfo)RewardProto.RewardInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.a.v e) {
           parsedMessage = (RewardProto.RewardInfo)e.a();
          throw e.b();
        } finally {
          if (parsedMessage != null)
            mergeFromMessage(parsedMessage);
        }
        return this;
      }

      public RewardInfoBuilder setRewardType(int value)
      {
        rewardType = value;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write: the first change after sharing or clearing takes a private ArrayList and
       * sets the ownership bit, so later calls copy nothing.
       */
      private void ensureTabIdsIsMutable() {
        if ((bitField0 & 0x8) != 8) {
          tabIds = new ArrayList(tabIds);
          bitField0 |= 8;
        }
      }

      public RewardInfoBuilder setMsgType(int value) {
        msgType = value;
        onChanged();
        return this;
      }

      public final RewardInfoBuilder setUnknownFields(av unknownFields)
      {
        return this;
      }

      public final RewardInfoBuilder mergeUnknownFields(av unknownFields)
      {
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }
    }
  }
}
