package unnamed;

/** Pairs an array of indices with a request. */
final class IndexedBlocks {
    /**
     * Both fields are final and are kept as the references given, with no copying.
     */
    final int[] indices;
    final Request block;

    IndexedBlocks(int[] indices, Request block) {
        this.indices = indices;
        this.block = block;
    }
}
