/*
 * Key of final fields (a level, a start and an end range, and an offset) with value equality over
 * all four, and a hash code that agrees with that equality.
 */
package app.stream;

import compression.PluginTypeTable;
import compression.Range;

public final class SegmentKey {

    public final Range end;
    public final long offset;
    public final Range start;
    public final int level;

    public SegmentKey(int level, Range start, Range end, long offset) {
        this.level = level;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (SegmentKey.class != o.getClass()) {
            return false;
        }
        SegmentKey other = (SegmentKey) o;
        // Either range may be null; two nulls count as equal, and non-null ranges are compared
        // with Range.equals.
        if (end == null) {
            if (other.end != null) {
                return false;
            }
        } else if (!end.equals(other.end)) {
            return false;
        }
        if (start == null) {
            if (other.start != null) {
                return false;
            }
        } else if (!start.equals(other.start)) {
            return false;
        }
        if (offset != other.offset) {
            return false;
        }
        return level == other.level;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int i2;
        int i3 = 0;
        if (end == null) {
            i2 = 0;
        } else {
            i2 = end.hashCode();
        }
        // The hash is built as a polynomial with multiplier 31 and seed 1: a null end gives (0 +
        // 31) * 31 = 961 before the start hash is added.
        i2 = (i2 + 31) * 31;

        if (start != null) {
            i = start.hashCode();
        }
        i2 = (i2 + i) * 31;
        long j = offset;
        i2 = (i2 + (int) (j ^ (j >>> 32))) * 31;
        // Level zero adds nothing; any other level is mixed in through PluginTypeTable.hash.
        if (level != 0) {
            i3 = PluginTypeTable.hash(level);
        }
        return i2 + i3;
    }
}
