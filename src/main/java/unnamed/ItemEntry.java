/*
 * Pairs an enum-like kind with an optional Header payload as protobuf nano fields 1 and 2.
 * mergeFrom parses them by tag, computeSerializedSize and writeTo handle only non-null fields in
 * the same order, and emptyArray supplies the shared empty array that ItemContainer starts its
 * entry list with.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ItemEntry extends ExtendableMessageNano {

  /**
   * Holds only 0, 1 or 2 after parsing; null means the field is absent and is left out of the
   * output.
   */
  private Integer kind;

  private Header payload = null;

  public ItemEntry() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  private static volatile ItemEntry[] emptyCache;

  /**
   * Double-checked lazy creation: the volatile field lets callers skip the lock once the array
   * exists, and every caller gets the same instance.
   */
  public static ItemEntry[] emptyArray() {
    if (ItemEntry.emptyCache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (ItemEntry.emptyCache == null) {
          ItemEntry.emptyCache = new ItemEntry[0];
        }
      }
    }
    return ItemEntry.emptyCache;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.kind != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
    }
    if (this.payload != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.payload);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(final CodedInputByteBufferNano input)
      throws InvalidProtocolBufferNanoException {
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Values outside 0 to 2 are consumed and discarded rather than kept as unknown fields, so
        // they are lost on re-serialization.
        case 8: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2: {
              this.kind = value;
              break;
            }
            default:
              break;
          }
          break;
        }
        // A repeated field 2 merges into the existing payload.
        case 18:
          if (this.payload == null) {
            this.payload = new Header();
          }
          input.readMessage(this.payload);
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.kind != null) {
      output.writeInt32(1, this.kind);
    }
    if (this.payload != null) {
      output.writeMessage(2, this.payload);
    }
    super.writeTo(output);
  }

}
