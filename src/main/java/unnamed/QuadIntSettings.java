/*
 * Holds four optional integers, one of them a filtered mode, as a protobuf nano message with
 * fields 1 to 4. mergeFrom overwrites fields tag by tag until the input ends or an unstorable tag
 * appears. computeSerializedSize and writeTo walk fields 1 to 4 in order, skip nulls, and finish
 * with the base class's unknown data, so their results agree.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class QuadIntSettings extends ExtendableMessageNano {

	/** First int. */
	private Integer first = null;
	/** Second int. */
	private Integer second = null;
	/** Mode; only 0, 1 and 2 are accepted when reading. */
	private Integer mode;
	/** Third int. */
	private Integer third = null;

	public QuadIntSettings() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.first != null)
			i += CodedOutputByteBufferNano.computeInt32Size(1, this.first);
		if (this.second != null)
			i += CodedOutputByteBufferNano.computeInt32Size(2, this.second);
		if (this.mode != null)
			i += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
		if (this.third != null)
			i += CodedOutputByteBufferNano.computeInt32Size(4, this.third);
		return i;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int i;
			switch (i = input.readTag()) {
			case 0:
				return this;

			case 8:
				this.first = input.readInt32();
				break;
			case 16:
				this.second = input.readInt32();
				break;
			// Tag 24 is field 3. A mode other than 0, 1 or 2 is read and ignored, so a new object
			// keeps mode null.
			case 24:
				int j;
				switch (j = input.readInt32()) {
				case 0:
				case 1:
				case 2:
					this.mode = Integer.valueOf(j);
					break;
				}
				break;
			// Tag 32 is field 4 as a varint (4 << 3 | 0).
			case 32:
				this.third = input.readInt32();
				break;

			// A false return from the base class, for example on an end-group tag, ends the merge.
			// A true return goes round the loop for the next tag.
			default:
				if (!super.storeUnknownField(input, i))
					return this;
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
		if (this.third != null)
			output.writeInt32(4, this.third);
		super.writeTo(output);
	}
}
