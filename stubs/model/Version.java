/* Stand-in for Firestore's SnapshotVersion: a point in time, NONE before any. */
package model;

public final class Version implements Comparable<Version> {
    public static final Version NONE = new Version(0, 0);

    public final long seconds;
    public final int nanos;

    /**
     * Any nanos are kept here; Firestore's Timestamp, which SnapshotVersion wraps, throws for
     * nanos outside 0 to 999,999,999.
     */
    public Version(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public int compareTo(Version other) {
        int c = Long.compare(seconds, other.seconds);
        return c != 0 ? c : Integer.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) * 31 + nanos;
    }

    @Override
    public String toString() {
        return "Version(" + seconds + "," + nanos + ")";
    }
}
