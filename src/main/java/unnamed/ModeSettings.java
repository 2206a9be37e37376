/*
 * Holds three enum-like modes as protobuf nano varint fields 1 to 3, each accepting only 0, 1 or
 * 2. mergeFrom checks each value before storing it, and computeSerializedSize and writeTo cover
 * only the modes that are set, so an unset mode takes no bytes. Unknown fields are stored and
 * written last by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ModeSettings extends ExtendableMessageNano {

  /**
   * Each of the three modes stays null until a valid value is parsed, and null modes are skipped
   * when sizing and writing.
   */
  private Integer firstMode;

  private Integer secondMode;

  private Integer thirdMode;

  public ModeSettings() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.firstMode != null) {
      // Example: mode 1 in field 1 takes 2 bytes, one for tag 8 and one for the value; with all
      // three set the fields take 6.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.firstMode);
    }
    if (this.secondMode != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.secondMode);
    }
    if (this.thirdMode != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.thirdMode);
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
        case 8: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2: {
              this.firstMode = value;
              break;
            }
            default:
              break;
          }
          break;
        }
        // Tags 16 and 24 are fields 2 and 3 as varints; an invalid value is dropped without
        // touching the current mode or the unknown-field store.
        case 16: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2: {
              this.secondMode = value;
              break;
            }
            default:
              break;
          }
          break;
        }
        case 24: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2: {
              this.thirdMode = value;
              break;
            }
            default:
              break;
          }
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.firstMode != null) {
      output.writeInt32(1, this.firstMode);
    }
    if (this.secondMode != null) {
      output.writeInt32(2, this.secondMode);
    }
    if (this.thirdMode != null) {
      output.writeInt32(3, this.thirdMode);
    }
    super.writeTo(output);
  }

}
