/*
 * Holds two optional 32-bit integers as a protobuf nano message, numbered as fields 1 and 2.
 * computeSerializedSize and writeTo visit the same fields in the same order, so the size reported
 * matches the bytes written. mergeFrom overwrites each field it meets, and a null field is neither
 * counted nor written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Pair of ints.
 */

public final class IntPair2 extends ExtendableMessageNano {

	/**
	 * Zero-length array built once by emptyArray and then shared. It is volatile so the
	 * double-checked init publishes it safely to other threads.
	 */
	private static volatile IntPair2[] _emptyArray;

	/** First value. */
	private Integer first = null;
	/** Second value. */
	private Integer second = null;

	public IntPair2() {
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
		return i;
	}

	public static IntPair2[] emptyArray() {
		if (IntPair2._emptyArray == null)
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (IntPair2._emptyArray == null)
					IntPair2._emptyArray = new IntPair2[0];
			}
		return IntPair2._emptyArray;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int i;
			// Tag 0 means the input is used up. Tag 8 is field 1 as a varint (1 << 3 | 0), and tag
			// 16 is field 2.
			switch (i = input.readTag()) {
			case 0:
				return this;

			case 8:
				this.first = input.readInt32();
				break;
			case 16:
				this.second = input.readInt32();
				break;

			default:
				// The base class keeps tags it can skip, and these are written back after the
				// known fields. When it cannot keep one, such as an end-group tag, parsing stops
				// and returns this.
				if (!super.storeUnknownField(input, i))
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
		super.writeTo(output);
	}
}
