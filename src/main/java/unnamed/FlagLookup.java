/*
 * Declares one method that takes a string and an int and returns a boolean.
 */
package unnamed;

public interface FlagLookup {
    boolean hasFlag(String str, int i);
}
