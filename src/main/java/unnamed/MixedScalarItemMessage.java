/*
 * Describes one element of a repeated list: four optional int32 values (fields 1, 3, 4, 5) and an
 * optional float (field 2), all sized, parsed and written through protobuf nano. A shared
 * zero-length array is built lazily for owners that start with an empty list of these items. A
 * repeated occurrence of a field on input overwrites the earlier value. Writes follow field-number
 * order with unknown fields last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class MixedScalarItemMessage extends ExtendableMessageNano {
    /**
     * volatile makes the array assigned inside the lock visible to threads that take the unlocked
     * fast path.
     */
    private static volatile MixedScalarItemMessage[] instances = null;
    private Integer auxInt = null;
    public Integer primaryInt = null;
    public Float ratio = null;
    public Integer secondaryInt = null;
    public Integer tertiaryInt = null;

    /**
     * Double-checked initialization. The first check skips locking once the array exists, and the
     * second, under the library-wide lock, keeps two racing threads from each assigning one.
     * Because the array has no elements, every caller can share the same instance.
     */
    public static MixedScalarItemMessage[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    MixedScalarItemMessage[] newItems = new MixedScalarItemMessage[0];
                    instances = newItems;
                }
            }
        }
        return instances;
    }

    public MixedScalarItemMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.primaryInt != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.primaryInt.intValue());
        }
        if (this.ratio != null) {
            // A float is fixed width, always one tag byte and four data bytes, while the int32
            // fields vary in size with their value.
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.ratio.floatValue());
        }
        if (this.auxInt != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.auxInt.intValue());
        }
        if (this.secondaryInt != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.secondaryInt.intValue());
        }
        return this.tertiaryInt != null ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.tertiaryInt.intValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.primaryInt = Integer.valueOf(input.readInt32());
                    continue;
                // Tag 21 is field 2 with wire type 5 (2 << 3 | 5), the only fixed32 field here.
                // The others are varints with tags 8, 24, 32 and 40.
                case 21:
                    this.ratio = Float.valueOf(input.readFloat());
                    continue;
                case 24:
                    this.auxInt = Integer.valueOf(input.readInt32());
                    continue;
                case 32:
                    this.secondaryInt = Integer.valueOf(input.readInt32());
                    continue;
                case 40:
                    this.tertiaryInt = Integer.valueOf(input.readInt32());
                    continue;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (this.primaryInt != null) {
            output.writeInt32(1, this.primaryInt.intValue());
        }
        if (this.ratio != null) {
            output.writeFloat(2, this.ratio.floatValue());
        }
        if (this.auxInt != null) {
            output.writeInt32(3, this.auxInt.intValue());
        }
        if (this.secondaryInt != null) {
            output.writeInt32(4, this.secondaryInt.intValue());
        }
        if (this.tertiaryInt != null) {
            output.writeInt32(5, this.tertiaryInt.intValue());
        }
        super.writeTo(output);
    }
}
