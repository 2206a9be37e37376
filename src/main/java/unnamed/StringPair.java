/*
 * Holds two optional strings as protobuf nano fields 1 and 2. Unlike the sibling messages, both
 * fields are public and can be set directly before writing. Size counting and writing skip null
 * strings and use the same order, and mergeFrom overwrites each string it reads.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Pair of strings.
 */

public final class StringPair extends ExtendableMessageNano {

	/** First value. */
	public String first = null;
	/** Second value. */
	public String second = null;

	public StringPair() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		// An empty string still counts 2 bytes, a tag and a zero length, because only null is
		// skipped.
		if (this.first != null)
			i += CodedOutputByteBufferNano.computeStringSize(1, this.first);
		if (this.second != null)
			i += CodedOutputByteBufferNano.computeStringSize(2, this.second);
		return i;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int i;
			switch (i = input.readTag()) {
			case 0:
				return this;

			// Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type. A repeated
			// tag replaces the earlier string.
			case 10:
				this.first = input.readString();
				break;
			case 18:
				this.second = input.readString();
				break;

			default:
				if (!super.storeUnknownField(input, i))
					return this;
				break;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
		if (this.first != null)
			output.writeString(1, this.first);
		if (this.second != null)
			output.writeString(2, this.second);
		super.writeTo(output);
	}
}
