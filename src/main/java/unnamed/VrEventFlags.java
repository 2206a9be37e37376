/*
 * A protobuf nano message with five optional bool fields, numbered 1 to 5. presenceBits records
 * which fields were set, either by a setter or by parsing, and only those fields are sized and
 * written. A field set to false is therefore still sent, while a field never set is left out.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VrEventFlags extends MessageNano implements Cloneable {
   private boolean fifthFlag;
   private boolean fourthFlag;
   public boolean firstFlag;
   private boolean secondFlag;
   private boolean thirdFlag;
   /**
    * Bits 1, 2, 4, 8 and 16 mark fields 1 to 5; nothing in this class clears a bit once it is set.
    */
   public int presenceBits;

   public VrEventFlags() {
      this.presenceBits = 0;
      this.firstFlag = false;
      this.secondFlag = false;
      this.thirdFlag = false;
      this.fourthFlag = false;
      this.fifthFlag = false;
      // -1 marks the serialized size as not yet computed.
      this.cachedSize = -1;
  }

   /**
    * A shallow copy is enough because every field is a primitive; the AssertionError cannot fire
    * since the class implements Cloneable.
    */
   public final VrEventFlags clone() {
      VrEventFlags copy;
      try {
         copy = (VrEventFlags)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }

      return copy;
   }

   public final VrEventFlags setFirstFlag(boolean flag) {
      this.firstFlag = flag;
      presenceBits |= 1;
      return this;
  }

  public final VrEventFlags setSecondFlag(boolean flag) {
     this.secondFlag = flag;
     presenceBits |= 2;
     return this;
 }

  public final VrEventFlags setThirdFlag(boolean flag) {
     this.thirdFlag = flag;
     presenceBits |= 4;
     return this;
 }

   /**
    * Must test the same bits as writeTo, or the computed size would not match the bytes written.
    * Each present bool costs two bytes here, one for the tag and one for the value, so fields 1
    * and 3 add 4.
    */
   protected final int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((this.presenceBits & 1) != 0) {
         size += CodedOutputByteBufferNano.computeBoolSize(1, this.firstFlag);
      }

      if ((presenceBits & 2) != 0) {
         size += CodedOutputByteBufferNano.computeBoolSize(2, this.secondFlag);
      }

      if ((presenceBits & 4) != 0) {
         size += CodedOutputByteBufferNano.computeBoolSize(3, this.thirdFlag);
      }

      if ((presenceBits & 8) != 0) {
         size += CodedOutputByteBufferNano.computeBoolSize(4, this.fourthFlag);
      }

      if ((presenceBits & 16) != 0) {
         size += CodedOutputByteBufferNano.computeBoolSize(5, this.fifthFlag);
      }

      return size;
   }

   public final VrEventFlags setFourthFlag(boolean flag) {
      this.fourthFlag = flag;
      presenceBits |= 8;
      return this;
  }

   public final VrEventFlags setFifthFlag(boolean flag) {
      this.fifthFlag = flag;
      presenceBits |= 16;
      return this;
  }

   /**
    * Each tag is the field number times 8 plus wire type 0, so 8 through 40 are fields 1 to 5, and
    * tag 0 means end of input. A repeated field keeps its last value. Unknown fields are skipped,
    * and parsing stops when parseUnknownField returns false.
    */
   public final MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws InvalidProtocolBufferNanoException {
      while(true) {
         int tag = buffer.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8: this.firstFlag = buffer.readBool();
            presenceBits |= 1;
            break;
         case 16:
            this.secondFlag = buffer.readBool();
            presenceBits |= 2;
            break;
         case 24:
            this.thirdFlag = buffer.readBool();
            presenceBits |= 4;
            break;
         case 32:
            this.fourthFlag = buffer.readBool();
            presenceBits |= 8;
            break;
         case 40:
            this.fifthFlag = buffer.readBool();
            presenceBits |= 16;
            break;
         default:
            if (WireFormatNano.parseUnknownField(buffer, tag)) {
               break;
            }

            return this;
         }
      }
   }

   /**
    * Writes the present fields in number order, using the same bit tests as computeSerializedSize.
    */
   public final void writeTo(CodedOutputByteBufferNano buffer) throws CodedOutputByteBufferNano.OutOfSpaceException {
      if ((this.presenceBits & 1) != 0) {
         buffer.writeBool(1, this.firstFlag);
      }

      if ((this.presenceBits & 2) != 0) {
         buffer.writeBool(2, this.secondFlag);
      }

      if ((this.presenceBits & 4) != 0) {
         buffer.writeBool(3, this.thirdFlag);
      }

      if ((this.presenceBits & 8) != 0) {
         buffer.writeBool(4, this.fourthFlag);
      }

      if ((this.presenceBits & 16) != 0) {
         buffer.writeBool(5, this.fifthFlag);
      }

      super.writeTo(buffer);
   }
}
