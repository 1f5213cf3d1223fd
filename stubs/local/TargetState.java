/* Stand-in for Firestore's TargetData: a listened-to target with its sequence number and resume token. */
package local;

import bytes.ByteSequence;
import model.Version;

public final class TargetState {
    public final int targetId;
    public final long sequenceNumber;
    public final Version snapshotVersion;
    public final Version limboFreeVersion;
    public final ByteSequence resumeToken;

    public TargetState(int targetId, long sequenceNumber, Version snapshotVersion, Version limboFreeVersion, ByteSequence resumeToken) {
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.snapshotVersion = snapshotVersion;
        this.limboFreeVersion = limboFreeVersion;
        this.resumeToken = resumeToken;
    }

    public TargetState withSequenceNumber(long sequence) {
        return new TargetState(targetId, sequence, snapshotVersion, limboFreeVersion, resumeToken);
    }

    public TargetState withResumeToken(ByteSequence token, Version version) {
        return new TargetState(targetId, sequenceNumber, version, limboFreeVersion, token);
    }

    public TargetState withLimboFreeVersion(Version version) {
        return new TargetState(targetId, sequenceNumber, snapshotVersion, version, resumeToken);
    }
}
