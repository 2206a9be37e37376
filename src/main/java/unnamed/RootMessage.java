/*
 * Nests eight optional sub-messages and two repeated ones, segments and markers, and converts all
 * of them to and from protocol buffer wire format. Singular sub-messages are created the first
 * time they are seen and then merged into, while repeated fields grow by appending whole batches
 * of consecutive entries. computeSerializedSize and writeTo visit the fields in ascending field
 * number and skip null fields and null array elements in the same way, so the size matches the
 * bytes written. Unknown fields are kept by the base class and written after all known fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RootMessage extends ExtendableMessageNano {

    private DoubleValues doubleValues = null;
    private Header header = null;
    /**
     * Starts as an empty array rather than null, and the size, write and merge code also accept
     * null.
     */
    private ItemOption[] segments = ItemOption.emptyArray();
    private Int64Message meta = null;
    private TypedEntry style = null;
    private NamedValue border = null;
    private ModeSettings layer = null;
    private StringLongPair filter = null;
    private IntStringPair extra = null;
    private ItemContainer[] markers = ItemContainer.emptyArray();

    public RootMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        if (doubleValues != null) s += CodedOutputByteBufferNano.computeMessageSize(1, doubleValues);
        if (header != null)       s += CodedOutputByteBufferNano.computeMessageSize(2, header);
        // Each non-null element adds a separate field-3 entry, and null elements are skipped and
        // take no bytes.
        if (segments != null && segments.length > 0) {
            for (int i = 0; i < segments.length; i++) {
                ItemOption element = segments[i];
                if (element != null) s += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
        }
        if (meta != null)         s += CodedOutputByteBufferNano.computeMessageSize(4, meta);
        if (style != null)        s += CodedOutputByteBufferNano.computeMessageSize(5, style);
        if (border != null)       s += CodedOutputByteBufferNano.computeMessageSize(6, border);
        if (layer != null)        s += CodedOutputByteBufferNano.computeMessageSize(7, layer);
        if (filter != null)       s += CodedOutputByteBufferNano.computeMessageSize(8, filter);
        if (extra != null)        s += CodedOutputByteBufferNano.computeMessageSize(9, extra);
        if (markers != null && markers.length > 0) {
            for (int i = 0; i < markers.length; i++) {
                ItemContainer element = markers[i];
                if (element != null) s += CodedOutputByteBufferNano.computeMessageSize(10, element);
            }
        }
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                case 10:
                    if (doubleValues == null) doubleValues = new DoubleValues();
                    in.readMessage(doubleValues); break;
                case 18:
                    if (header == null) header = new Header();
                    in.readMessage(header); break;
                // Reads a run of consecutive field-3 entries in one pass and appends them after
                // any existing segments.
                case 26: {
                    // Counts how many tag-26 entries follow back to back, including the one whose
                    // tag was just read, and leaves the stream position where it was.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 26);
                    int existing = (segments == null) ? 0 : segments.length;
                    ItemOption[] newArray = new ItemOption[arrayLength + existing];
                    // With 2 existing segments and 3 new entries the array has 5 slots: slots 0
                    // and 1 are copied, and the new entries fill slots 2, 3 and 4.
                    int i = existing;
                    if (existing != 0) System.arraycopy(segments, 0, newArray, 0, existing);
                    while (i < newArray.length - 1) {
                        newArray[i] = new ItemOption();
                        in.readMessage(newArray[i]);
                        // Consumes the repeated tag between entries, and is skipped after the last
                        // entry so the outer loop reads the next field's tag.
                        in.readTag();
                        i++;
                    }
                    newArray[i] = new ItemOption();
                    in.readMessage(newArray[i]);
                    // The field is replaced only after every entry has parsed, so an exception
                    // leaves the previous segments in place.
                    segments = newArray;
                    break;
                }
                case 34:
                    // Tag 34 is field 4, and fields 4 to 9 follow the same create-once-then-merge
                    // pattern as fields 1 and 2.
                    if (meta == null) meta = new Int64Message();
                    in.readMessage(meta); break;
                case 42:
                    if (style == null) style = new TypedEntry();
                    in.readMessage(style); break;
                case 50:
                    if (border == null) border = new NamedValue();
                    in.readMessage(border); break;
                case 58:
                    if (layer == null) layer = new ModeSettings();
                    in.readMessage(layer); break;
                case 66:
                    if (filter == null) filter = new StringLongPair();
                    in.readMessage(filter); break;
                case 74:
                    if (extra == null) extra = new IntStringPair();
                    in.readMessage(extra); break;
                // The same batched append as segments, for tag 82, which is field 10 with wire
                // type 2.
                case 82: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 82);
                    int existing = (markers == null) ? 0 : markers.length;
                    ItemContainer[] newArray = new ItemContainer[arrayLength + existing];
                    int i = existing;
                    if (existing != 0) System.arraycopy(markers, 0, newArray, 0, existing);
                    while (i < newArray.length - 1) {
                        newArray[i] = new ItemContainer();
                        in.readMessage(newArray[i]);
                        in.readTag();
                        i++;
                    }
                    newArray[i] = new ItemContainer();
                    in.readMessage(newArray[i]);
                    markers = newArray;
                    break;
                }
                default:
                    // Any tag not listed here goes to the base class, and a false result ends
                    // parsing with the message as filled so far.
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (doubleValues != null) out.writeMessage(1, doubleValues);
        if (header != null)       out.writeMessage(2, header);
        if (segments != null && segments.length > 0) {
            for (int i = 0; i < segments.length; i++) {
                ItemOption element = segments[i];
                if (element != null) out.writeMessage(3, element);
            }
        }
        if (meta != null)         out.writeMessage(4, meta);
        if (style != null)        out.writeMessage(5, style);
        if (border != null)       out.writeMessage(6, border);
        if (layer != null)        out.writeMessage(7, layer);
        if (filter != null)       out.writeMessage(8, filter);
        if (extra != null)        out.writeMessage(9, extra);
        if (markers != null && markers.length > 0) {
            for (int i = 0; i < markers.length; i++) {
                ItemContainer element = markers[i];
                if (element != null) out.writeMessage(10, element);
            }
        }
        super.writeTo(out);
    }
}
