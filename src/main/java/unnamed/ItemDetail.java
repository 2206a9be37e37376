/*
 * Describes one item as a protobuf nano message. It has scalar fields, two nested messages
 * (ItemInfo as field 3, PackageDetails as field 4) and two repeated string fields (5 and 6).
 * mergeFrom can be called again on a filled object: scalars are overwritten, nested messages are
 * merged into, and repeated fields are appended to. computeSerializedSize must agree with writeTo
 * byte for byte, and both skip null values and null array elements. ItemList obtains its initial
 * empty array from emptyArray.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Container for an item detail.
 */

public final class ItemDetail extends ExtendableMessageNano {

	/**
	 * Shared empty array handed out by emptyArray. ItemList uses it as its starting value, so it
	 * is never written to.
	 */
	private static volatile ItemDetail[] _emptyArray;

	/** Item ID. */
	private Long id = null;
	/** Item class. */
	private Integer type;
	/** Item info. */
	private ItemInfo info = null;
	/** Package details. */
	private PackageDetails extra = null;
	/** Tags. */
	private String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
	/** Labels. */
	private String[] labels = WireFormatNano.EMPTY_STRING_ARRAY;
	/** Item title. */
	private String name = null;
	/** Item priority. */
	private Integer priority;
	/** Item description. */
	private String description = null;

	public ItemDetail() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.id != null)
			i += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
		if (this.type != null)
			i += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
		if (this.info != null)
			i += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
		if (this.extra != null)
			i += CodedOutputByteBufferNano.computeMessageSize(4, this.extra);
		// Each non-null string costs one tag byte (tags 42 and 50 fit in one byte) plus its
		// length-prefixed bytes. For tags {"ab", null, "c"}: j = 3 + 2 = 5 and k = 2, so 7 bytes
		// are added.
		if (this.tags != null && this.tags.length > 0) {
			int j = 0;
			int k = 0;
			for (String str : this.tags) {
				if (str != null) {
					k++;
					j += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
				}
			}
			i += j + 1 * k;
		}
		if (this.labels != null && this.labels.length > 0) {
			int j = 0;
			int k = 0;
			for (String str : this.labels) {
				if (str != null) {
					k++;
					j += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
				}
			}
			i += j + 1 * k;
		}
		if (this.name != null)
			i += CodedOutputByteBufferNano.computeStringSize(7, this.name);
		if (this.priority != null)
			i += CodedOutputByteBufferNano.computeInt32Size(8, this.priority);
		if (this.description != null)
			i += CodedOutputByteBufferNano.computeStringSize(9, this.description);
		return i;
	}

	/**
	 * Double-checked locking on the library-wide lazy-init lock, so at most one array is ever
	 * created.
	 */
	public static ItemDetail[] emptyArray() {
		if (ItemDetail._emptyArray == null)
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (ItemDetail._emptyArray == null)
					ItemDetail._emptyArray = new ItemDetail[0];
			}
		return ItemDetail._emptyArray;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int i;
			switch (i = input.readTag()) {
			case 0:
				return this;

			case 8:
				this.id = Long.valueOf(input.readInt64());
				break;
			case 16:
				int k;
				// Only the listed type codes are stored. Any other code is read and discarded, so
				// type keeps its earlier value.
				switch (k = input.readInt32()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 1000:
				case 1001:
				case 2000:
					this.type = Integer.valueOf(k);
					break;
				}
				break;
			case 26:
				// If info is already set, the incoming bytes merge into it rather than replace it.
				// This matches protobuf's rule for a repeated nested message field.
				if (this.info == null)
					this.info = new ItemInfo();
				input.readMessage(this.info);
				break;
			case 34:
				if (this.extra == null)
					this.extra = new PackageDetails();
				input.readMessage(this.extra);
				break;
			case 42:
				// j counts this run of back-to-back tag-42 entries, including the current one. The
				// old strings are kept and the new ones are appended. For example, with 2 existing
				// tags and 3 incoming, the array has 5 slots and slots 2 to 4 are read.
				int j = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
				k = (this.tags == null ? 0 : this.tags.length);
				String[] _tags = new String[j + k];

				if (k != 0)
					System.arraycopy(this.tags, 0, _tags, 0, k);
				// readTag after each string consumes the next entry's tag. The last string is read
				// outside the loop so the outer readTag sees the tag that follows the run.
				for (; k < _tags.length - 1; ++k) {
					_tags[k] = input.readString();
					input.readTag();
				}
				_tags[k] = input.readString();

				this.tags = _tags;
				break;
			case 50:
				j = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
				k = (this.labels == null ? 0 : this.labels.length);
				String[] _labels = new String[j + k];

				if (k != 0)
					System.arraycopy(this.labels, 0, _labels, 0, k);
				for (; k < _labels.length - 1; ++k) {
					_labels[k] = input.readString();
					input.readTag();
				}
				_labels[k] = input.readString();

				this.labels = _labels;
				break;
			case 58:
				this.name = input.readString();
				break;
			case 64:
				// Tag 64 is field 8. Only 0 and 1 are kept as the priority, and other values leave
				// it unchanged.
				switch (k = input.readInt32()) {
				case 0:
				case 1:
					this.priority = Integer.valueOf(k);
					break;
				}
				break;
			case 74:
				this.description = input.readString();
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
		if (this.id != null)
			output.writeInt64(1, this.id);
		if (this.type != null)
			output.writeInt32(2, this.type);
		if (this.info != null)
			output.writeMessage(3, this.info);
		if (this.extra != null)
			output.writeMessage(4, this.extra);
		// Each non-null element is written as its own field-5 entry. A null element is skipped, so
		// reading back gives a shorter array.
		if (this.tags != null && this.tags.length > 0) {
			for (int k = 0; k < this.tags.length; ++k) {
				String str = this.tags[k];

				if (str != null)
					output.writeString(5, str);
			}
		}
		if (this.labels != null && this.labels.length > 0) {
			for (int k = 0; k < this.labels.length; ++k) {
				String str = this.labels[k];

				if (str != null)
					output.writeString(6, str);
			}
		}
		if (this.name != null)
			output.writeString(7, this.name);
		if (this.priority != null)
			output.writeInt32(8, this.priority);
		if (this.description != null)
			output.writeString(9, this.description);
		// Unknown fields and extensions are written after all known fields.
		super.writeTo(output);
	}
}
