package com.google.vr.vrcore.library.api;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Wraps one object of this process in a binder, and unwraps it with a check of its type. */
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
  // The only instance field: unwrap reads it by reflection.
  private final T wrapped;

  private ObjectWrapper(T wrapped) {
    this.wrapped = wrapped;
  }

  public static <T> IObjectWrapper wrap(T object) {
    return new ObjectWrapper<>(object);
  }

  /**
   * Returns the wrapped object, or throws IllegalArgumentException if it isn't a {@code type}.
   * A client's wrapper is its own copy of this class (another class loader), so the binder's one
   * instance field is read by reflection instead of a cast.
   */
  public static <T> T unwrap(IObjectWrapper wrapper, Class<T> type) {
    IBinder binder = wrapper.asBinder();
    Field field = null;
    // Exactly one non-static field must be declared; a binder class with none or with several is
    // refused as not a wrapper of this shape.
    for (Field candidate : binder.getClass().getDeclaredFields()) {
      if (!Modifier.isStatic(candidate.getModifiers())) {
        if (field != null) {
          throw new IllegalArgumentException("Not an object wrapper: " + binder.getClass());
        }
        field = candidate;
      }
    }
    if (field == null) {
      throw new IllegalArgumentException("Not an object wrapper: " + binder.getClass());
    }
    Object value;
    try {
      // The field is private to a class that may come from another class loader, so access is
      // forced before reading.
      field.setAccessible(true);
      value = field.get(binder);
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException("Can't read the wrapped object", e);
    }
    // A null wrapped object fails here too, since isInstance is false for null.
    if (!type.isInstance(value)) {
      throw new IllegalArgumentException("The wrapped object is not a " + type.getName());
    }
    return type.cast(value);
  }
}
