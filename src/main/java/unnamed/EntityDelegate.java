package unnamed;

import android.os.Binder;
import android.os.IBinder;

import com.google.vr.internal.lullaby.Dispatcher;

/** The EntityFactory of a scene, given to binder clients; it keeps the scene's dispatcher. */
public final class EntityDelegate extends Binder implements EntityFactory {
    final Dispatcher dispatcher;

    public EntityDelegate(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public IBinder asBinder() {
        // Returns itself: this object is the binder handed to clients.
        return this;
    }
}
