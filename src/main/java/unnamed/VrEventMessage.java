/*
 * A protobuf nano message with a string name as field 1, tracked by bit 1 of presenceBits, and an
 * optional nested VrEventFlags as field 2, which counts as present whenever it is non-null.
 * Cloning also copies the nested flags, so the copy can be changed without touching the original.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VrEventMessage extends MessageNano implements Cloneable {
   public int presenceBits;
   public String name;
   public VrEventFlags settings;

   public VrEventMessage() {
      this.presenceBits = 0;
      // Assigning name directly without setting bit 1 leaves it out of the output; parsing sets
      // the bit, so even an empty parsed name is written back.
      this.name = "";
      this.settings = null;
      this.cachedSize = -1;
  }

   private VrEventMessage copy() {
      VrEventMessage msg;
      try {
         msg = (VrEventMessage)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
      if (this.settings != null) {
         msg.settings = this.settings.clone();
      }
      return msg;
   }

   public final MessageNano clone() {
      return this.copy();
   }

   protected final int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((this.presenceBits & 1) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }

      // For settings, present simply means non-null; there is no presence bit for it.
      if (this.settings != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(2, this.settings);
      }

      return size;
   }

   public final MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws InvalidProtocolBufferNanoException {
      while(true) {
         int tag = buffer.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. If field 2 appears more
         // than once, each occurrence merges into the same nested object instead of replacing it.
         case 10:
            this.name = buffer.readString();
            this.presenceBits |= 1;
            break;
         case 18:
            if (this.settings == null) {
               this.settings = new VrEventFlags();
            }

            buffer.readMessage(this.settings);
            break;
         default:
            if (WireFormatNano.parseUnknownField(buffer, tag)) {
               break;
            }

            return this;
         }
      }
   }

   public final void writeTo(CodedOutputByteBufferNano buffer) throws CodedOutputByteBufferNano.OutOfSpaceException {
      if ((this.presenceBits & 1) != 0) {
         buffer.writeString(1, this.name);
      }

      if (this.settings != null) {
         buffer.writeMessage(2, this.settings);
      }

      super.writeTo(buffer);
   }
}
