// Stand-in for protobuf-java's GeneratedMessageV3 (with Builder as t.a, BuilderParent as t.b and
// FieldAccessorTable as t.f) under the renamed names the socket pb classes use. The generated
// classes write and parse their own fields; this base hands the bytes to protobuf-java through
// g/h and offers no descriptor reflection (their descriptor data is blanked).
package com.google.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class t implements ae {
    protected static boolean alwaysUseFieldBuilders = false;

    protected int memoizedSize = -1;
    protected int memoizedHashCode;
    protected av unknownFields = av.b();

    protected t() {
    }

    protected t(a<?> builder) {
    }

    protected void makeExtensionsImmutable() {
    }

    protected abstract f internalGetFieldAccessorTable();

    public j.a getDescriptorForType() {
        return internalGetFieldAccessorTable().a;
    }

    public av getUnknownFields() {
        return unknownFields;
    }

    protected abstract ae.a newBuilderForType(b parent);

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        h output = h.a(result);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        output.c();
        return result;
    }

    public com.google.a.f toByteString() {
        return com.google.a.f.a(toByteArray());
    }

    protected static int computeStringSize(int field, Object value) {
        return value instanceof String ? h.b(field, (String) value) : h.c(field, (com.google.a.f) value);
    }

    protected static void writeString(h output, int field, Object value) throws IOException {
        if (value instanceof String) {
            output.a(field, (String) value);
        } else {
            output.a(field, (com.google.a.f) value);
        }
    }

    /** BuilderParent */
    public interface b {
        void markChanged();
    }

    /** FieldAccessorTable: keeps the descriptor; the field names are not used. */
    public static final class f {
        final j.a a;

        public f(j.a descriptor, String[] camelCaseNames) {
            this.a = descriptor;
        }

        /** ensureFieldAccessorsInitialized */
        public f a(Class<?> messageClass, Class<?> builderClass) {
            return this;
        }
    }

    /** Builder */
    @SuppressWarnings("unchecked")
    public abstract static class a<B extends a<B>> implements ae.a, Cloneable {
        private b parent;

        protected a() {
        }

        protected a(b parent) {
            this.parent = parent;
        }

        protected abstract f internalGetFieldAccessorTable();

        public j.a getDescriptorForType() {
            return internalGetFieldAccessorTable().a;
        }

        /**
         * Returns this without resetting anything, while protobuf-java's base clear drops unknown
         * fields and signals a change.
         */
        public B clear() {
            return (B) this;
        }

        @Override
        public B clone() {
            try {
                return (B) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * These reflective setters always throw here; protobuf-java sets fields through the
         * descriptor.
         */
        public B setField(j.f field, Object value) {
            throw new UnsupportedOperationException("no descriptor reflection");
        }

        public B clearField(j.f field) {
            throw new UnsupportedOperationException("no descriptor reflection");
        }

        public B clearOneof(j.OneofDescriptor oneof) {
            throw new UnsupportedOperationException("no descriptor reflection");
        }

        public B setRepeatedField(j.f field, int index, Object value) {
            throw new UnsupportedOperationException("no descriptor reflection");
        }

        public B addRepeatedField(j.f field, Object value) {
            throw new UnsupportedOperationException("no descriptor reflection");
        }

        /**
         * Always throws, even for a message of the same type, whereas protobuf-java merges
         * same-type messages by reflection.
         */
        @Override
        public B mergeFrom(ae other) {
            throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type");
        }

        public abstract B mergeFrom(g input, p extensionRegistry) throws IOException;

        /**
         * Both unknown-field calls ignore their argument, so no unknown fields are ever kept,
         * unlike protobuf-java.
         */
        public B setUnknownFields(av unknownFields) {
            return (B) this;
        }

        public B mergeUnknownFields(av unknownFields) {
            return (B) this;
        }

        protected void onBuilt() {
        }

        protected void onChanged() {
            if (parent != null) {
                parent.markChanged();
            }
        }

        protected b getParentForChildren() {
            return parent;
        }

        /**
         * Returns IllegalStateException, where protobuf-java returns
         * UninitializedMessageException.
         */
        protected RuntimeException newUninitializedMessageException(ae message) {
            return new IllegalStateException("Message missing required fields");
        }
    }
}
