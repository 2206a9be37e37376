/*
 * Wraps a single optional enum-like integer as protobuf nano field 1. mergeFrom reads until the
 * input ends. writeTo and computeSerializedSize emit or count the field only when it is non-null,
 * followed by any unknown data the base class kept.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Item kind.
 */
public final class ItemKind extends ExtendableMessageNano {

	/** Kind value; only 0-3 and 6-8 are accepted when reading. */
	private Integer kind;

	public ItemKind() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.kind != null)
			i += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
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
				int j;
				// Values 4 and 5 fall outside the accepted set. Those values, like any value above
				// 8, are read but not stored, so kind keeps its earlier value.
				switch (j = input.readInt32()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 6:
				case 7:
				case 8:
					this.kind = Integer.valueOf(j);
					break;
				}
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
		if (this.kind != null)
			output.writeInt32(1, this.kind);
		super.writeTo(output);
	}
}
