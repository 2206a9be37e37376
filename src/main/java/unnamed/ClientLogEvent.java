/*
 * Protocol-buffer style message for one log event, where every field has a default and only fields
 * that differ from it are sized and written, each under its own field number.
 * computeSerializedSize and writeTo test the same conditions in the same order, so the counted
 * size matches the bytes written. clone, copy and copyMessage all go through deepCopy. equals and
 * hashCode cover the message fields together with unknownFields.
 */
package unnamed;

import java.util.Arrays;

public final class ClientLogEvent extends ProtoMessage implements Cloneable {
    /**
     * Written as field 11, and only when non-zero.
     */
    public int eventCode;
    /**
     * Field 1, skipped when 0.
     */
    public long eventTimeMillis;
    /**
     * Field 6, skipped while its content equals EmptyArrays.EMPTY_BYTES.
     */
    public byte[] extensionBytes;
    private long unusedCounter;
    private String logSourceName;
    private int flagBits;
    private boolean flagEnabled;
    /**
     * Repeated field 3; null elements are skipped when sizing, writing and copying.
     */
    private NameValuePair[] entries;
    /**
     * Field 18, skipped while its content equals EmptyArrays.EMPTY_BYTES.
     */
    public byte[] payloadBytes;
    private byte[] sourceExtension;
    private String sessionId;
    /**
     * Repeated field 20; each element is written with its own tag rather than packed.
     */
    private int[] sequenceValues;
    /**
     * Field 17, skipped when 0.
     */
    public long sourceTimeMillis;
    private ProtoAttribution attribution;
    private IntField intField;
    private String clientName;
    private ProtoExtra detail;
    private String packageName;
    private String tagName;
    /**
     * Field 15; its default is 180000 rather than zero, and a value equal to 180000 is never
     * written.
     */
    public long timeoutMillis;
    private int sequenceNumber;
    /**
     * Field 22, skipped when 0.
     */
    public long uptimeMillis;
    private ProtoDetail experimentInfo;

    /**
     * Every string starts non-null and must stay that way, because the serializers call equals on
     * the strings directly.
     */
    public ClientLogEvent() {
        eventTimeMillis = 0L;
        sourceTimeMillis = 0L;
        unusedCounter = 0L;
        logSourceName = "";
        eventCode = 0;
        flagBits = 0;
        flagEnabled = false;
        entries = NameValuePair.emptyArray();
        sourceExtension = EmptyArrays.EMPTY_BYTES;
        sequenceNumber = 0;
        attribution = null;
        extensionBytes = EmptyArrays.EMPTY_BYTES;
        clientName = "";
        packageName = "";
        detail = null;
        tagName = "";
        timeoutMillis = 180000L;
        experimentInfo = null;
        payloadBytes = EmptyArrays.EMPTY_BYTES;
        sequenceValues = EmptyArrays.EMPTY_INTS;
        uptimeMillis = 0L;
        intField = null;
        sessionId = "";
        unknownFields = null;
        cachedSize = -1;
    }

    /**
     * Starts from super.copy(), then replaces entries, the nested messages and sequenceValues with
     * clones, so changing them in the copy leaves the original alone; strings and byte arrays are
     * not cloned again here.
     */
    private ClientLogEvent deepCopy() {
        ClientLogEvent copy;
        try {
            copy = (ClientLogEvent) super.copy();
        } catch (CloneNotSupportedException e) {
            // The class is Cloneable, so this path is treated as an error that cannot occur.
            throw new AssertionError(e);
        }
        // A zero-length entries array is left as it is, since it holds nothing to copy.
        if (entries != null && entries.length > 0) {
            copy.entries = new NameValuePair[entries.length];
            for (int i = 0; i < entries.length; i++) {
                // Null slots stay null in the copy.
                if (entries[i] != null) {
                    copy.entries[i] = (NameValuePair) entries[i].clone();
                }
            }
        }
        if (attribution != null) {
            copy.attribution = (ProtoAttribution) attribution.clone();
        }
        if (detail != null) {
            copy.detail = (ProtoExtra) detail.clone();
        }
        if (experimentInfo != null) {
            copy.experimentInfo = (ProtoDetail) experimentInfo.clone();
        }
        if (sequenceValues != null && sequenceValues.length > 0) {
            copy.sequenceValues = (int[]) sequenceValues.clone();
        }
        if (intField != null) {
            copy.intField = (IntField) intField.clone();
        }
        return copy;
    }

    /**
     * Adds up the encoded size of every field that differs from its default, starting from the
     * base class's share of the size.
     */
    @Override
    protected final int computeSerializedSize() {
        int i = 0;
        int computeSerializedSize = super.computeSerializedSize();
        if (eventTimeMillis != 0) {
            computeSerializedSize += ProtoOutput.computeSize(1, eventTimeMillis);
        }
        // Strings are skipped when they equal "", so such a field leaves no trace on the wire.
        if (!logSourceName.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(2, logSourceName);
        }
        // Each non-null entry is sized as a nested message under field 3.
        if (entries != null && entries.length > 0) {
            for (NameValuePair nameValuePair : entries) {
                if (nameValuePair != null) {
                    computeSerializedSize += ProtoOutput.computeSize(3, nameValuePair);
                }
            }
        }
        // Byte arrays are compared by content, not by reference, against EmptyArrays.EMPTY_BYTES.
        if (!Arrays.equals(sourceExtension, EmptyArrays.EMPTY_BYTES)) {
            computeSerializedSize += ProtoOutput.computeSize(4, sourceExtension);
        }
        if (!Arrays.equals(extensionBytes, EmptyArrays.EMPTY_BYTES)) {
            computeSerializedSize += ProtoOutput.computeSize(6, extensionBytes);
        }
        if (detail != null) {
            computeSerializedSize += ProtoOutput.computeSize(7, detail);
        }
        if (!clientName.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(8, clientName);
        }
        if (attribution != null) {
            computeSerializedSize += ProtoOutput.computeSize(9, attribution);
        }
        if (eventCode != 0) {
            computeSerializedSize += ProtoOutput.computeSize(11, eventCode);
        }
        if (!packageName.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(13, packageName);
        }
        if (!tagName.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(14, tagName);
        }
        if (timeoutMillis != 180000) {
            // Field 15 is written zig-zag encoded
            long j = timeoutMillis;
            // For example, timeoutMillis 60000 zig-zags to 120000, which is a three-byte varint,
            // and the tag for field 15 takes one byte, so four bytes are added.
            computeSerializedSize += ProtoOutput.computeVarintSize(ProtoOutput.zigZagEncode(j)) + ProtoOutput.computeTagSize(15);
        }
        if (experimentInfo != null) {
            computeSerializedSize += ProtoOutput.computeSize(16, experimentInfo);
        }
        if (sourceTimeMillis != 0) {
            computeSerializedSize += ProtoOutput.computeSize(17, sourceTimeMillis);
        }
        if (!Arrays.equals(payloadBytes, EmptyArrays.EMPTY_BYTES)) {
            computeSerializedSize += ProtoOutput.computeSize(18, payloadBytes);
        }
        // For example, three values of one byte each add 3 bytes of data plus 6 bytes of tags, 9
        // bytes in total.
        if (sequenceValues != null && sequenceValues.length > 0) {
            int i2 = 0;
            // Sums the varint size of each value without its tag.
            while (i < sequenceValues.length) {
                i2 += ProtoOutput.computeIntSizeNoTag(sequenceValues[i]);
                i++;
            }
            // Each repeated value carries its own two-byte tag
            computeSerializedSize = (i2 + computeSerializedSize) + (sequenceValues.length * 2);
        }
        if (0L != 0L) {
            computeSerializedSize += ProtoOutput.computeSize(21, 0L);
        }
        if (uptimeMillis != 0) {
            computeSerializedSize += ProtoOutput.computeSize(22, uptimeMillis);
        }
        if (intField != null) {
            computeSerializedSize += ProtoOutput.computeSize(23, intField);
        }
        if (!sessionId.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(24, sessionId);
        }
        return computeSerializedSize;
    }

    /**
     * Writes the fields in ascending field-number order under the same skip conditions that
     * computeSerializedSize uses, then lets the base class write its part last.
     */
    @Override
    public final void writeTo(ProtoOutput output) throws ProtoParseException {
        if (eventTimeMillis != 0) {
            output.write(1, eventTimeMillis);
        }
        if (!logSourceName.equals("")) {
            output.write(2, logSourceName);
        }
        if (entries != null && entries.length > 0) {
            for (NameValuePair nameValuePair : entries) {
                if (nameValuePair != null) {
                    output.write(3, nameValuePair);
                }
            }
        }
        if (!Arrays.equals(sourceExtension, EmptyArrays.EMPTY_BYTES)) {
            output.write(4, sourceExtension);
        }
        if (!Arrays.equals(extensionBytes, EmptyArrays.EMPTY_BYTES)) {
            output.write(6, extensionBytes);
        }
        if (detail != null) {
            output.write(7, detail);
        }
        if (!clientName.equals("")) {
            output.write(8, clientName);
        }
        if (attribution != null) {
            output.write(9, attribution);
        }
        if (eventCode != 0) {
            output.write(11, eventCode);
        }
        if (!packageName.equals("")) {
            output.write(13, packageName);
        }
        if (!tagName.equals("")) {
            output.write(14, tagName);
        }
        if (timeoutMillis != 180000) {
            long j = timeoutMillis;
            // Writes a wire-type-0 tag and then the zig-zag value as a raw varint, matching the
            // size counted for field 15.
            output.writeTag(15, 0);
            output.writeRawVarint(ProtoOutput.zigZagEncode(j));
        }
        if (experimentInfo != null) {
            output.write(16, experimentInfo);
        }
        if (sourceTimeMillis != 0) {
            output.write(17, sourceTimeMillis);
        }
        if (!Arrays.equals(payloadBytes, EmptyArrays.EMPTY_BYTES)) {
            output.write(18, payloadBytes);
        }
        if (sequenceValues != null && sequenceValues.length > 0) {
            // Writes one field-20 entry per element, so an empty or null array writes nothing.
            for (int write : sequenceValues) {
                output.write(20, write);
            }
        }
        if (0L != 0L) {
            output.write(21, 0L);
        }
        if (uptimeMillis != 0) {
            output.write(22, uptimeMillis);
        }
        if (intField != null) {
            output.write(23, intField);
        }
        if (!sessionId.equals("")) {
            output.write(24, sessionId);
        }
        // The base class's output comes after all known fields.
        super.writeTo(output);
    }

    /**
     * All three copy entry points go through deepCopy, so each applies the same nested cloning.
     */
    @Override
    public final ProtoMessage copy() {
        return (ClientLogEvent) clone();
    }

    @Override
    public final ProtoCopyable copyMessage() {
        return (ClientLogEvent) clone();
    }

    @Override
    public final Object clone() {
        return deepCopy();
    }

    /**
     * Compares field by field and returns false at the first difference: strings are compared with
     * null handled, byte arrays by content, and entries and sequenceValues through
     * ArrayUtils.arrayEquals.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientLogEvent)) {
            return false;
        }
        ClientLogEvent clientLogEvent = (ClientLogEvent) o;
        if (eventTimeMillis != clientLogEvent.eventTimeMillis || sourceTimeMillis != clientLogEvent.sourceTimeMillis) {
            return false;
        }
        if (0L != 0L) {
            return false;
        }
        if (logSourceName == null) {
            if (clientLogEvent.logSourceName != null) {
                return false;
            }
        } else if (!logSourceName.equals(clientLogEvent.logSourceName)) {
            return false;
        }
        if (eventCode != clientLogEvent.eventCode || !ArrayUtils.arrayEquals(entries, clientLogEvent.entries) || !Arrays.equals(sourceExtension, clientLogEvent.sourceExtension)) {
            return false;
        }
        if (attribution == null) {
            if (clientLogEvent.attribution != null) {
                return false;
            }
        } else if (!attribution.equals(clientLogEvent.attribution)) {
            return false;
        }
        if (!Arrays.equals(extensionBytes, clientLogEvent.extensionBytes)) {
            return false;
        }
        if (clientName == null) {
            if (clientLogEvent.clientName != null) {
                return false;
            }
        } else if (!clientName.equals(clientLogEvent.clientName)) {
            return false;
        }
        if (packageName == null) {
            if (clientLogEvent.packageName != null) {
                return false;
            }
        } else if (!packageName.equals(clientLogEvent.packageName)) {
            return false;
        }
        if (detail == null) {
            if (clientLogEvent.detail != null) {
                return false;
            }
        } else if (!detail.equals(clientLogEvent.detail)) {
            return false;
        }
        if (tagName == null) {
            if (clientLogEvent.tagName != null) {
                return false;
            }
        } else if (!tagName.equals(clientLogEvent.tagName)) {
            return false;
        }
        if (timeoutMillis != clientLogEvent.timeoutMillis) {
            return false;
        }
        if (experimentInfo == null) {
            if (clientLogEvent.experimentInfo != null) {
                return false;
            }
        } else if (!experimentInfo.equals(clientLogEvent.experimentInfo)) {
            return false;
        }
        if (!Arrays.equals(payloadBytes, clientLogEvent.payloadBytes)) {
            return false;
        }
        if (sessionId == null) {
            if (clientLogEvent.sessionId != null) {
                return false;
            }
        } else if (!sessionId.equals(clientLogEvent.sessionId)) {
            return false;
        }
        if (!ArrayUtils.arrayEquals(sequenceValues, clientLogEvent.sequenceValues)) {
            return false;
        }
        if (uptimeMillis != clientLogEvent.uptimeMillis) {
            return false;
        }
        if (intField == null) {
            if (clientLogEvent.intField != null) {
                return false;
            }
        } else if (!intField.equals(clientLogEvent.intField)) {
            return false;
        }
        // A null unknownFields and an empty one count as equal, so a message that never had
        // unknown fields matches one whose set was emptied.
        if (unknownFields == null || unknownFields.isEmpty()) {
            return clientLogEvent.unknownFields == null || clientLogEvent.unknownFields.isEmpty();
        } else {
            return unknownFields.equals(clientLogEvent.unknownFields);
        }
    }

    /**
     * Folds the class name and each field into a running value multiplied by 31, with null objects
     * counting as 0 and each long folded to an int by XOR of its two halves; for example,
     * eventTimeMillis 0x100000001 folds to 0.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = (getClass().getName().hashCode() + 527) * 31;
        int i2 = (int) (eventTimeMillis ^ (eventTimeMillis >>> 32));
        int i3 = (int) (sourceTimeMillis ^ (sourceTimeMillis >>> 32));
        int hashCode2 = (((((hashCode + i2) * 31) + i3) * 31) * 31) + (logSourceName == null ? 0 : logSourceName.hashCode());
        int i4 = eventCode;
        // 1237 is the hash of the flag, which is always false
        int i5 = (((((((((hashCode2 * 31) + i4) * 31 * 31) + 1237) * 31) + ArrayUtils.arrayHashCode(entries)) * 31) + Arrays.hashCode(sourceExtension)) * 31) + (attribution == null ? 0 : attribution.hashCode());
        int hashCode3 = (((i5 * 31) + Arrays.hashCode(extensionBytes)) * 31) + (clientName == null ? 0 : clientName.hashCode());
        int hashCode4 = (((hashCode3 * 31) + (packageName == null ? 0 : packageName.hashCode())) * 31) + (detail == null ? 0 : detail.hashCode());
        int hashCode5 = ((hashCode4 * 31) + (tagName == null ? 0 : tagName.hashCode())) * 31;
        int i6 = (int) (timeoutMillis ^ (timeoutMillis >>> 32));
        int hashCode6 = (((((((((i6 + hashCode5) * 31) + (experimentInfo == null ? 0 : experimentInfo.hashCode())) * 31) + Arrays.hashCode(payloadBytes)) * 31) + (sessionId == null ? 0 : sessionId.hashCode())) * 31 * 31) + ArrayUtils.arrayHashCode(sequenceValues)) * 31;
        i6 = (int) (uptimeMillis ^ (uptimeMillis >>> 32));
        hashCode5 = intField == null ? 0 : intField.hashCode();
        // Unknown fields add to the hash only when non-empty, which matches equals treating null
        // and empty alike.
        if (!(unknownFields == null || unknownFields.isEmpty())) {
            i = unknownFields.hashCode();
        }
        return ((hashCode5 + ((hashCode6 + i6) * 31)) * 31) + i;
    }
}
