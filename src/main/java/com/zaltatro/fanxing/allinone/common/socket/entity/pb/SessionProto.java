/*
 * Holds a descriptor-backed message with a string session id as field 1 and an int type as field
 * 2, plus a builder for it. The static block registers the file descriptor through a callback. It
 * then derives the message descriptor and the field accessor table, which both SessionInfo and its
 * builder pass through a(...). Parsing runs through PARSER into the stream constructor. Builders
 * copy fields in through mergeSessionInfo and hand them to new messages in buildPartial. Size,
 * hash and the form of sessionId_ are worked out lazily and cached on the instance.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.al;
import com.google.a.av;

import java.io.IOException;

public final class SessionProto
{
  private static final com.google.a.j.a sessionInfoDescriptor;
  private static final com.google.a.t.f fieldAccessorTable;
  /**
   * Not final because it is assigned inside the callback rather than directly in the static block.
   * It is read back through getDescriptor().
   */
  private static com.google.a.j.g fileDescriptor;

  static
  {
    com.google.a.j.g.a(new String[] { "" }, new com.google.a.j.g[0], new com.google.a.j.g.a()
    {
      public com.google.a.n assignDescriptors(com.google.a.j.g descriptor)
      {
        SessionProto.fileDescriptor = descriptor;
        return null;
      }
    });
    // Relies on the callback above having already stored fileDescriptor. The first entry of g() is
    // taken as the SessionInfo descriptor.
    sessionInfoDescriptor = (com.google.a.j.a)getDescriptor().g().get(0);
    // Accessor names follow field order: SessionId for field 1 and Type for field 2.
    fieldAccessorTable = new com.google.a.t.f(sessionInfoDescriptor, new String[] { "SessionId", "Type" });
  }

  public static com.google.a.j.g getDescriptor()
  {
    return fileDescriptor;
  }

  public static final class SessionInfo extends com.google.a.t
    implements SessionProto.SessionInfoOrBuilder
  {
    private static final SessionProto.SessionInfo defaultInstance = new SessionInfo();
    /**
     * Anonymous parser whose parsePartialFrom only calls the stream constructor, so every parse
     * goes through the key loop there.
     */
    private static final al<SessionInfo> PARSER = new com.google.a.c<SessionInfo>()
    {
      @Override
      public Object parsePartialFrom(com.google.a.g input, com.google.a.p registry)
        throws com.google.a.v
      {
        return parseSessionInfo(input, registry);
      }

      public SessionProto.SessionInfo parseSessionInfo(com.google.a.g input, com.google.a.p registry)
        throws com.google.a.v
      {
        return new SessionProto.SessionInfo(input, registry);
      }
    };
    /**
     * Holds either a String or an f value. getSessionId and getSessionIdBytes each convert it to
     * their own form and store that form back, so which type sits here depends on which getter ran
     * last.
     */
    private volatile Object sessionId_;
    /**
     * -1 means not yet checked; isInitialized sets it to 1 the first time it runs.
     */
    private byte memoizedIsInitialized = -1;
    private int type_;

    @Override
    public ae getDefaultInstanceForType()
    {
      return getDefaultInstanceValue();
    }

    @Override
    public ae.a newBuilderForType()
    {
      return createBuilder();
    }

    @Override
    protected ae.a newBuilderForType(com.google.a.t.b parent)
    {
      return newBuilderForParent(parent);
    }

    @Override
    public ae.a toBuilder()
    {
      return newBuilderFromThis();
    }

    private SessionInfo(com.google.a.t.a<?> builder)
    {
      super(builder);
    }

    private SessionInfo()
    {
      this.sessionId_ = "";
      this.type_ = 0;
    }

    public final av getUnknownFields()
    {
      return av.b();
    }

    /**
     * Starts from the defaults set by this() and reads keys until key 0 or an unknown key that
     * cannot be skipped. Key 10 is field 1 length-delimited, (1 << 3) | 2, and key 16 is field 2
     * varint, (2 << 3) | 0.
     */
    private SessionInfo(com.google.a.g input, com.google.a.p registry)
      throws com.google.a.v
    {
      this();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.a();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          case 10:
            this.sessionId_ = input.k();
            break;
          case 16:
            this.type_ = input.f();
            break;
          default:
            // unknown field: stop once it can no longer be skipped
            if (!input.b(tag))
              done = true;
            break;
          }
        }
      }
      catch (com.google.a.v e)
      {
        // Failures are rethrown as v with this partly filled message attached through a(this). An
        // IOException is wrapped in a new v first.
        throw e.a(this);
      }
      catch (IOException e)
      {
        throw new com.google.a.v(e).a(this);
      }
      finally
      {
        // Runs on success and on failure alike, before any exception leaves the constructor.
        makeExtensionsImmutable();
      }
    }

    public static final com.google.a.j.a getDescriptor()
    {
      return SessionProto.sessionInfoDescriptor;
    }

    protected com.google.a.t.f internalGetFieldAccessorTable()
    {
      return SessionProto.fieldAccessorTable.a(SessionInfo.class, SessionInfoBuilder.class);
    }

    /**
     * When the field holds an f, d() converts it and the String replaces it, so later calls skip
     * the conversion.
     */
    public String getSessionId()
    {
      Object value = this.sessionId_;
      if ((value instanceof String))
        return (String)value;
      String str = ((com.google.a.f)value).d();
      this.sessionId_ = str;
      return str;
    }

    /**
     * The reverse of getSessionId: a String is turned into an f with f.a, and the f is cached in
     * its place.
     */
    public com.google.a.f getSessionIdBytes()
    {
      Object value = this.sessionId_;
      if ((value instanceof String))
      {
        com.google.a.f bytes = com.google.a.f.a((String)value);
        this.sessionId_ = bytes;
        return bytes;
      }
      return (com.google.a.f)value;
    }

    public int getType()
    {
      return this.type_;
    }

    public final boolean isInitialized()
    {
      byte b = this.memoizedIsInitialized;
      if (b == 1)
        return true;
      if (b == 0)
        return false;
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.a.h output)
      throws IOException
    {
      // getSessionIdBytes converts sessionId_ to its f form and supplies the value checked with
      // c(). Field 1 is written only when c() returns false, and field 2 only when type is
      // nonzero.
      if (!getSessionIdBytes().c())
        com.google.a.t.writeString(output, 1, this.sessionId_);
      if (this.type_ != 0)
        output.b(2, this.type_);
    }

    public int getSerializedSize()
    {
      // memoizedSize is the cache, and -1 means not computed. The sum is stored before returning,
      // so later calls skip the work.
      int i = this.memoizedSize;
      if (i != -1)
        return i;
      i = 0;
      if (!getSessionIdBytes().c())
        i += com.google.a.t.computeStringSize(1, this.sessionId_);
      if (this.type_ != 0)
        i += com.google.a.h.e(2, this.type_);
      this.memoizedSize = i;
      return i;
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == this)
        return true;
      // The superclass decides equality for other types. Two SessionInfo values are equal when
      // both their session id strings and their types match.
      if (!(obj instanceof SessionInfo))
        return super.equals(obj);
      SessionInfo other = (SessionInfo)obj;
      boolean bool = getSessionId().equals(other.getSessionId());
      if (bool)
        bool = getType() == other.getType();
      return bool;
    }

    @Override
    public int hashCode()
    {
      // Zero means no cached hash yet. For each field, j first becomes 37*j plus the field number,
      // then 53 times that plus the value's hash, so both field numbers and values feed the
      // result.
      if (this.memoizedHashCode != 0)
        return this.memoizedHashCode;
      int j = 779 + getDescriptor().hashCode();
      j = 53 * (37 * j + 1) + getSessionId().hashCode();
      j = 53 * (37 * j + 2) + getType();
      j = 29 * j + this.unknownFields.hashCode();
      this.memoizedHashCode = j;
      return j;
    }

    public static SessionInfo parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (SessionInfo)PARSER.parseFrom(data);
    }

    public SessionInfoBuilder createBuilder()
    {
      return newBuilder();
    }

    public static SessionInfoBuilder newBuilder()
    {
      return defaultInstance.newBuilderFromThis();
    }

    public SessionInfoBuilder newBuilderFromThis()
    {
      // The default instance gets an empty builder. Any other instance is copied into a fresh
      // builder through mergeSessionInfo, which skips an empty id and a zero type.
      return this == defaultInstance ? new SessionInfoBuilder() : new SessionInfoBuilder().mergeSessionInfo(this);
    }

    protected SessionInfoBuilder newBuilderForParent(com.google.a.t.b parent)
    {
      return new SessionInfoBuilder(parent);
    }

    public static SessionInfo getDefaultInstance()
    {
      return defaultInstance;
    }

    public al<SessionInfo> getParserForType()
    {
      return PARSER;
    }

    public SessionInfo getDefaultInstanceValue()
    {
      return defaultInstance;
    }

    public static final class SessionInfoBuilder extends com.google.a.t.a<SessionInfoBuilder>
      implements SessionProto.SessionInfoOrBuilder
    {
      private int type_;
      /**
       * Mirrors the message's fields. sessionId_ can likewise hold a String or an f, and
       * buildPartial copies it over unchanged in whichever form it holds.
       */
      private Object sessionId_ = "";

      protected com.google.a.t.f internalGetFieldAccessorTable()
      {
        return SessionProto.fieldAccessorTable.a(SessionProto.SessionInfo.class, SessionInfoBuilder.class);
      }

      private SessionInfoBuilder()
      {
        maybeForceBuilderInitialization();
      }

      private SessionInfoBuilder(com.google.a.t.b parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization()
      {
        if (SessionProto.SessionInfo.alwaysUseFieldBuilders);
      }

      @Override
      public SessionInfoBuilder clear()
      {
        super.clear();
        this.sessionId_ = "";
        this.type_ = 0;
        return this;
      }

      public com.google.a.j.a getDescriptorForType()
      {
        return SessionProto.sessionInfoDescriptor;
      }

      @Override
      public SessionProto.SessionInfo getDefaultInstanceForType()
      {
        return SessionProto.SessionInfo.getDefaultInstance();
      }

      @Override
      public SessionProto.SessionInfo build()
      {
        SessionProto.SessionInfo result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      @Override
      public SessionProto.SessionInfo buildPartial()
      {
        SessionProto.SessionInfo result = new SessionProto.SessionInfo(this);
        result.sessionId_ = this.sessionId_;
        result.type_ = this.type_;
        onBuilt();
        return result;
      }

      @Override
      public SessionInfoBuilder clone()
      {
        return ((SessionInfoBuilder)super.clone());
      }

      @Override
      public SessionInfoBuilder setField(com.google.a.j.f field, Object value)
      {
        return ((SessionInfoBuilder)super.setField(field, value));
      }

      @Override
      public SessionInfoBuilder clearField(com.google.a.j.f field)
      {
        return ((SessionInfoBuilder)super.clearField(field));
      }

      @Override
      public SessionInfoBuilder clearOneof(com.google.a.j.j oneof)
      {
        return ((SessionInfoBuilder)super.clearOneof(oneof));
      }

      @Override
      public SessionInfoBuilder setRepeatedField(com.google.a.j.f field, int index, Object value)
      {
        return ((SessionInfoBuilder)super.setRepeatedField(field, index, value));
      }

      @Override
      public SessionInfoBuilder addRepeatedField(com.google.a.j.f field, Object value)
      {
        return ((SessionInfoBuilder)super.addRepeatedField(field, value));
      }

      /**
       * Messages of this type take the typed merge path; anything else goes to the superclass's
       * general merge.
       */
      @Override
      public SessionInfoBuilder mergeFrom(ae other)
      {
        if ((other instanceof SessionProto.SessionInfo))
          return mergeSessionInfo((SessionProto.SessionInfo)other);
        super.mergeFrom(other);
        return this;
      }

      /**
       * Merging the default instance does nothing. Otherwise only a non-empty id and a nonzero
       * type overwrite this builder's values. For example, merging id "" with type 5 into id "a"
       * with type 1 gives id "a" with type 5.
       */
      public SessionInfoBuilder mergeSessionInfo(SessionProto.SessionInfo other)
      {
        if (other == SessionProto.SessionInfo.getDefaultInstance())
          return this;
        if (!other.getSessionId().isEmpty())
        {
          this.sessionId_ = other.sessionId_;
          onChanged();
        }
        if (other.getType() != 0)
          setType(other.getType());
        onChanged();
        return this;
      }

      /**
       * Parses from the stream and merges whatever was read. On a v failure, the partial message
       * taken from e.a() is still merged in the finally block before the exception from e.b() is
       * thrown.
       */
      @Override
      public SessionInfoBuilder mergeFrom(com.google.a.g input, com.google.a.p registry)
        throws IOException
      {
        SessionProto.SessionInfo parsed = null;
        try
        {
          parsed = (SessionProto.SessionInfo)SessionProto.SessionInfo.PARSER.parsePartialFrom(input, registry);
        }
        catch (com.google.a.v e)
        {
          parsed = (SessionProto.SessionInfo)e.a();
          throw e.b();
        }
        finally
        {
          if (parsed != null)
            mergeSessionInfo(parsed);
        }
        return this;
      }

      public SessionInfoBuilder setType(int type)
      {
        this.type_ = type;
        onChanged();
        return this;
      }

      @Override
      public final SessionInfoBuilder setUnknownFields(av unknownFields)
      {
        return this;
      }

      @Override
      public final SessionInfoBuilder mergeUnknownFields(av unknownFields)
      {
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }
    }
  }

  public static abstract interface SessionInfoOrBuilder extends ai
  {
  }
}
