/*
 * Protocol-buffer nano message mixing int32 fields 1 and 3, fixed32 floats at fields 4 to 6, a
 * nested RepeatedItemsMessage at field 7 and IntPair2 arrays. mergeFrom reads tags until input
 * ends, appending each run of consecutive repeated entries to its array and merging a repeated
 * nested message in place. computeSerializedSize and writeTo visit fields in ascending field
 * number and skip null fields and null array slots in the same way, so the size one reports
 * matches the bytes the other writes. Unknown tags are held by the base class and written after
 * all known fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Thermal report logged with battery samples: the three temperature limits, a nested message of
 * samples, one scalar header and seven repeated IntPair2 fields numbered 2 and 8 to 13.
 */
public final class ThermalReport extends ExtendableMessageNano {

  private Integer version = null;

  /**
   * Every array starts as the empty array rather than null, so the first merge copies nothing and
   * begins at index 0, and an untouched field writes nothing.
   */
  private IntPair2[] items = IntPair2.emptyArray();

  private Integer count = null;

  /**
   * Each of the three public floats is fixed32 on the wire: a set one costs five bytes, a one-byte
   * tag plus four data bytes.
   */
  public Float throttlingTemperature = null;

  public Float goodPerformanceTemperature = null;

  public Float shutdownTemperature = null;

  /**
   * Created by mergeFrom on the first field 7 and merged into on any later one.
   */
  public RepeatedItemsMessage meta = null;

  private IntPair2[] headers = IntPair2.emptyArray();

  private IntPair2[] footers = IntPair2.emptyArray();

  private IntPair2[] rows = IntPair2.emptyArray();

  private IntPair2[] columns = IntPair2.emptyArray();

  private IntPair2[] groups = IntPair2.emptyArray();

  private IntPair2[] tags = IntPair2.emptyArray();

  public ThermalReport() {
    unknownFieldData = null;
    // cachedSize of -1 marks the serialized size as not yet computed.
    cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (version != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, version);
    }
    // Each non-null element counts as its own field 2 entry, tag plus length prefix plus body;
    // null slots are skipped here exactly as in writeTo, so the size and the written bytes agree.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        IntPair2 element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (count != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, count);
    }
    if (throttlingTemperature != null) {
      size += CodedOutputByteBufferNano.computeFloatSize(4, throttlingTemperature);
    }
    if (goodPerformanceTemperature != null) {
      size += CodedOutputByteBufferNano.computeFloatSize(5, goodPerformanceTemperature);
    }
    if (shutdownTemperature != null) {
      size += CodedOutputByteBufferNano.computeFloatSize(6, shutdownTemperature);
    }
    if (meta != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, meta);
    }
    // Fields 8 to 13 repeat the field 2 sizing pattern, each array under its own field number.
    if (headers != null && headers.length > 0) {
      for (int i = 0; i < headers.length; i++) {
        IntPair2 element = headers[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, element);
        }
      }
    }
    if (this.footers != null && this.footers.length > 0) {
      for (int i = 0; i < this.footers.length; i++) {
        IntPair2 element = this.footers[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, element);
        }
      }
    }
    if (rows != null && rows.length > 0) {
      for (int i = 0; i < rows.length; i++) {
        IntPair2 element = rows[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, element);
        }
      }
    }
    if (columns != null && columns.length > 0) {
      for (int i = 0; i < columns.length; i++) {
        IntPair2 element = columns[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(11, element);
        }
      }
    }
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        IntPair2 element = groups[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(12, element);
        }
      }
    }
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        IntPair2 element = tags[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(13, element);
        }
      }
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      // A tag is field number times eight plus wire type: 8 and 24 are varint fields 1 and 3, 37,
      // 45 and 53 are fixed32 fields 4 to 6, and 18, 58 and 66 to 106 in steps of eight are
      // length-delimited fields 2, 7 and 8 to 13. Tag 0 means input has ended.
      switch (tag) {
        case 0:
          return this;
        default: {
          // Any other tag is kept as unknown data; a false result stops parsing and returns the
          // message with the fields read so far.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // A scalar field read more than once keeps the last value.
          version = input.readInt32();
          break;
        }
        case 18: {
          // Append the run of consecutive repeated entries to the existing array.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = items == null ? 0 : items.length;
          // For example, with 2 items already held and three tag-18 entries in a row, arrayLength
          // is 3, newArray holds 5, and the new entries land at indices 2, 3 and 4.
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          // Every entry but the last is followed by readTag, which consumes the next tag 18 the
          // count already found; the last entry's trailing tag is left for the outer loop's
          // readTag, so whatever field follows the run is dispatched normally.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        case 24: {
          count = input.readInt32();
          break;
        }
        case 37: {
          throttlingTemperature = input.readFloat();
          break;
        }
        case 45: {
          goodPerformanceTemperature = input.readFloat();
          break;
        }
        case 53: {
          shutdownTemperature = input.readFloat();
          break;
        }
        case 58: {
          // A repeated field 7 merges into the existing message rather than replacing it.
          if (meta == null) {
            meta = new RepeatedItemsMessage();
          }
          input.readMessage(meta);
          break;
        }
        case 66: {
          // Fields 8 to 13 use the same append scheme as field 2; only the tag given to the
          // counter and the target array change.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = headers == null ? 0 : headers.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(headers, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          headers = newArray;
          break;
        }
        case 74: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.footers == null ? 0 : this.footers.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.footers, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          this.footers = newArray;
          break;
        }
        case 82: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int i = rows == null ? 0 : rows.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(rows, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          rows = newArray;
          break;
        }
        case 90: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
          int i = columns == null ? 0 : columns.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(columns, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          columns = newArray;
          break;
        }
        case 98: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
          int i = groups == null ? 0 : groups.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(groups, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          groups = newArray;
          break;
        }
        case 106: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
          int i = tags == null ? 0 : tags.length;
          IntPair2[] newArray = new IntPair2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new IntPair2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new IntPair2();
          input.readMessage(newArray[i]);
          tags = newArray;
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (version != null) {
      output.writeInt32(1, version);
    }
    // Messages cannot be packed, so each non-null element goes out as its own tagged field 2
    // entry, and writing them back to back lets mergeFrom read the whole array as one run.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        IntPair2 element = items[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (count != null) {
      output.writeInt32(3, count);
    }
    if (throttlingTemperature != null) {
      // Each float is written as four little-endian bytes after its tag.
      output.writeFloat(4, throttlingTemperature);
    }
    if (goodPerformanceTemperature != null) {
      output.writeFloat(5, goodPerformanceTemperature);
    }
    if (shutdownTemperature != null) {
      output.writeFloat(6, shutdownTemperature);
    }
    if (meta != null) {
      output.writeMessage(7, meta);
    }
    // Fields 8 to 13 follow the nested message in ascending order; mergeFrom dispatches on each
    // tag, so reading back does not depend on this order.
    if (headers != null && headers.length > 0) {
      for (int i = 0; i < headers.length; i++) {
        IntPair2 element = headers[i];
        if (element != null) {
          output.writeMessage(8, element);
        }
      }
    }
    if (this.footers != null && this.footers.length > 0) {
      for (int i = 0; i < this.footers.length; i++) {
        IntPair2 element = this.footers[i];
        if (element != null) {
          output.writeMessage(9, element);
        }
      }
    }
    if (rows != null && rows.length > 0) {
      for (int i = 0; i < rows.length; i++) {
        IntPair2 element = rows[i];
        if (element != null) {
          output.writeMessage(10, element);
        }
      }
    }
    if (columns != null && columns.length > 0) {
      for (int i = 0; i < columns.length; i++) {
        IntPair2 element = columns[i];
        if (element != null) {
          output.writeMessage(11, element);
        }
      }
    }
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        IntPair2 element = groups[i];
        if (element != null) {
          output.writeMessage(12, element);
        }
      }
    }
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        IntPair2 element = tags[i];
        if (element != null) {
          output.writeMessage(13, element);
        }
      }
    }
    // Unknown fields and extensions go last, matching the size the super call added in
    // computeSerializedSize.
    super.writeTo(output);
  }
}
