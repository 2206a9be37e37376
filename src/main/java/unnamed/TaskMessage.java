/*
 * Protocol-buffer nano message with int32 fields 1 and 2, a string field 3 and a nested TimeSample
 * at field 4. mergeFrom fills whichever fields appear, while computeSerializedSize and writeTo
 * walk the same fields in field order and leave any null field off the wire, so the two must stay
 * in step. Unknown tags are kept by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class TaskMessage extends ExtendableMessageNano {

  private Integer mode = null;

  private Integer priority = null;

  private String label = null;

  private TimeSample details = null;

  public TaskMessage() {
    // cachedSize of -1 marks the serialized size as not yet computed.
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (mode != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
    }
    if (priority != null) {
      // A negative priority is sign-extended to a ten-byte varint, eleven bytes with its tag.
      size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
    }
    if (label != null) {
      size += CodedOutputByteBufferNano.computeStringSize(3, label);
    }
    if (details != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, details);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      // A tag is field number times eight plus wire type: 8 and 16 are varints, 26 and 34 are
      // length-delimited, and 0 means input has ended.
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
            case 0: case 1: case 1000: case 1001: case 1002: case 1003: case 1004: case 1005: case 1006:
            case 1007: case 2000: case 2001: case 2002: case 2003: case 2004: case 2005: case 2006:
            case 2007: case 2008: case 2009: case 2010: case 2011: case 2012: case 2013: case 2014:
            case 2015: case 2016: case 2017: case 2018: case 2019: case 2020: case 2021:
              // A rejected value such as 3 leaves any earlier mode in place.
              mode = value;
              break;
          }
          break;
        }
        case 16: {
          priority = input.readInt32();
          break;
        }
        case 26: {
          label = input.readString();
          break;
        }
        case 34: {
          // A repeated field 4 merges into the existing TimeSample rather than replacing it.
          if (details == null) {
            details = new TimeSample();
          }
          input.readMessage(details);
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (mode != null) {
      output.writeInt32(1, mode);
    }
    if (priority != null) {
      output.writeInt32(2, priority);
    }
    if (label != null) {
      output.writeString(3, label);
    }
    if (details != null) {
      output.writeMessage(4, details);
    }
    super.writeTo(output);
  }
}
