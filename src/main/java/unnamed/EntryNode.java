package unnamed;

/** A node of the chain whose first and last nodes a {@link PooledEntry} holds. */
final class EntryNode {
}
