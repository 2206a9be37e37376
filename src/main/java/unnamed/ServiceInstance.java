/*
 * Single-method interface; ServiceBinder calls bind() on instances it moves to unboundSet.
 */
package unnamed;

public interface ServiceInstance {
    void bind();
}
