package unnamed;

/**
 * Commits the experiment flags of a package.
 */
public interface PhenotypeCommitter {
    /** Tries up to attempts times; true once the flags were applied and the commit confirmed. */
    boolean commit(String user, int attempts);
}
