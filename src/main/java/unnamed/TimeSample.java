/*
 * Protocol-buffer nano message holding an int32 field 1 restricted to 0 through 10 and an int64
 * field 2. mergeFrom fills them from tags 8 and 16, and computeSerializedSize and writeTo emit
 * only non-null fields in field order, followed by unknown data kept by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class TimeSample extends ExtendableMessageNano {

  /**
   * Has no initializer but, as an object field, starts null, so an unset unit is not written.
   */
  private Integer unit;

  private Long timestamp = null;

  public TimeSample() {
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (unit != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, unit);
    }
    if (timestamp != null) {
      // An int64 varint takes one to ten bytes; any negative timestamp takes ten.
      size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          int value = input.readInt32();
          // Values outside the known set are ignored.
          switch (value) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
              // Only 0 to 10 are stored; a value such as 11 keeps any earlier unit.
              unit = value;
              break;
          }
          break;
        }
        case 16: {
          timestamp = input.readInt64();
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (unit != null) {
      output.writeInt32(1, unit);
    }
    if (timestamp != null) {
      output.writeInt64(2, timestamp);
    }
    super.writeTo(output);
  }
}
