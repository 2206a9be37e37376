/*
 * Holds two optional integers and an optional mode as a protobuf nano message, with field numbers
 * 1 to 3. Reading overwrites fields tag by tag until the input ends. Writing and size counting
 * skip null fields and follow the same order, with unknown fields last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class IntSettings extends ExtendableMessageNano {

	/** First int. */
	private Integer first = null;
	/** Second int. */
	private Integer second = null;
	/** Mode; only 0, 1 and 2 are accepted when reading. */
	private Integer mode;

	public IntSettings() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		// A negative int32 costs 11 bytes here: 1 for the tag and 10 for the sign-extended varint.
		// A value of 5 costs 2 bytes.
		int size = super.computeSerializedSize();
		if (this.first != null)
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.first);
		if (this.second != null)
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.second);
		if (this.mode != null)
			size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
		return size;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int switchWord;
			switch (switchWord = input.readTag()) {
			case 0:
				return this;

			case 8:
				this.first = input.readInt32();
				break;
			case 16:
				this.second = input.readInt32();
				break;
			// Tag 24 is field 3 as a varint. Any value outside the accepted set is consumed and
			// dropped, so mode keeps its earlier value. For example, a 7 sent to a new object
			// leaves mode null and nothing is stored as unknown.
			case 24:
				int temp;
				switch (temp = input.readInt32()) {
				case 0:
				case 1:
				case 2:
					this.mode = Integer.valueOf(temp);
					break;
				}
				break;

			default:
				// An end-group tag, or any other tag the base class cannot store, ends the merge
				// early.
				if (!super.storeUnknownField(input, switchWord))
					return this;
				break;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
		if (this.first != null)
			output.writeInt32(1, this.first);
		if (this.second != null)
			output.writeInt32(2, this.second);
		if (this.mode != null)
			output.writeInt32(3, this.mode);
		super.writeTo(output);
	}
}
