package unnamed;

/** Fills the injected fields of an object. */
public interface FieldInjector {
    /**
     * The caller builds the instance; this only sets its fields.
     */
    void injectMembers(Object instance);
}
