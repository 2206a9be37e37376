package unnamed;

import java.util.HashMap;

/**
 * A map from keys (component names, strings or ints) to values.
 */
public final class IntegerKeyMap<K, V> extends HashMap<K, V> {
}
