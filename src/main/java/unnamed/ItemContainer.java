/*
 * Holds an optional Header in field 2 and a repeated list of ItemEntry messages in field 3,
 * serialized with protobuf nano. mergeFrom appends each run of entries read from the wire to the
 * existing array, while computeSerializedSize and writeTo skip null elements so their results
 * agree. The entries array starts as a shared empty array, so a new container encodes no entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemContainer extends ExtendableMessageNano {

  private Header info = null;

  private ItemEntry[] entries;

  public ItemContainer() {
    this.entries = ItemEntry.emptyArray();
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Shared zero-length array, built lazily under the library lock; volatile makes the
   * double-checked read see the finished array.
   */
  private static volatile ItemContainer[] emptyCache;

  public static ItemContainer[] emptyArray() {
    if (ItemContainer.emptyCache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (ItemContainer.emptyCache == null) {
          ItemContainer.emptyCache = new ItemContainer[0];
        }
      }
    }
    return ItemContainer.emptyCache;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
    }
    if (this.entries != null && this.entries.length > 0) {
      for (final ItemEntry element : this.entries) {
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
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
        case 18: {
          if (this.info == null) {
            this.info = new Header();
          }
          input.readMessage(this.info);
          break;
        }
        case 26: {
          // Counts how many consecutive field-3 tags follow, starting with the one just read,
          // without consuming them. Example: 2 existing entries and 3 on the wire give an array of
          // 5, with indexes 2 and 3 read in the loop and index 4 after it.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          final int i = (this.entries == null) ? 0 : this.entries.length;
          final ItemEntry[] newArray = new ItemEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          for (int j = i; j < newArray.length - 1; ++j) {
            newArray[j] = new ItemEntry();
            input.readMessage(newArray[j]);
            // Consumes the next field-3 tag between elements; the last element skips this step so
            // the outer readTag sees the following tag.
            input.readTag();
          }
          newArray[newArray.length - 1] = new ItemEntry();
          input.readMessage(newArray[newArray.length - 1]);
          this.entries = newArray;
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.info != null) {
      output.writeMessage(2, this.info);
    }
    if (this.entries != null && this.entries.length > 0) {
      for (final ItemEntry element : this.entries) {
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    super.writeTo(output);
  }

}
