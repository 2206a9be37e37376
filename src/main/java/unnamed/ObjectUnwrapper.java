package unnamed;

import com.google.vr.vrcore.library.api.ObjectWrapper;

/**
 * Wraps an object of this process for a binder call, and unwraps the object that a wrapper
 * carries. In-process only: a client's wrapper (its own class, another class loader) arrives as
 * the binder object itself, whose one instance field is read as ObjectWrapper.unwrap does.
 */
public final class ObjectUnwrapper extends ObjectWrapperStub {
    // The only instance field, so unwrap reads it like a client's wrapper.
    private final Object object;

    /**
     * Private, so wrap is the only way to make one.
     */
    private ObjectUnwrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapperApi wrap(Object object) {
        return new ObjectUnwrapper(object);
    }

    public static Object unwrap(ObjectWrapperApi wrapper) {
        // Our own wrapper is its own binder, so unwrap finds the wrapped object in its single
        // field.
        return ObjectWrapper.unwrap(wrapper::asBinder, Object.class);
    }
}
