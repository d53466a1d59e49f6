/*
 * Fills "{}" placeholders in a pattern with arguments and returns a FormattedMessage. format first
 * drops a trailing Throwable from the arguments. It then walks the pattern left to right,
 * consuming one argument per placeholder and honouring backslash escapes. Each value is rendered
 * through appendValue, which prints nulls, objects, primitive arrays and nested object arrays. A
 * fresh seen map for each argument stops infinite recursion on self-referencing arrays.
 */
package app.plugin.util;

import java.util.HashMap;

public abstract class MessageFormatter {

    /**
     * Formats a message with parameters using the {} pair. A trailing
     * Throwable argument is removed from the arguments before formatting.
     *
     * @param messagePattern the message pattern containing placeholders.
     * @param argArray       the array of arguments to be used to fill in the message
     *                       placeholders.
     * @return the formatted message.
     */
    public static final FormattedMessage format(String messagePattern, Object[] argArray) {
        Throwable lastArgThrowable;
        Object[] trimmedArgs;

        // A Throwable in the last slot is treated as an attachment rather than a value; for
        // example, ["x", ex] sets lastArgThrowable to ex.
        if (argArray == null || argArray.length == 0) {
            lastArgThrowable = null;
        } else {
            if (argArray[argArray.length - 1] instanceof Throwable) {
                lastArgThrowable = (Throwable) argArray[argArray.length - 1];
            } else {
                lastArgThrowable = null;
            }
        }

        if (lastArgThrowable != null) {
            if (argArray == null || argArray.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }

            // Copies every argument except the last, so ["x", ex] becomes ["x"]; a lone [ex]
            // becomes an empty array, and the pattern is then returned with no substitution.
            trimmedArgs = new Object[argArray.length - 1];
            System.arraycopy(argArray, 0, trimmedArgs, 0, argArray.length - 1);
            argArray = trimmedArgs;
        }

        // A null pattern is passed through with the arguments, and no formatting is attempted.
        if (messagePattern == null) {
            return new FormattedMessage(null, argArray);
        }

        // With no argument array, the pattern is returned unchanged and any "{}" stays literal.
        if (argArray == null) {
            return new FormattedMessage(messagePattern, null);
        }

        StringBuilder sbuf = new StringBuilder(messagePattern.length() + 50);

        // j is the pattern position already copied to sbuf; L indexes the argument being placed.
        int j = 0;
        int L;
        // The loop runs once per argument, so placeholders beyond the argument count are copied
        // literally by the final append.
        for (L = 0; L < argArray.length; L++) {
            int p = messagePattern.indexOf("{}", j);

            // When no placeholder remains and nothing has been consumed yet, the original pattern
            // is returned as is; otherwise the rest of the pattern is appended and surplus
            // arguments are ignored.
            if (p == -1) {
                if (j == 0) {
                    return new FormattedMessage(messagePattern, argArray);
                } else {
                    sbuf.append(messagePattern, j, messagePattern.length());
                    return new FormattedMessage(sbuf.toString(), argArray);
                }
            } else if ((p != 0) && (messagePattern.charAt(p - 1) == '\\')) {
                // The characters a\\{} with argument 5 keep one backslash and substitute the
                // value, giving a\5.
                if ((p >= 2) && (messagePattern.charAt(p - 2) == '\\')) {
                    // \\
                    sbuf.append(messagePattern, j, p - 1);
                    // Each top-level argument gets its own empty seen map, so repeat detection
                    // only spans one argument's nesting.
                    appendValue(sbuf, argArray[L], new HashMap());
                    j = p + 2;
                } else {
                    // \{
                    L--;
                    // append all characters before the escape character
                    sbuf.append(messagePattern, j, p - 1);
                    // append {
                    sbuf.append('{');
                    // With the characters a\{} and argument 5: "a" and "{" are appended, L--
                    // leaves argument 0 unused, and j = p + 1 leaves "}" to be copied later,
                    // giving a{}.
                    j = p + 1;
                }
            } else {
                // normal case
                // append the characters up to the next "{}" pair.
                sbuf.append(messagePattern, j, p);
                appendValue(sbuf, argArray[L], new HashMap());
                j = p + 2;
            }
        }
        // append the characters following the last {} pair.
        sbuf.append(messagePattern, j, messagePattern.length());
        return new FormattedMessage(sbuf.toString(), argArray);
    }

    /**
     * Renders one value into sbuf; seenMap holds the Object arrays currently being printed further
     * up the recursion.
     */
    public static void appendValue(final StringBuilder sbuf, final Object arg, final HashMap seenMap) {
        if (arg == null) {
            sbuf.append("null");
            return;
        }
        if (!arg.getClass().isArray()) {
            try {
                // A toString that throws is replaced by a marker, so one bad argument cannot make
                // the whole format call fail.
                sbuf.append(arg.toString());
            } catch (Throwable t) {
                sbuf.append("[FAILED toString()]");
            }
        } else {
            // Each primitive array type needs its own branch because the arrays cannot be cast to
            // Object[]; all of them print as "[a, b, c]", and an empty array prints "[]".
            if (arg instanceof boolean[]) {
                final boolean[] array = (boolean[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof byte[]) {
                final byte[] array = (byte[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof char[]) {
                final char[] array = (char[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof short[]) {
                final short[] array = (short[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof int[]) {
                final int[] array = (int[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof long[]) {
                final long[] array = (long[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof float[]) {
                final float[] array = (float[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else if (arg instanceof double[]) {
                final double[] array = (double[])arg;

                sbuf.append('[');
                for (int i = 0, n = array.length; i < n; i++) {
                    sbuf.append(array[i]);
                    if (i != n - 1) {
                        sbuf.append(", ");
                    }
                }
                sbuf.append(']');
            } else {
                // Every remaining array type is an Object array, including nested arrays such as
                // int[][], whose rows are printed recursively.
                final Object[] array = (Object[])arg;

                sbuf.append('[');
                // guard against self-referencing arrays
                if (!seenMap.containsKey(array)) {
                    seenMap.put(array, null);
                    final int len2 = array.length;
                    for (int j = 0; j < len2; j++) {
                        final Object val = array[j];
                        appendValue(sbuf, val, seenMap);
                        if (j != len2 - 1) {
                            sbuf.append(", ");
                        }
                    }
                    // The entry is removed on the way out, so the same array appearing twice side
                    // by side prints in full both times; for example, {b, b} with b = {1} gives
                    // "[[1], [1]]".
                    seenMap.remove(array);
                } else {
                    sbuf.append("...");
                }
                sbuf.append(']');
            }
        }
    }
}
