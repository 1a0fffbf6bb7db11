/*
 * Defines a message with nine fields numbered 1 to 9 on the wire: three single strings, a repeated
 * string list, three ints, a boolean and a long. writeTo and getSerializedSize walk the fields in
 * the same ascending order and skip any field left at its default. The dispatcher method a builds
 * instances, combines fields with another instance through a visitor, and reads fields from an
 * input stream. A shared default instance, set up in the static block, backs parseFrom, the
 * builder and the lazily created parser.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

import java.io.IOException;
import java.util.List;

public final class ClientMessageProto
{
  public static final class ClientMessage extends com.google.a.s<ClientMessage, ClientMessageProto.ClientMessage.ClientMessageBuilder>
    implements ClientMessageProto.ClientMessageOrBuilder
  {
    /**
     * Created and passed to c() in the static block. Branch a of the dispatcher returns it, and so
     * do every branch that breaks instead of returning. The builder also uses it as its prototype.
     */
    private static final ClientMessage defaultInstance;
    /**
     * Volatile, so the double-checked creation in branch h hands one fully built parser to every
     * thread.
     */
    private static volatile al<ClientMessage> PARSER;
    /**
     * Touched only in the visitor branch, where it is OR'd with the other message's bits when the
     * visitor is s.g.a.
     */
    private int bitField0_;
    private String stringValueA_ = "";
    private String stringValueB_ = "";
    /**
     * Repeated field 3. During parsing it is replaced by the result of s.a(list) before an add
     * whenever its a() check fails.
     */
    private com.google.a.u.c<String> stringList_ = com.google.a.s.e();
    private int intValueA_;
    private String stringValueC_ = "";
    private boolean flag_;
    private int intValueB_;
    private long longValue_;
    private int intValueC_;

    private ClientMessage()
    {
    }

    public String getStringValueA()
    {
      return this.stringValueA_;
    }

    public String getStringValueB()
    {
      return this.stringValueB_;
    }

    public List<String> getStringList()
    {
      return this.stringList_;
    }

    public int getIntValueA()
    {
      return this.intValueA_;
    }

    public String getStringValueC()
    {
      return this.stringValueC_;
    }

    public boolean getFlag()
    {
      return this.flag_;
    }

    public int getIntValueB()
    {
      return this.intValueB_;
    }

    public long getLongValue()
    {
      return this.longValue_;
    }

    public int getIntValueC()
    {
      return this.intValueC_;
    }

    /**
     * Fields go out in ascending number order, 1 to 9. An empty string, a zero int or long, or a
     * false flag is omitted, so a fresh instance writes nothing.
     */
    public void writeTo(com.google.a.h output)
      throws IOException
    {
      if (!this.stringValueA_.isEmpty())
        output.a(1, getStringValueA());
      if (!this.stringValueB_.isEmpty())
        output.a(2, getStringValueB());
      int i = 0;
      // Each list element is written under field 3 as a separate entry, in list order. An empty
      // list adds nothing.
      while (i < this.stringList_.size())
      {
        output.a(3, (String)this.stringList_.get(i));
        i++;
      }
      if (this.intValueA_ != 0)
        output.b(4, this.intValueA_);
      if (!this.stringValueC_.isEmpty())
        output.a(5, getStringValueC());
      if (this.flag_)
        output.a(6, this.flag_);
      if (this.intValueB_ != 0)
        output.b(7, this.intValueB_);
      if (this.longValue_ != 0L)
        output.a(8, this.longValue_);
      if (this.intValueC_ != 0)
        output.b(9, this.intValueC_);
    }

    public int getSerializedSize()
    {
      // The inherited b holds the cached size, and -1 means not yet computed. The first call
      // stores its sum there, and later calls return that stored value.
      int cached = this.b;
      if (cached != -1)
        return cached;
      int size = 0;
      if (!this.stringValueA_.isEmpty())
        size += com.google.a.h.b(1, getStringValueA());
      if (!this.stringValueB_.isEmpty())
        size += com.google.a.h.b(2, getStringValueB());
      // List elements are measured here without their keys; the keys are added afterwards.
      int listDataSize = 0;
      int index = 0;
      while (index < this.stringList_.size())
      {
        listDataSize += com.google.a.h.b((String)this.stringList_.get(index));
        index++;
      }
      // The key for field 3 is (3 << 3) | 2 = 26, which is below 128 and so fits one varint byte.
      // A three-element list therefore adds 3 key bytes on top of the elements' own sizes.
      size += listDataSize;
      // one tag byte per list element
      size += 1 * getStringList().size();
      if (this.intValueA_ != 0)
        size += com.google.a.h.e(4, this.intValueA_);
      if (!this.stringValueC_.isEmpty())
        size += com.google.a.h.b(5, getStringValueC());
      if (this.flag_)
        size += com.google.a.h.b(6, this.flag_);
      if (this.intValueB_ != 0)
        size += com.google.a.h.e(7, this.intValueB_);
      if (this.longValue_ != 0L)
        size += com.google.a.h.d(8, this.longValue_);
      if (this.intValueC_ != 0)
        size += com.google.a.h.e(9, this.intValueC_);
      this.b = size;
      return size;
    }

    public static ClientMessage parseFrom(com.google.a.f data)
      throws com.google.a.v
    {
      return (ClientMessage)com.google.a.s.a(defaultInstance, data);
    }

    /**
     * Single entry point that the superclass s calls with one of its h constants. The meaning of
     * arg0 and arg1 depends on the branch. Branches that break instead of returning end up
     * returning defaultInstance.
     */
    protected final Object a(com.google.a.s.h method, Object arg0, Object arg1)
    {
      switch (method)
      {
      case e:
        return new ClientMessage();
      case a:
        return defaultInstance;
      case d:
        this.stringList_.b();
        return null;
      case f:
        return new ClientMessageProto.ClientMessage.ClientMessageBuilder();
      // For each string or number, the visitor gets a flag for whether this side holds a
      // non-default value and the same for other. The list goes through the visitor's two-list
      // overload.
      case b:
        com.google.a.s.j visitor = (com.google.a.s.j)arg0;
        ClientMessage other = (ClientMessage)arg1;
        this.stringValueA_ = visitor.a(!this.stringValueA_.isEmpty(), this.stringValueA_, !other.stringValueA_.isEmpty(), other.stringValueA_);
        this.stringValueB_ = visitor.a(!this.stringValueB_.isEmpty(), this.stringValueB_, !other.stringValueB_.isEmpty(), other.stringValueB_);
        this.stringList_ = visitor.a(this.stringList_, other.stringList_);
        this.intValueA_ = visitor.a(this.intValueA_ != 0, this.intValueA_, other.intValueA_ != 0, other.intValueA_);
        this.stringValueC_ = visitor.a(!this.stringValueC_.isEmpty(), this.stringValueC_, !other.stringValueC_.isEmpty(), other.stringValueC_);
        this.flag_ = visitor.a(this.flag_, this.flag_, other.flag_, other.flag_);
        this.intValueB_ = visitor.a(this.intValueB_ != 0, this.intValueB_, other.intValueB_ != 0, other.intValueB_);
        this.longValue_ = visitor.a(this.longValue_ != 0L, this.longValue_, other.longValue_ != 0L, other.longValue_);
        this.intValueC_ = visitor.a(this.intValueC_ != 0, this.intValueC_, other.intValueC_ != 0, other.intValueC_);
        if (visitor == com.google.a.s.g.a)
          this.bitField0_ |= other.bitField0_;
        return this;
      // Reads keys until key 0 or an unknown key that cannot be skipped. Each key is (field << 3)
      // | wire type: 10 is field 1 length-delimited, 32 is field 4 varint, and 72 is field 9
      // varint.
      case c:
        com.google.a.g input = (com.google.a.g)arg0;
        com.google.a.p registry = (com.google.a.p)arg1;
        boolean done = false;
        while (!done)
        {
          try
          {
            int tag = input.a();
            switch (tag)
            {
            case 0:
              done = true;
              break;
            case 10:
              this.stringValueA_ = input.k();
              break;
            case 18:
              this.stringValueB_ = input.k();
              break;
            // Every occurrence of key 26 appends one item, so repeated entries build up in wire
            // order.
            case 26:
              String item = input.k();
              if (!this.stringList_.a())
                this.stringList_ = com.google.a.s.a(this.stringList_);
              this.stringList_.add(item);
              break;
            case 32:
              this.intValueA_ = input.f();
              break;
            case 42:
              this.stringValueC_ = input.k();
              break;
            case 48:
              this.flag_ = input.i();
              break;
            case 56:
              this.intValueB_ = input.f();
              break;
            case 64:
              this.longValue_ = input.e();
              break;
            case 72:
              this.intValueC_ = input.f();
              break;
            default:
              // unknown field: stop once it can no longer be skipped
              if (!input.b(tag))
                done = true;
              break;
            }
          }
          catch (com.google.a.v ex)
          {
            // Both kinds of failure leave as an unchecked RuntimeException wrapping a v that was
            // given this partly filled message through a(this). An IOException is first turned
            // into a v that carries its message.
            throw new RuntimeException(ex.a(this));
          }
          catch (IOException ex)
          {
            throw new RuntimeException(new com.google.a.v(ex.getMessage()).a(this));
          }
        }
        break;
      case h:
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a parser.
        if (PARSER == null)
          synchronized (ClientMessage.class)
          {
            if (PARSER == null)
              PARSER = new com.google.a.s.k(defaultInstance);
          }
        return PARSER;
      case g:
        break;
      default:
        throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    /**
     * Runs once when the class loads, so defaultInstance exists before any dispatcher branch or
     * builder reads it.
     */
    static
    {
      defaultInstance = new ClientMessage();
      defaultInstance.c();
    }

    public static final class ClientMessageBuilder extends com.google.a.s.a<ClientMessageProto.ClientMessage, ClientMessageProto.ClientMessage.ClientMessageBuilder>
      implements ClientMessageProto.ClientMessageOrBuilder
    {
      private ClientMessageBuilder()
      {
        super(ClientMessage.defaultInstance);
      }
    }
  }

  public static abstract interface ClientMessageOrBuilder extends ag
  {
  }
}
