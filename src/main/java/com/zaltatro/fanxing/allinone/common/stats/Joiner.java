/*
 * Builds one string from a sequence of values, placing a separator between consecutive values,
 * through the of factory and chained append calls.
 */
package com.zaltatro.fanxing.allinone.common.stats;

public class Joiner {

    private final String separator;

    private final StringBuilder builder;

    private int count;

    public static Joiner of(String separator) {
        return new Joiner(separator);
    }

    private Joiner(String separator) {
        super();
        // A null separator is treated as "", so values are joined directly.
        this.separator = (separator == null ? "" : separator);
        builder = new StringBuilder();
        count = 0;
    }

    public Joiner appendAll(String... values) {
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                append(values[i]);
            }
        }
        return this;
    }

    public Joiner append(Object value) {
        if (value == null) {
            value = "";
        }
        // count keeps the separator off the first value only. A null counts as a value, so
        // of(",").append("a").append(null).append(3) gives "a,,3".
        if (count > 0) {
            builder.append(separator);
        }
        builder.append(value);
        count++;
        return this;
    }

    public String build() {
        return builder.toString();
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
