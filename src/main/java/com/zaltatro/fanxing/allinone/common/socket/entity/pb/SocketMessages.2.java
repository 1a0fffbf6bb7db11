/*
 * Envelope is a message with 64 numbered fields, each an int, long or String, with each value kept
 * in a private field and read through a getter. writeTo and getSerializedSize walk the fields in
 * ascending number. Both skip any field still at its default (0, 0L or the empty string), so the
 * two must keep identical conditions. Reading goes through the dispatch method a, whose parse case
 * loops over tags from a com.google.a.g and stores each value in the matching field; parseFrom
 * instead hands a com.google.a.f to com.google.a.s.a together with DEFAULT_INSTANCE. One static
 * DEFAULT_INSTANCE and one lazily built PARSER are shared by all callers.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity.pb;

import com.google.a.ag;
import com.google.a.al;

/**
 * Final holder class with no state of its own; it only nests the Envelope message and the
 * EnvelopeOrBuilder interface.
 */
public  final class SocketMessages {
  /**
   * Message type parameterised on itself and its Builder. The numeric suffix of each Java field
   * name matches the field number used for it in writeTo, getSerializedSize and the parse switch,
   * so stringField3_ is field 3 everywhere.
   */
  public static final class Envelope extends
      com.google.a.s<
        Envelope, Envelope.Builder> implements 
      EnvelopeOrBuilder {
    /**
     * Private, so new Envelope objects are created only inside this class: by the static
     * initializer that builds DEFAULT_INSTANCE and by case e of the dispatch method.
     */
    private Envelope() {
    }

    /**
     * Zero is the default for every int field and also serves as "not set". writeTo,
     * getSerializedSize and the visitor case all test != 0 instead of tracking presence
     * separately, so a field holding 0 is treated exactly like one never assigned. Field 1 is read
     * under tag 8.
     */
    private int intField1_;
    /**
     * After a parse this holds the last value read under tag 8, or 0 if that tag never appeared.
     */
    public int getIntField1() {
      return intField1_;
    }

    private int intField2_;
    public int getIntField2() {
      return intField2_;
    }

    /**
     * String fields start as the empty string rather than null, and the empty string counts as
     * unset in writeTo, getSerializedSize and the visitor case. Field 3 is read under tag 26, that
     * is 3 × 8 + 2.
     */
    private String stringField3_ = "";
    /**
     * Returns the stored String object itself; it is "" when field 3 was never assigned.
     */
    public String getStringField3() {
      return stringField3_;
    }

    private int intField4_;
    public int getIntField4() {
      return intField4_;
    }

    private int intField5_;
    public int getIntField5() {
      return intField5_;
    }

    private String stringField6_ = "";
    public String getStringField6() {
      return stringField6_;
    }

    private String stringField7_ = "";
    public String getStringField7() {
      return stringField7_;
    }

    private String stringField8_ = "";
    public String getStringField8() {
      return stringField8_;
    }

    private String stringField9_ = "";
    public String getStringField9() {
      return stringField9_;
    }

    private int intField10_;
    public int getIntField10() {
      return intField10_;
    }

    private int intField11_;
    public int getIntField11() {
      return intField11_;
    }

    private int intField12_;
    public int getIntField12() {
      return intField12_;
    }

    /**
     * First of the five long fields (13, 14, 18, 20 and 48). They use 0L as the unset value, are
     * written with the long overload of output.a, sized with com.google.a.h.d and read with
     * input.e. Int fields use output.b, com.google.a.h.e and input.f instead.
     */
    private long longField13_;
    public long getLongField13() {
      return longField13_;
    }

    private long longField14_;
    public long getLongField14() {
      return longField14_;
    }

    private String stringField15_ = "";
    public String getStringField15() {
      return stringField15_;
    }

    private String stringField16_ = "";
    public String getStringField16() {
      return stringField16_;
    }

    private int intField17_;
    public int getIntField17() {
      return intField17_;
    }

    /**
     * Long field 18, parsed under tag 144, which is 18 × 8.
     */
    private long longField18_;
    public long getLongField18() {
      return longField18_;
    }

    private String stringField19_ = "";
    public String getStringField19() {
      return stringField19_;
    }

    /**
     * Long field 20, parsed under tag 160, which is 20 × 8.
     */
    private long longField20_;
    public long getLongField20() {
      return longField20_;
    }

    private int intField21_;
    public int getIntField21() {
      return intField21_;
    }

    private int intField22_;
    public int getIntField22() {
      return intField22_;
    }

    private int intField23_;
    public int getIntField23() {
      return intField23_;
    }

    private int intField24_;
    public int getIntField24() {
      return intField24_;
    }

    private int intField25_;
    public int getIntField25() {
      return intField25_;
    }

    private String stringField26_ = "";
    public String getStringField26() {
      return stringField26_;
    }

    private int intField27_;
    public int getIntField27() {
      return intField27_;
    }

    private String stringField28_ = "";
    public String getStringField28() {
      return stringField28_;
    }

    private int intField29_;
    public int getIntField29() {
      return intField29_;
    }

    private int intField30_;
    public int getIntField30() {
      return intField30_;
    }

    private int intField31_;
    public int getIntField31() {
      return intField31_;
    }

    private int intField32_;
    public int getIntField32() {
      return intField32_;
    }

    private int intField33_;
    public int getIntField33() {
      return intField33_;
    }

    private int intField34_;
    public int getIntField34() {
      return intField34_;
    }

    private int intField35_;
    public int getIntField35() {
      return intField35_;
    }

    private String stringField36_ = "";
    public String getStringField36() {
      return stringField36_;
    }

    private int intField37_;
    public int getIntField37() {
      return intField37_;
    }

    private int intField38_;
    public int getIntField38() {
      return intField38_;
    }

    private int intField39_;
    public int getIntField39() {
      return intField39_;
    }

    private String stringField40_ = "";
    public String getStringField40() {
      return stringField40_;
    }

    private int intField41_;
    public int getIntField41() {
      return intField41_;
    }

    private String stringField42_ = "";
    public String getStringField42() {
      return stringField42_;
    }

    private String stringField43_ = "";
    public String getStringField43() {
      return stringField43_;
    }

    private int intField44_;
    public int getIntField44() {
      return intField44_;
    }

    private String stringField45_ = "";
    public String getStringField45() {
      return stringField45_;
    }

    private int intField46_;
    public int getIntField46() {
      return intField46_;
    }

    private int intField47_;
    public int getIntField47() {
      return intField47_;
    }

    /**
     * The last long field, number 48, parsed under tag 384 (48 × 8 + 0).
     */
    private long longField48_;
    public long getLongField48() {
      return longField48_;
    }

    private String stringField49_ = "";
    public String getStringField49() {
      return stringField49_;
    }

    private int intField50_;
    public int getIntField50() {
      return intField50_;
    }

    private String stringField51_ = "";
    public String getStringField51() {
      return stringField51_;
    }

    private String stringField52_ = "";
    public String getStringField52() {
      return stringField52_;
    }

    private String stringField53_ = "";
    public String getStringField53() {
      return stringField53_;
    }

    private String stringField54_ = "";
    public String getStringField54() {
      return stringField54_;
    }

    private String stringField55_ = "";
    public String getStringField55() {
      return stringField55_;
    }

    private String stringField56_ = "";
    public String getStringField56() {
      return stringField56_;
    }

    private String stringField57_ = "";
    public String getStringField57() {
      return stringField57_;
    }

    private int intField58_;
    public int getIntField58() {
      return intField58_;
    }

    private int intField59_;
    public int getIntField59() {
      return intField59_;
    }

    private String stringField60_ = "";
    public String getStringField60() {
      return stringField60_;
    }

    private String stringField61_ = "";
    public String getStringField61() {
      return stringField61_;
    }

    private int intField62_;
    public int getIntField62() {
      return intField62_;
    }

    private int intField63_;
    public int getIntField63() {
      return intField63_;
    }

    /**
     * Highest field number, 64. It is parsed under tag 514 (64 × 8 + 2) and is the last field
     * writeTo emits, so it ends the output whenever it is non-empty.
     */
    private String stringField64_ = "";
    public String getStringField64() {
      return stringField64_;
    }

    /**
     * Emits the set fields in ascending field number, passing the field number first and the value
     * second. Int fields go to output.b, while long and String fields go to the matching overloads
     * of output.a. A field holding its default emits nothing, so an Envelope with every field at
     * default writes nothing at all. The conditions here must stay in step with getSerializedSize,
     * because both describe the same set of emitted fields. An IOException from output reaches the
     * caller unchanged.
     */
    public void writeTo(com.google.a.h output)
                        throws java.io.IOException {
      // A zero int is skipped entirely. Writing it anyway would change the output and would need
      // the same change in getSerializedSize.
      if (intField1_ != 0) {
        output.b(1, intField1_);
      }
      if (intField2_ != 0) {
        output.b(2, intField2_);
      }
      // The test reads the field directly while the write uses the getter; both see the same
      // value.
      if (!stringField3_.isEmpty()) {
        output.a(3, getStringField3());
      }
      if (intField4_ != 0) {
        output.b(4, intField4_);
      }
      if (intField5_ != 0) {
        output.b(5, intField5_);
      }
      if (!stringField6_.isEmpty()) {
        output.a(6, getStringField6());
      }
      if (!stringField7_.isEmpty()) {
        output.a(7, getStringField7());
      }
      if (!stringField8_.isEmpty()) {
        output.a(8, getStringField8());
      }
      if (!stringField9_.isEmpty()) {
        output.a(9, getStringField9());
      }
      if (intField10_ != 0) {
        output.b(10, intField10_);
      }
      if (intField11_ != 0) {
        output.b(11, intField11_);
      }
      if (intField12_ != 0) {
        output.b(12, intField12_);
      }
      // Long fields compare against 0L and go to the long overload of output.a, not to output.b.
      if (longField13_ != 0L) {
        output.a(13, longField13_);
      }
      if (longField14_ != 0L) {
        output.a(14, longField14_);
      }
      if (!stringField15_.isEmpty()) {
        output.a(15, getStringField15());
      }
      if (!stringField16_.isEmpty()) {
        output.a(16, getStringField16());
      }
      if (intField17_ != 0) {
        output.b(17, intField17_);
      }
      if (longField18_ != 0L) {
        output.a(18, longField18_);
      }
      if (!stringField19_.isEmpty()) {
        output.a(19, getStringField19());
      }
      if (longField20_ != 0L) {
        output.a(20, longField20_);
      }
      if (intField21_ != 0) {
        output.b(21, intField21_);
      }
      if (intField22_ != 0) {
        output.b(22, intField22_);
      }
      if (intField23_ != 0) {
        output.b(23, intField23_);
      }
      if (intField24_ != 0) {
        output.b(24, intField24_);
      }
      if (intField25_ != 0) {
        output.b(25, intField25_);
      }
      if (!stringField26_.isEmpty()) {
        output.a(26, getStringField26());
      }
      if (intField27_ != 0) {
        output.b(27, intField27_);
      }
      if (!stringField28_.isEmpty()) {
        output.a(28, getStringField28());
      }
      if (intField29_ != 0) {
        output.b(29, intField29_);
      }
      if (intField30_ != 0) {
        output.b(30, intField30_);
      }
      if (intField31_ != 0) {
        output.b(31, intField31_);
      }
      if (intField32_ != 0) {
        output.b(32, intField32_);
      }
      if (intField33_ != 0) {
        output.b(33, intField33_);
      }
      if (intField34_ != 0) {
        output.b(34, intField34_);
      }
      if (intField35_ != 0) {
        output.b(35, intField35_);
      }
      if (!stringField36_.isEmpty()) {
        output.a(36, getStringField36());
      }
      if (intField37_ != 0) {
        output.b(37, intField37_);
      }
      if (intField38_ != 0) {
        output.b(38, intField38_);
      }
      if (intField39_ != 0) {
        output.b(39, intField39_);
      }
      if (!stringField40_.isEmpty()) {
        output.a(40, getStringField40());
      }
      if (intField41_ != 0) {
        output.b(41, intField41_);
      }
      if (!stringField42_.isEmpty()) {
        output.a(42, getStringField42());
      }
      if (!stringField43_.isEmpty()) {
        output.a(43, getStringField43());
      }
      if (intField44_ != 0) {
        output.b(44, intField44_);
      }
      if (!stringField45_.isEmpty()) {
        output.a(45, getStringField45());
      }
      if (intField46_ != 0) {
        output.b(46, intField46_);
      }
      if (intField47_ != 0) {
        output.b(47, intField47_);
      }
      if (longField48_ != 0L) {
        output.a(48, longField48_);
      }
      if (!stringField49_.isEmpty()) {
        output.a(49, getStringField49());
      }
      if (intField50_ != 0) {
        output.b(50, intField50_);
      }
      if (!stringField51_.isEmpty()) {
        output.a(51, getStringField51());
      }
      if (!stringField52_.isEmpty()) {
        output.a(52, getStringField52());
      }
      if (!stringField53_.isEmpty()) {
        output.a(53, getStringField53());
      }
      if (!stringField54_.isEmpty()) {
        output.a(54, getStringField54());
      }
      if (!stringField55_.isEmpty()) {
        output.a(55, getStringField55());
      }
      if (!stringField56_.isEmpty()) {
        output.a(56, getStringField56());
      }
      if (!stringField57_.isEmpty()) {
        output.a(57, getStringField57());
      }
      if (intField58_ != 0) {
        output.b(58, intField58_);
      }
      if (intField59_ != 0) {
        output.b(59, intField59_);
      }
      if (!stringField60_.isEmpty()) {
        output.a(60, getStringField60());
      }
      if (!stringField61_.isEmpty()) {
        output.a(61, getStringField61());
      }
      if (intField62_ != 0) {
        output.b(62, intField62_);
      }
      if (intField63_ != 0) {
        output.b(63, intField63_);
      }
      if (!stringField64_.isEmpty()) {
        output.a(64, getStringField64());
      }
    }

    /**
     * Sums per-field sizes using exactly the same skip tests as writeTo. It uses com.google.a.h.e
     * for int fields, .d for long fields and .b for strings, each given the field number and
     * value. An Envelope with every field at default therefore reports 0. Once the result is
     * stored in b_3, later calls return it without looking at the fields again.
     */
    public int getSerializedSize() {
      // b_3 caches the computed size; -1 means not yet computed
      int size = b_3;
      // Any stored value other than -1 is returned as is, so the 64 checks below run only on the
      // first call for a given instance.
      if (size != -1) return size;

      // Start from zero; a field adds to the total only when writeTo would also emit it.
      size = 0;
      if (intField1_ != 0) {
        size += com.google.a.h
          .e(1, intField1_);
      }
      if (intField2_ != 0) {
        size += com.google.a.h
          .e(2, intField2_);
      }
      if (!stringField3_.isEmpty()) {
        // String sizes are taken from the getter value, the same one writeTo passes to output.a.
        size += com.google.a.h.b(3, getStringField3());
      }
      if (intField4_ != 0) {
        size += com.google.a.h
          .e(4, intField4_);
      }
      if (intField5_ != 0) {
        size += com.google.a.h
          .e(5, intField5_);
      }
      if (!stringField6_.isEmpty()) {
        size += com.google.a.h.b(6, getStringField6());
      }
      if (!stringField7_.isEmpty()) {
        size += com.google.a.h.b(7, getStringField7());
      }
      if (!stringField8_.isEmpty()) {
        size += com.google.a.h.b(8, getStringField8());
      }
      if (!stringField9_.isEmpty()) {
        size += com.google.a.h.b(9, getStringField9());
      }
      if (intField10_ != 0) {
        size += com.google.a.h
          .e(10, intField10_);
      }
      if (intField11_ != 0) {
        size += com.google.a.h
          .e(11, intField11_);
      }
      if (intField12_ != 0) {
        size += com.google.a.h
          .e(12, intField12_);
      }
      // Long fields are sized with .d, matching the long overload used for them in writeTo.
      if (longField13_ != 0L) {
        size += com.google.a.h
          .d(13, longField13_);
      }
      if (longField14_ != 0L) {
        size += com.google.a.h
          .d(14, longField14_);
      }
      if (!stringField15_.isEmpty()) {
        size += com.google.a.h.b(15, getStringField15());
      }
      if (!stringField16_.isEmpty()) {
        size += com.google.a.h.b(16, getStringField16());
      }
      if (intField17_ != 0) {
        size += com.google.a.h
          .e(17, intField17_);
      }
      if (longField18_ != 0L) {
        size += com.google.a.h
          .d(18, longField18_);
      }
      if (!stringField19_.isEmpty()) {
        size += com.google.a.h.b(19, getStringField19());
      }
      if (longField20_ != 0L) {
        size += com.google.a.h
          .d(20, longField20_);
      }
      if (intField21_ != 0) {
        size += com.google.a.h
          .e(21, intField21_);
      }
      if (intField22_ != 0) {
        size += com.google.a.h
          .e(22, intField22_);
      }
      if (intField23_ != 0) {
        size += com.google.a.h
          .e(23, intField23_);
      }
      if (intField24_ != 0) {
        size += com.google.a.h
          .e(24, intField24_);
      }
      if (intField25_ != 0) {
        size += com.google.a.h
          .e(25, intField25_);
      }
      if (!stringField26_.isEmpty()) {
        size += com.google.a.h.b(26, getStringField26());
      }
      if (intField27_ != 0) {
        size += com.google.a.h
          .e(27, intField27_);
      }
      if (!stringField28_.isEmpty()) {
        size += com.google.a.h.b(28, getStringField28());
      }
      if (intField29_ != 0) {
        size += com.google.a.h
          .e(29, intField29_);
      }
      if (intField30_ != 0) {
        size += com.google.a.h
          .e(30, intField30_);
      }
      if (intField31_ != 0) {
        size += com.google.a.h
          .e(31, intField31_);
      }
      if (intField32_ != 0) {
        size += com.google.a.h
          .e(32, intField32_);
      }
      if (intField33_ != 0) {
        size += com.google.a.h
          .e(33, intField33_);
      }
      if (intField34_ != 0) {
        size += com.google.a.h
          .e(34, intField34_);
      }
      if (intField35_ != 0) {
        size += com.google.a.h
          .e(35, intField35_);
      }
      if (!stringField36_.isEmpty()) {
        size += com.google.a.h.b(36, getStringField36());
      }
      if (intField37_ != 0) {
        size += com.google.a.h
          .e(37, intField37_);
      }
      if (intField38_ != 0) {
        size += com.google.a.h
          .e(38, intField38_);
      }
      if (intField39_ != 0) {
        size += com.google.a.h
          .e(39, intField39_);
      }
      if (!stringField40_.isEmpty()) {
        size += com.google.a.h.b(40, getStringField40());
      }
      if (intField41_ != 0) {
        size += com.google.a.h
          .e(41, intField41_);
      }
      if (!stringField42_.isEmpty()) {
        size += com.google.a.h.b(42, getStringField42());
      }
      if (!stringField43_.isEmpty()) {
        size += com.google.a.h.b(43, getStringField43());
      }
      if (intField44_ != 0) {
        size += com.google.a.h
          .e(44, intField44_);
      }
      if (!stringField45_.isEmpty()) {
        size += com.google.a.h.b(45, getStringField45());
      }
      if (intField46_ != 0) {
        size += com.google.a.h
          .e(46, intField46_);
      }
      if (intField47_ != 0) {
        size += com.google.a.h
          .e(47, intField47_);
      }
      if (longField48_ != 0L) {
        size += com.google.a.h
          .d(48, longField48_);
      }
      if (!stringField49_.isEmpty()) {
        size += com.google.a.h.b(49, getStringField49());
      }
      if (intField50_ != 0) {
        size += com.google.a.h
          .e(50, intField50_);
      }
      if (!stringField51_.isEmpty()) {
        size += com.google.a.h.b(51, getStringField51());
      }
      if (!stringField52_.isEmpty()) {
        size += com.google.a.h.b(52, getStringField52());
      }
      if (!stringField53_.isEmpty()) {
        size += com.google.a.h.b(53, getStringField53());
      }
      if (!stringField54_.isEmpty()) {
        size += com.google.a.h.b(54, getStringField54());
      }
      if (!stringField55_.isEmpty()) {
        size += com.google.a.h.b(55, getStringField55());
      }
      if (!stringField56_.isEmpty()) {
        size += com.google.a.h.b(56, getStringField56());
      }
      if (!stringField57_.isEmpty()) {
        size += com.google.a.h.b(57, getStringField57());
      }
      if (intField58_ != 0) {
        size += com.google.a.h
          .e(58, intField58_);
      }
      if (intField59_ != 0) {
        size += com.google.a.h
          .e(59, intField59_);
      }
      if (!stringField60_.isEmpty()) {
        size += com.google.a.h.b(60, getStringField60());
      }
      if (!stringField61_.isEmpty()) {
        size += com.google.a.h.b(61, getStringField61());
      }
      if (intField62_ != 0) {
        size += com.google.a.h
          .e(62, intField62_);
      }
      if (intField63_ != 0) {
        size += com.google.a.h
          .e(63, intField63_);
      }
      if (!stringField64_.isEmpty()) {
        size += com.google.a.h.b(64, getStringField64());
      }
      // Stores the total so the early return above fires on the next call. The stored number
      // reflects the field values at this moment.
      b_3 = size;
      return size;
    }

    /**
     * Parses a whole message by passing DEFAULT_INSTANCE and the data to com.google.a.s.a and
     * casting the result to Envelope. A failure surfaces as the checked com.google.a.v.
     */
    public static Envelope parseFrom(
        com.google.a.f data)
        throws com.google.a.v {
      return (Envelope) com.google.a.s.a(
          DEFAULT_INSTANCE, data);
    }

    /**
     * Builder tied to Envelope. It declares no fields of its own, and its only shown behaviour is
     * handing DEFAULT_INSTANCE to its superclass.
     */
    public static final class Builder extends
        com.google.a.s.a<
          Envelope, Builder> implements
        EnvelopeOrBuilder {
      /**
       * Private, so a Builder is obtained through case f of the dispatch method. DEFAULT_INSTANCE
       * is already set when this runs, because reading it forces the Envelope static initializer
       * to complete first.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


    }

    // Dispatches the generated-message operations (create, visit, parse, parser lookup)
    protected final Object a(
        com.google.a.s.h methodToInvoke,
        Object arg0, Object arg1) {
      // Chooses the operation by the com.google.a.s.h constant passed in. Only the visitor and
      // parse cases read arg0 and arg1, and any constant without a case falls through to the
      // exception at the end.
      switch (methodToInvoke) {
        // Returns a brand-new Envelope with every field at default, distinct from
        // DEFAULT_INSTANCE.
        case e: {
          return new Envelope();
        }
        // Hands back the shared default instance itself, not a copy.
        case a: {
          return DEFAULT_INSTANCE;
        }
        // This case returns null.
        case d: {
          return null;
        }
        // Creates a new Builder on every call, each constructed around DEFAULT_INSTANCE.
        case f: {
          return new Builder();
        }
        // arg0 is the visitor and arg1 is the other Envelope. Each of the 64 fields is replaced by
        // the value visitor.a returns, and each call gets a flag per side saying whether that side
        // holds a non-default value. The flags use the same != 0, != 0L and isEmpty tests as
        // writeTo.
        case b: {
          com.google.a.s.j visitor = 
              (com.google.a.s.j) arg0;
          Envelope other = (Envelope) arg1;
          // Example: if this holds 0 and other holds 7, the call receives (false, 0, true, 7), and
          // intField1_ becomes whatever visitor.a returns for those four arguments.
          intField1_ = visitor.a(intField1_ != 0, intField1_,
              other.intField1_ != 0, other.intField1_);
          intField2_ = visitor.a(intField2_ != 0, intField2_,
              other.intField2_ != 0, other.intField2_);
          stringField3_ = visitor.a(
              !stringField3_.isEmpty(), stringField3_,
              !other.stringField3_.isEmpty(), other.stringField3_);
          intField4_ = visitor.a(intField4_ != 0, intField4_,
              other.intField4_ != 0, other.intField4_);
          intField5_ = visitor.a(intField5_ != 0, intField5_,
              other.intField5_ != 0, other.intField5_);
          stringField6_ = visitor.a(
              !stringField6_.isEmpty(), stringField6_,
              !other.stringField6_.isEmpty(), other.stringField6_);
          stringField7_ = visitor.a(
              !stringField7_.isEmpty(), stringField7_,
              !other.stringField7_.isEmpty(), other.stringField7_);
          stringField8_ = visitor.a(
              !stringField8_.isEmpty(), stringField8_,
              !other.stringField8_.isEmpty(), other.stringField8_);
          stringField9_ = visitor.a(
              !stringField9_.isEmpty(), stringField9_,
              !other.stringField9_.isEmpty(), other.stringField9_);
          intField10_ = visitor.a(intField10_ != 0, intField10_,
              other.intField10_ != 0, other.intField10_);
          intField11_ = visitor.a(intField11_ != 0, intField11_,
              other.intField11_ != 0, other.intField11_);
          intField12_ = visitor.a(intField12_ != 0, intField12_,
              other.intField12_ != 0, other.intField12_);
          // Long fields use the long overload of visitor.a, with the flags computed by != 0L.
          longField13_ = visitor.a(longField13_ != 0L, longField13_,
              other.longField13_ != 0L, other.longField13_);
          longField14_ = visitor.a(longField14_ != 0L, longField14_,
              other.longField14_ != 0L, other.longField14_);
          stringField15_ = visitor.a(
              !stringField15_.isEmpty(), stringField15_,
              !other.stringField15_.isEmpty(), other.stringField15_);
          stringField16_ = visitor.a(
              !stringField16_.isEmpty(), stringField16_,
              !other.stringField16_.isEmpty(), other.stringField16_);
          intField17_ = visitor.a(intField17_ != 0, intField17_,
              other.intField17_ != 0, other.intField17_);
          longField18_ = visitor.a(longField18_ != 0L, longField18_,
              other.longField18_ != 0L, other.longField18_);
          stringField19_ = visitor.a(
              !stringField19_.isEmpty(), stringField19_,
              !other.stringField19_.isEmpty(), other.stringField19_);
          longField20_ = visitor.a(longField20_ != 0L, longField20_,
              other.longField20_ != 0L, other.longField20_);
          intField21_ = visitor.a(intField21_ != 0, intField21_,
              other.intField21_ != 0, other.intField21_);
          intField22_ = visitor.a(intField22_ != 0, intField22_,
              other.intField22_ != 0, other.intField22_);
          intField23_ = visitor.a(intField23_ != 0, intField23_,
              other.intField23_ != 0, other.intField23_);
          intField24_ = visitor.a(intField24_ != 0, intField24_,
              other.intField24_ != 0, other.intField24_);
          intField25_ = visitor.a(intField25_ != 0, intField25_,
              other.intField25_ != 0, other.intField25_);
          stringField26_ = visitor.a(
              !stringField26_.isEmpty(), stringField26_,
              !other.stringField26_.isEmpty(), other.stringField26_);
          intField27_ = visitor.a(intField27_ != 0, intField27_,
              other.intField27_ != 0, other.intField27_);
          stringField28_ = visitor.a(
              !stringField28_.isEmpty(), stringField28_,
              !other.stringField28_.isEmpty(), other.stringField28_);
          intField29_ = visitor.a(intField29_ != 0, intField29_,
              other.intField29_ != 0, other.intField29_);
          intField30_ = visitor.a(intField30_ != 0, intField30_,
              other.intField30_ != 0, other.intField30_);
          intField31_ = visitor.a(intField31_ != 0, intField31_,
              other.intField31_ != 0, other.intField31_);
          intField32_ = visitor.a(intField32_ != 0, intField32_,
              other.intField32_ != 0, other.intField32_);
          intField33_ = visitor.a(intField33_ != 0, intField33_,
              other.intField33_ != 0, other.intField33_);
          intField34_ = visitor.a(intField34_ != 0, intField34_,
              other.intField34_ != 0, other.intField34_);
          intField35_ = visitor.a(intField35_ != 0, intField35_,
              other.intField35_ != 0, other.intField35_);
          stringField36_ = visitor.a(
              !stringField36_.isEmpty(), stringField36_,
              !other.stringField36_.isEmpty(), other.stringField36_);
          intField37_ = visitor.a(intField37_ != 0, intField37_,
              other.intField37_ != 0, other.intField37_);
          intField38_ = visitor.a(intField38_ != 0, intField38_,
              other.intField38_ != 0, other.intField38_);
          intField39_ = visitor.a(intField39_ != 0, intField39_,
              other.intField39_ != 0, other.intField39_);
          stringField40_ = visitor.a(
              !stringField40_.isEmpty(), stringField40_,
              !other.stringField40_.isEmpty(), other.stringField40_);
          intField41_ = visitor.a(intField41_ != 0, intField41_,
              other.intField41_ != 0, other.intField41_);
          stringField42_ = visitor.a(
              !stringField42_.isEmpty(), stringField42_,
              !other.stringField42_.isEmpty(), other.stringField42_);
          stringField43_ = visitor.a(
              !stringField43_.isEmpty(), stringField43_,
              !other.stringField43_.isEmpty(), other.stringField43_);
          intField44_ = visitor.a(intField44_ != 0, intField44_,
              other.intField44_ != 0, other.intField44_);
          stringField45_ = visitor.a(
              !stringField45_.isEmpty(), stringField45_,
              !other.stringField45_.isEmpty(), other.stringField45_);
          intField46_ = visitor.a(intField46_ != 0, intField46_,
              other.intField46_ != 0, other.intField46_);
          intField47_ = visitor.a(intField47_ != 0, intField47_,
              other.intField47_ != 0, other.intField47_);
          longField48_ = visitor.a(longField48_ != 0L, longField48_,
              other.longField48_ != 0L, other.longField48_);
          stringField49_ = visitor.a(
              !stringField49_.isEmpty(), stringField49_,
              !other.stringField49_.isEmpty(), other.stringField49_);
          intField50_ = visitor.a(intField50_ != 0, intField50_,
              other.intField50_ != 0, other.intField50_);
          stringField51_ = visitor.a(
              !stringField51_.isEmpty(), stringField51_,
              !other.stringField51_.isEmpty(), other.stringField51_);
          stringField52_ = visitor.a(
              !stringField52_.isEmpty(), stringField52_,
              !other.stringField52_.isEmpty(), other.stringField52_);
          stringField53_ = visitor.a(
              !stringField53_.isEmpty(), stringField53_,
              !other.stringField53_.isEmpty(), other.stringField53_);
          stringField54_ = visitor.a(
              !stringField54_.isEmpty(), stringField54_,
              !other.stringField54_.isEmpty(), other.stringField54_);
          stringField55_ = visitor.a(
              !stringField55_.isEmpty(), stringField55_,
              !other.stringField55_.isEmpty(), other.stringField55_);
          stringField56_ = visitor.a(
              !stringField56_.isEmpty(), stringField56_,
              !other.stringField56_.isEmpty(), other.stringField56_);
          stringField57_ = visitor.a(
              !stringField57_.isEmpty(), stringField57_,
              !other.stringField57_.isEmpty(), other.stringField57_);
          intField58_ = visitor.a(intField58_ != 0, intField58_,
              other.intField58_ != 0, other.intField58_);
          intField59_ = visitor.a(intField59_ != 0, intField59_,
              other.intField59_ != 0, other.intField59_);
          stringField60_ = visitor.a(
              !stringField60_.isEmpty(), stringField60_,
              !other.stringField60_.isEmpty(), other.stringField60_);
          stringField61_ = visitor.a(
              !stringField61_.isEmpty(), stringField61_,
              !other.stringField61_.isEmpty(), other.stringField61_);
          intField62_ = visitor.a(intField62_ != 0, intField62_,
              other.intField62_ != 0, other.intField62_);
          intField63_ = visitor.a(intField63_ != 0, intField63_,
              other.intField63_ != 0, other.intField63_);
          stringField64_ = visitor.a(
              !stringField64_.isEmpty(), stringField64_,
              !other.stringField64_.isEmpty(), other.stringField64_);
          // The identity check against com.google.a.s.g.a has an empty body, so it does not affect
          // the returned value.
          if (visitor == com.google.a.s.g.a) {
            
          }
          // Returns this instance, which now holds the values chosen by the visitor.
          return this;
        }
        // arg0 is the input and arg1 the extension registry; the registry is cast but not read in
        // this loop. Each recognised tag overwrites one field, so fields may arrive in any order
        // and a repeated tag leaves the last value read. Example: tag 8 with input.f returning 5,
        // followed by tag 0, sets intField1_ to 5, ends the loop and leaves every other field as
        // it was.
        case c: {
          com.google.a.g input = 
              (com.google.a.g) arg0;
          com.google.a.p extensionRegistry = 
              (com.google.a.p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // The value from input.a is matched against the case labels. Each label equals the
              // field number times 8, plus 0 for int and long fields or plus 2 for string fields;
              // for example 104 = 13 × 8 for longField13_.
              int tag = input.a();
              switch (tag) {
                // A tag of 0 sets done, so the loop stops without error.
                case 0:
                  done = true;
                  break;
                // A tag with no case here goes to input.b. If input.b returns false, parsing
                // stops; otherwise the loop moves to the next tag and no field changes.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Field 1: 1 × 8 + 0 = 8. The value comes from input.f, as for every int field.
                case 8: {

                  intField1_ = input.f();
                  break;
                }
                case 16: {

                  intField2_ = input.f();
                  break;
                }
                // Field 3: 3 × 8 + 2 = 26. String fields are read with input.k into a local and
                // then stored.
                case 26: {
                  String s = input.k();

                  stringField3_ = s;
                  break;
                }
                case 32: {

                  intField4_ = input.f();
                  break;
                }
                case 40: {

                  intField5_ = input.f();
                  break;
                }
                case 50: {
                  String s = input.k();

                  stringField6_ = s;
                  break;
                }
                case 58: {
                  String s = input.k();

                  stringField7_ = s;
                  break;
                }
                case 66: {
                  String s = input.k();

                  stringField8_ = s;
                  break;
                }
                case 74: {
                  String s = input.k();

                  stringField9_ = s;
                  break;
                }
                case 80: {

                  intField10_ = input.f();
                  break;
                }
                case 88: {

                  intField11_ = input.f();
                  break;
                }
                case 96: {

                  intField12_ = input.f();
                  break;
                }
                // Field 13, the first long field: 13 × 8 = 104, read with input.e.
                case 104: {

                  longField13_ = input.e();
                  break;
                }
                case 112: {

                  longField14_ = input.e();
                  break;
                }
                case 122: {
                  String s = input.k();

                  stringField15_ = s;
                  break;
                }
                // Field 16: 16 × 8 + 2 = 130.
                case 130: {
                  String s = input.k();

                  stringField16_ = s;
                  break;
                }
                case 136: {

                  intField17_ = input.f();
                  break;
                }
                case 144: {

                  longField18_ = input.e();
                  break;
                }
                case 154: {
                  String s = input.k();

                  stringField19_ = s;
                  break;
                }
                case 160: {

                  longField20_ = input.e();
                  break;
                }
                case 168: {

                  intField21_ = input.f();
                  break;
                }
                case 176: {

                  intField22_ = input.f();
                  break;
                }
                case 184: {

                  intField23_ = input.f();
                  break;
                }
                case 192: {

                  intField24_ = input.f();
                  break;
                }
                case 200: {

                  intField25_ = input.f();
                  break;
                }
                case 210: {
                  String s = input.k();

                  stringField26_ = s;
                  break;
                }
                case 216: {

                  intField27_ = input.f();
                  break;
                }
                case 226: {
                  String s = input.k();

                  stringField28_ = s;
                  break;
                }
                case 232: {

                  intField29_ = input.f();
                  break;
                }
                case 240: {

                  intField30_ = input.f();
                  break;
                }
                case 248: {

                  intField31_ = input.f();
                  break;
                }
                case 256: {

                  intField32_ = input.f();
                  break;
                }
                case 264: {

                  intField33_ = input.f();
                  break;
                }
                case 272: {

                  intField34_ = input.f();
                  break;
                }
                case 280: {

                  intField35_ = input.f();
                  break;
                }
                case 290: {
                  String s = input.k();

                  stringField36_ = s;
                  break;
                }
                case 296: {

                  intField37_ = input.f();
                  break;
                }
                case 304: {

                  intField38_ = input.f();
                  break;
                }
                case 312: {

                  intField39_ = input.f();
                  break;
                }
                case 322: {
                  String s = input.k();

                  stringField40_ = s;
                  break;
                }
                case 328: {

                  intField41_ = input.f();
                  break;
                }
                case 338: {
                  String s = input.k();

                  stringField42_ = s;
                  break;
                }
                case 346: {
                  String s = input.k();

                  stringField43_ = s;
                  break;
                }
                case 352: {

                  intField44_ = input.f();
                  break;
                }
                case 362: {
                  String s = input.k();

                  stringField45_ = s;
                  break;
                }
                case 368: {

                  intField46_ = input.f();
                  break;
                }
                case 376: {

                  intField47_ = input.f();
                  break;
                }
                case 384: {

                  longField48_ = input.e();
                  break;
                }
                case 394: {
                  String s = input.k();

                  stringField49_ = s;
                  break;
                }
                case 400: {

                  intField50_ = input.f();
                  break;
                }
                case 410: {
                  String s = input.k();

                  stringField51_ = s;
                  break;
                }
                case 418: {
                  String s = input.k();

                  stringField52_ = s;
                  break;
                }
                case 426: {
                  String s = input.k();

                  stringField53_ = s;
                  break;
                }
                case 434: {
                  String s = input.k();

                  stringField54_ = s;
                  break;
                }
                case 442: {
                  String s = input.k();

                  stringField55_ = s;
                  break;
                }
                case 450: {
                  String s = input.k();

                  stringField56_ = s;
                  break;
                }
                case 458: {
                  String s = input.k();

                  stringField57_ = s;
                  break;
                }
                case 464: {

                  intField58_ = input.f();
                  break;
                }
                case 472: {

                  intField59_ = input.f();
                  break;
                }
                case 482: {
                  String s = input.k();

                  stringField60_ = s;
                  break;
                }
                case 490: {
                  String s = input.k();

                  stringField61_ = s;
                  break;
                }
                case 496: {

                  intField62_ = input.f();
                  break;
                }
                case 504: {

                  intField63_ = input.f();
                  break;
                }
                // Field 64: 64 × 8 + 2 = 514, the largest label in this switch.
                case 514: {
                  String s = input.k();

                  stringField64_ = s;
                  break;
                }
              }
            } catch (com.google.a.v e) {
              // A com.google.a.v raised while reading is passed through its a method with this
              // message, then rethrown inside an unchecked RuntimeException, which also ends the
              // loop.
              throw new RuntimeException(e.a(this));
            } catch (java.io.IOException e) {
              // A plain IOException is first turned into a com.google.a.v with the same message,
              // then wrapped the same way.
              throw new RuntimeException(
                  new com.google.a.v(
                      e.getMessage()).a(this));
            } finally {
            }
          }
          // Once the loop ends, the shared default instance is returned; the parsed values stay in
          // the fields of this instance.
          return DEFAULT_INSTANCE;
        }
        // Returns DEFAULT_INSTANCE, the same object case a returns.
        case g: {
          return DEFAULT_INSTANCE;
        }
        // Builds the parser on the first request and returns that same object on every later one.
        case h: {
          // Double-checked locking on Envelope.class. The outer test skips the lock once PARSER is
          // set, and the inner test stops two threads that both saw null from each creating a
          // parser.
          if (PARSER == null) {    synchronized (Envelope.class) {
              if (PARSER == null) {
                // The parser is a com.google.a.s.k constructed around DEFAULT_INSTANCE.
                PARSER = new com.google.a.s.k(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any com.google.a.s.h constant that has no case above.
      throw new UnsupportedOperationException();
    }


    /**
     * Single shared instance, created during class initialisation. Cases a and g, parseFrom, the
     * parser and every Builder all refer to it.
     */
    private static final Envelope DEFAULT_INSTANCE;
    static {
      // Built with the private constructor, so every field holds its default.
      DEFAULT_INSTANCE = new Envelope();
      // c is called on the new instance within the same static block, before the initializer
      // finishes.
      DEFAULT_INSTANCE.c();
    }

    /**
     * Filled lazily by case h. It is volatile so that a thread reading a non-null value outside
     * the lock also sees the fully constructed parser.
     */
    private static volatile al<Envelope> PARSER;

  }
  /**
   * Interface implemented by both Envelope and its Builder. It extends ag and declares no methods
   * of its own.
   */
  public interface EnvelopeOrBuilder extends
      
      ag {

  }
}
