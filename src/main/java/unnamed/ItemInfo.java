/*
 * Holds an optional kind, count, label and note as a protobuf nano message, with fields 1 to 4.
 * mergeFrom loops over tags until the input ends or the base class refuses a tag, overwriting each
 * known field. Size counting and writing skip null fields, follow the same field order, and end
 * with whatever unknown data the base class kept.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ItemInfo extends ExtendableMessageNano {

	/** Item kind. */
	private Integer kind;
	/** Item count. */
	private Integer count = null;
	/** Item label. */
	private String label = null;
	/** Item note. */
	private String note = null;

	public ItemInfo() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.kind != null)
			i += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
		if (this.count != null)
			i += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
		// A string costs its tag byte, a varint length and its UTF-8 bytes. For "abc" that is 1 +
		// 1 + 3 = 5.
		if (this.label != null)
			i += CodedOutputByteBufferNano.computeStringSize(3, this.label);
		if (this.note != null)
			i += CodedOutputByteBufferNano.computeStringSize(4, this.note);
		return i;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int k;
			switch (k = input.readTag()) {
			case 0:
				return this;

			case 8:
				int j;
				// Only 0, 4 and 5 are accepted as a kind. Any other value is consumed and dropped,
				// leaving kind as it was.
				switch (j = input.readInt32()) {
				case 0:
				case 4:
				case 5:
					this.kind = Integer.valueOf(j);
					break;
				}
				break;
			case 16:
				this.count = Integer.valueOf(input.readInt32());
				break;
			// Tags 26 and 34 are fields 3 and 4 with the length-delimited wire type (3 << 3 | 2
			// and 4 << 3 | 2).
			case 26:
				this.label = input.readString();
				break;
			case 34:
				this.note = input.readString();
				break;

			default:
				// Tags that the base class cannot store, such as an end-group tag, stop parsing
				// and return the object as filled so far.
				if (!super.storeUnknownField(input, k))
					return this;
				break;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
		if (this.kind != null)
			output.writeInt32(1, this.kind);
		if (this.count != null)
			output.writeInt32(2, this.count);
		if (this.label != null)
			output.writeString(3, this.label);
		if (this.note != null)
			output.writeString(4, this.note);
		super.writeTo(output);
	}
}
