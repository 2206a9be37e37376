/*
 * Holds a repeated ItemDetail field numbered 2 as a protobuf nano message. Reading appends each
 * run of tag-18 entries to the current array, parsing each entry into a new ItemDetail. Writing
 * and size counting walk the array in order, skip null slots, and then add the base class's
 * unknown data.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * List of details.
 */

public final class ItemList extends ExtendableMessageNano {

	/** Items. */
	private ItemDetail[] items = ItemDetail.emptyArray();

	public ItemList() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	@Override
	protected final int computeSerializedSize() {
		int i = super.computeSerializedSize();
		if (this.items != null && this.items.length > 0)
			for (ItemDetail str : this.items) {
				if (str != null) {
					// Each entry costs its tag, a length varint and the nested message's own size,
					// which comes from ItemDetail.computeSerializedSize.
					i += CodedOutputByteBufferNano.computeMessageSize(2, str);
				}
			}
		return i;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
		while (true) {
			int i;
			switch (i = input.readTag()) {
			case 0:
				return this;

			case 18:
				// Tag 18 is field 2, length-delimited. For example, with 1 existing item and a run
				// of 2 incoming entries, the new array has 3 slots and slots 1 and 2 are filled.
				int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
				int k = (this.items == null ? 0 : this.items.length);
				ItemDetail[] _items = new ItemDetail[j + k];

				if (k != 0)
					System.arraycopy(this.items, 0, _items, 0, k);
				for (; k < _items.length - 1; ++k) {
					_items[k] = new ItemDetail();
					input.readMessage(_items[k]);
					input.readTag();
				}
				// The last entry is read without a following readTag, so the outer loop reads the
				// next tag itself.
				_items[k] = new ItemDetail();
				input.readMessage(_items[k]);

				this.items = _items;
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
		if (this.items != null && this.items.length > 0)
			for (int k = 0; k < this.items.length; ++k) {
				ItemDetail item = this.items[k];

				if (item != null)
					output.writeMessage(2, item);
			}
		super.writeTo(output);
	}
}
