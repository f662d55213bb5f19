/*
 * Wraps a Joda DateTimeZone and caches its name key, offset and standard offset. Time is split
 * into periods of 2^32 ms (about 49.7 days); each period hashes to one slot of a fixed-size array,
 * which holds a chain of nodes, one per stretch between transitions inside that period. A lookup
 * finds or builds the chain, walks to the node covering the instant, and computes that node's
 * values once, on first use. Transitions, isFixed, equality and hashing are delegated to the
 * wrapped zone.
 */
package app.time;

import org.joda.time.DateTimeZone;

public final class CachedZone extends DateTimeZone {
    /**
     * Cache size minus one; the size is a power of two, so period & cacheMask is a valid index,
     * e.g. 512 gives 511.
     */
    public static final int cacheMask;
    /**
     * Each slot holds the chain for the last period hashed to it, or null; a colliding period
     * replaces it.
     */
    public final transient Info[] infoCache = new Info[CachedZone.cacheMask + 1];
    public final DateTimeZone zone;

    /**
     * Node covering instants from periodStart up to the next node's periodStart, with no zone
     * transition in between.
     */
    public static final class Info {
        public Info next;
        public String nameKey;
        /**
         * Integer.MIN_VALUE marks an offset not yet computed.
         */
        public int offset = Integer.MIN_VALUE;
        public int standardOffset = Integer.MIN_VALUE;
        public final long periodStart;
        public final DateTimeZone zone;

        public Info(long periodStart, DateTimeZone zone) {
            this.periodStart = periodStart;
            this.zone = zone;
        }

        /**
         * Walks forward while the next node starts at or before the instant, then fills the name
         * key from periodStart, which is valid for the whole node.
         */
        public final String nameKeyAt(long instant) {
            Info info = this.next;
            if (info != null && instant >= info.periodStart) {
                return info.nameKeyAt(instant);
            }
            if (this.nameKey == null) {
                this.nameKey = this.zone.getNameKey(this.periodStart);
            }
            return this.nameKey;
        }

        public final int offsetAt(long instant) {
            Info info = this.next;
            if (info != null && instant >= info.periodStart) {
                return info.offsetAt(instant);
            }
            if (this.offset == Integer.MIN_VALUE) {
                this.offset = this.zone.getOffset(this.periodStart);
            }
            return this.offset;
        }

        public final int standardOffsetAt(long instant) {
            Info info = this.next;
            if (info != null && instant >= info.periodStart) {
                return info.standardOffsetAt(instant);
            }
            if (this.standardOffset == Integer.MIN_VALUE) {
                this.standardOffset = this.zone.getStandardOffset(this.periodStart);
            }
            return this.standardOffset;
        }
    }

    static {
        Integer size = null;
        try {
            // getInteger yields null if the property is absent or not an integer, and a
            // SecurityException is swallowed, so both cases fall back to 512.
            size = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException e) {
        }
        int cacheSize;
        if (size == null) {
            cacheSize = 512;
        } else {
            // Round the configured size up to a power of two.
            int remaining = size.intValue() - 1;
            int bits = 0;
            while (remaining > 0) {
                bits++;
                remaining >>= 1;
            }
            cacheSize = 1 << bits;
        }
        cacheMask = cacheSize - 1;
    }

    public CachedZone(DateTimeZone zone) {
        // The wrapped zone's ID is passed up, so getID reports the same zone.
        super(zone.getID());
        this.zone = zone;
    }

    @Override // DateTimeZone
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedZone) {
            CachedZone other = (CachedZone) obj;
            // Two caches are equal when their wrapped zones are, matching hashCode below.
            return this.zone.equals(other.zone);
        }
        return false;
    }

    @Override // DateTimeZone
    public final String getNameKey(long instant) {
        return getInfo(instant).nameKeyAt(instant);
    }

    @Override // DateTimeZone
    public final int getOffset(long instant) {
        return getInfo(instant).offsetAt(instant);
    }

    @Override // DateTimeZone
    public final int hashCode() {
        return this.zone.hashCode();
    }

    @Override // DateTimeZone
    public final int getStandardOffset(long instant) {
        return getInfo(instant).standardOffsetAt(instant);
    }

    @Override // DateTimeZone
    public final boolean isFixed() {
        return this.zone.isFixed();
    }

    @Override // DateTimeZone
    public final long nextTransition(long instant) {
        return this.zone.nextTransition(instant);
    }

    @Override // DateTimeZone
    public final long previousTransition(long instant) {
        return this.zone.previousTransition(instant);
    }

    // Returns the cached chain of transitions for the period (upper 32 bits) holding the instant,
    // building it on a cache miss.
    public final CachedZone.Info getInfo(long instant) {
        // Arithmetic shift, so negative instants give negative periods; the mask still yields an
        // index from 0 to cacheMask.
        int period = (int) (instant >> 32);
        int index = cacheMask & period;
        Info[] cache = this.infoCache;
        Info info = cache[index];
        // The period stored in the node is compared too, since another period with the same low
        // bits may occupy the slot.
        if (info == null || (int) (info.periodStart >> 32) != period) {
            // start is the first millisecond of the period and end the last, e.g. for period 1,
            // start 0x100000000 and end 0x1FFFFFFFF.
            long start = instant & ~0xffffffffL;
            DateTimeZone zone = this.zone;
            info = new Info(start, zone);
            long end = 0xffffffffL | start;
            Info chain = info;
            while (true) {
                long transition = zone.nextTransition(start);
                // nextTransition returns its argument when no later transition exists, as for
                // fixed zones; either case ends the chain.
                if (transition == start || transition > end) {
                    break;
                }
                // Appends a node for the transition and continues searching from it.
                chain = chain.next = new Info(transition, zone);
                start = transition;
            }
            cache[index] = info;
            return info;
        }
        return info;
    }
}
