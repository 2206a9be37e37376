package unnamed;

/** A FieldInjector under the name its implementations use. */
public interface MembersInjector extends FieldInjector {
}
