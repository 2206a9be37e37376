/*
 * Models one event as a protobuf-nano message with twenty numbered fields: nested messages, one
 * repeated AppInfo list, a 64-bit integer, a string and an enum-like int. The constructor runs
 * clear() to put each field it resets into its empty state. mergeFrom then fills fields from a
 * stream tag by tag, creating a nested message only when its tag first appears and merging later
 * occurrences into the same object. computeSerializedSize and writeTo walk the fields in the same
 * order with the same null checks, so the counted size matches what writeTo emits, and unknown
 * fields come last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ControllerEvent extends ExtendableMessageNano {

    public StringPair stringPair = null;

    public AppInfo appInfo = null;

    public Long longValue = null;

    /**
     * Starts as the shared empty array rather than null; mergeFrom grows the list by copying into
     * a new array, so that shared instance is never written into.
     */
    private AppInfo[] appInfos = AppInfo.emptyArray();

    private NestedHolder nestedHolder = null;

    public EnumLabelMessage enumLabelMessage = null;

    public String stringValue = null;

    /**
     * From parsed input only the values accepted in mergeFrom (0 to 6, 11 and 21) are stored here.
     */
    public Integer type = null;

    public ThermalReport thermalReport = null;

    private NestedGroupMessage nestedGroupMessage = null;

    private RuleSetMessage ruleSetMessage = null;

    private DetailedEntry detailedEntry = null;

    public ControllerInfo controllerInfo = null;

    private RootMessage rootMessage = null;

    private ItemKind itemKind = null;

    private ItemList itemList = null;

    private ThreeStringMessage threeStringMessage = null;

    private ModeInfo modeInfo = null;

    private SingleGroupMessage singleGroupMessage = null;

    private ViewConfig viewConfig = null;

    public ControllerEvent() {
        clear();
    }

    /** Resets all fields except {@code type} to their defaults. */
    public final ControllerEvent clear() {
        // type is left alone here; it starts null from its field initializer, so a fresh event
        // still begins with it unset.
        this.stringPair = null;
        this.appInfo = null;
        this.longValue = null;
        this.appInfos = AppInfo.emptyArray();
        this.nestedHolder = null;
        this.enumLabelMessage = null;
        this.stringValue = null;
        this.thermalReport = null;
        this.nestedGroupMessage = null;
        this.ruleSetMessage = null;
        this.detailedEntry = null;
        this.controllerInfo = null;
        this.rootMessage = null;
        this.itemKind = null;
        this.itemList = null;
        this.threeStringMessage = null;
        this.modeInfo = null;
        this.singleGroupMessage = null;
        this.viewConfig = null;
        this.unknownFieldData = null;
        // Resetting cachedSize to -1 makes the size be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the size the superclass reports for unknown fields and extensions.
        int size = super.computeSerializedSize();
        if (this.stringPair != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.stringPair);
        }
        if (this.appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.appInfo);
        }
        if (this.longValue != null) {
            // The value is varint-encoded, so a negative longValue takes ten bytes plus the tag.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.longValue.longValue());
        }
        // Null entries add nothing here, and writeTo skips the same ones, keeping size and output
        // in step.
        if (this.appInfos != null && this.appInfos.length > 0) {
            for (int i2 = 0; i2 < this.appInfos.length; i2++) {
                AppInfo entry = this.appInfos[i2];
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, entry);
                }
            }
        }
        if (this.nestedHolder != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.nestedHolder);
        }
        if (this.enumLabelMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.enumLabelMessage);
        }
        if (this.stringValue != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.stringValue);
        }
        if (this.type != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.type.intValue());
        }
        if (this.thermalReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.thermalReport);
        }
        if (this.nestedGroupMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.nestedGroupMessage);
        }
        if (this.ruleSetMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.ruleSetMessage);
        }
        if (this.detailedEntry != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.detailedEntry);
        }
        if (this.controllerInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.controllerInfo);
        }
        if (this.rootMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, this.rootMessage);
        }
        if (this.itemKind != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.itemKind);
        }
        if (this.itemList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.itemList);
        }
        if (this.threeStringMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.threeStringMessage);
        }
        if (this.modeInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.modeInfo);
        }
        if (this.singleGroupMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.singleGroupMessage);
        }
        if (this.viewConfig != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(20, this.viewConfig);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field << 3 | wire type: 10 is field 1 length-delimited, 24 is field 3 as a
            // varint, 64 is field 8 as a varint, 162 is field 20 length-delimited, and 0 marks the
            // end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing nested message is reused, so a repeated field 1 merges into it
                    // instead of replacing it; the other message fields below follow the same
                    // rule.
                    if (this.stringPair == null) {
                        this.stringPair = new StringPair();
                    }
                    input.readMessage(this.stringPair);
                    continue;
                case 18:
                    if (this.appInfo == null) {
                        this.appInfo = new AppInfo();
                    }
                    input.readMessage(this.appInfo);
                    continue;
                case 24:
                    // A scalar read replaces any earlier value, so the last occurrence wins.
                    this.longValue = Long.valueOf(input.readInt64());
                    continue;
                case 34:
                    // Counts the consecutive field-4 records ahead, this one included, without
                    // consuming them; the new array holds the old entries plus these.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int length = this.appInfos == null ? 0 : this.appInfos.length;
                    AppInfo[] entries = new AppInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.appInfos, 0, entries, 0, length);
                    }
                    // Example: with 2 existing entries and 3 records ahead, entries has length 5;
                    // this loop fills indexes 2 and 3, each time consuming the following tag 34,
                    // and index 4 is read below without consuming a tag, leaving the next tag for
                    // readTag at the loop top.
                    while (length < entries.length - 1) {
                        entries[length] = new AppInfo();
                        input.readMessage(entries[length]);
                        input.readTag();
                        length++;
                    }
                    entries[length] = new AppInfo();
                    input.readMessage(entries[length]);
                    // Assigned only after every record is read, so a read that throws leaves the
                    // old array in place.
                    this.appInfos = entries;
                    continue;
                case 42:
                    if (this.nestedHolder == null) {
                        this.nestedHolder = new NestedHolder();
                    }
                    input.readMessage(this.nestedHolder);
                    continue;
                case 50:
                    if (this.enumLabelMessage == null) {
                        this.enumLabelMessage = new EnumLabelMessage();
                    }
                    input.readMessage(this.enumLabelMessage);
                    continue;
                case 58:
                    this.stringValue = input.readString();
                    continue;
                case 64:
                    // Values outside the listed set are read and dropped without touching type or
                    // the unknown-field data, so an earlier type stays.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 11:
                        case 21:
                            this.type = Integer.valueOf(value);
                            continue;
                        default:
                            continue;
                    }
                case 74:
                    if (this.thermalReport == null) {
                        this.thermalReport = new ThermalReport();
                    }
                    input.readMessage(this.thermalReport);
                    continue;
                case 82:
                    if (this.nestedGroupMessage == null) {
                        this.nestedGroupMessage = new NestedGroupMessage();
                    }
                    input.readMessage(this.nestedGroupMessage);
                    continue;
                case 90:
                    if (this.ruleSetMessage == null) {
                        this.ruleSetMessage = new RuleSetMessage();
                    }
                    input.readMessage(this.ruleSetMessage);
                    continue;
                case 98:
                    if (this.detailedEntry == null) {
                        this.detailedEntry = new DetailedEntry();
                    }
                    input.readMessage(this.detailedEntry);
                    continue;
                case 106:
                    if (this.controllerInfo == null) {
                        this.controllerInfo = new ControllerInfo();
                    }
                    input.readMessage(this.controllerInfo);
                    continue;
                case 114:
                    if (this.rootMessage == null) {
                        this.rootMessage = new RootMessage();
                    }
                    input.readMessage(this.rootMessage);
                    continue;
                case 122:
                    if (this.itemKind == null) {
                        this.itemKind = new ItemKind();
                    }
                    input.readMessage(this.itemKind);
                    continue;
                case 130:
                    if (this.itemList == null) {
                        this.itemList = new ItemList();
                    }
                    input.readMessage(this.itemList);
                    continue;
                case 138:
                    if (this.threeStringMessage == null) {
                        this.threeStringMessage = new ThreeStringMessage();
                    }
                    input.readMessage(this.threeStringMessage);
                    continue;
                case 146:
                    if (this.modeInfo == null) {
                        this.modeInfo = new ModeInfo();
                    }
                    input.readMessage(this.modeInfo);
                    continue;
                case 154:
                    if (this.singleGroupMessage == null) {
                        this.singleGroupMessage = new SingleGroupMessage();
                    }
                    input.readMessage(this.singleGroupMessage);
                    continue;
                case 162:
                    if (this.viewConfig == null) {
                        this.viewConfig = new ViewConfig();
                    }
                    input.readMessage(this.viewConfig);
                    continue;
                default:
                    // Unknown tags are kept by the superclass for writeTo to emit again; a false
                    // return stops parsing and returns this message.
                    if (!super.storeUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        // Fields go out in ascending field-number order, the same order computeSerializedSize sums
        // them in.
        if (this.stringPair != null) {
            output.writeMessage(1, this.stringPair);
        }
        if (this.appInfo != null) {
            output.writeMessage(2, this.appInfo);
        }
        if (this.longValue != null) {
            output.writeInt64(3, this.longValue.longValue());
        }
        // Each non-null entry becomes its own field-4 record, which mergeFrom later appends one by
        // one.
        if (this.appInfos != null && this.appInfos.length > 0) {
            for (int i = 0; i < this.appInfos.length; i++) {
                AppInfo entry = this.appInfos[i];
                if (entry != null) {
                    output.writeMessage(4, entry);
                }
            }
        }
        if (this.nestedHolder != null) {
            output.writeMessage(5, this.nestedHolder);
        }
        if (this.enumLabelMessage != null) {
            output.writeMessage(6, this.enumLabelMessage);
        }
        if (this.stringValue != null) {
            output.writeString(7, this.stringValue);
        }
        if (this.type != null) {
            output.writeInt32(8, this.type.intValue());
        }
        if (this.thermalReport != null) {
            output.writeMessage(9, this.thermalReport);
        }
        if (this.nestedGroupMessage != null) {
            output.writeMessage(10, this.nestedGroupMessage);
        }
        if (this.ruleSetMessage != null) {
            output.writeMessage(11, this.ruleSetMessage);
        }
        if (this.detailedEntry != null) {
            output.writeMessage(12, this.detailedEntry);
        }
        if (this.controllerInfo != null) {
            output.writeMessage(13, this.controllerInfo);
        }
        if (this.rootMessage != null) {
            output.writeMessage(14, this.rootMessage);
        }
        if (this.itemKind != null) {
            output.writeMessage(15, this.itemKind);
        }
        if (this.itemList != null) {
            output.writeMessage(16, this.itemList);
        }
        if (this.threeStringMessage != null) {
            output.writeMessage(17, this.threeStringMessage);
        }
        if (this.modeInfo != null) {
            output.writeMessage(18, this.modeInfo);
        }
        if (this.singleGroupMessage != null) {
            output.writeMessage(19, this.singleGroupMessage);
        }
        if (this.viewConfig != null) {
            output.writeMessage(20, this.viewConfig);
        }
        // Unknown fields and extensions are written after all known fields.
        super.writeTo(output);
    }
}
