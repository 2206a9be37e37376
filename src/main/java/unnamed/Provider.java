package unnamed;

/** Supplies a value each time it is asked (the injector's source of a member's value). */
public interface Provider {
    /**
     * Called each time a value is needed; nothing is cached here.
     */
    Object get();
}
