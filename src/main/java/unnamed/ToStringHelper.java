/*
 * Builds text like "Name{a=1, b=2}": add stores one "name=value" entry per call, in call order,
 * and returns the helper for chaining, and toString joins the entries with ", " after the
 * instance's simple class name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
	private final List values;
	private final Object instance;

	public ToStringHelper(Object instance) {
		this.instance = ApiUtils.checkNotNull(instance);
		this.values = new ArrayList();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(100);
		sb.append(this.instance.getClass().getSimpleName()).append('{');
		int size = this.values.size();
		for (int i = 0; i < size; i++) {
			sb.append((String) this.values.get(i));
			if (i < size - 1) {
				sb.append(", ");
			}
		}
		sb.append('}');
		return sb.toString();
	}

	public final ToStringHelper add(String name, Object object) {
		// A null name fails checkNotNull; a null value prints as "null".
		this.values.add(new StringBuilder(new StringBuilder(((String) ApiUtils.checkNotNull(name)).length() + 1 + String.valueOf(String.valueOf(object)).length()).append(name).append("=").toString()).append(object).toString());
		return this;
	}
}
