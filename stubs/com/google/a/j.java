// Stand-in for protobuf-java's Descriptors under the renamed name (j). The generated files carry
// blanked descriptor data, so a file descriptor here only hands out placeholder message
// descriptors by index; no reflection is offered.
package com.google.a;

import java.util.AbstractList;
import java.util.List;

public final class j {
    private j() {
    }

    /** Descriptor */
    public static final class a {
        final g file;
        final int index;

        a(g file, int index) {
            this.file = file;
            this.index = index;
        }
    }

    /** FieldDescriptor */
    public static final class f {
    }

    /** OneofDescriptor */
    public static final class OneofDescriptor {
    }

    /** FileDescriptor */
    public static final class g {
        private final List<j.a> messageTypes = new AbstractList<j.a>() {
            @Override
            public j.a get(int index) {
                return new j.a(g.this, index);
            }

            @Override
            public int size() {
                return Integer.MAX_VALUE;
            }
        };

        /** InternalDescriptorAssigner */
        public interface a {
            n assignDescriptors(g root);
        }

        /** internalBuildGeneratedFileFrom */
        public static g a(String[] descriptorData, g[] dependencies, a assigner) {
            g file = new g();
            assigner.assignDescriptors(file);
            return file;
        }

        /** getMessageTypes */
        public List<j.a> g() {
            return messageTypes;
        }
    }
}
