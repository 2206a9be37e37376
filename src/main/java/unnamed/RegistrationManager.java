/*
 * Keeps requests in registration order, each wrapped with its int array target in an IndexedBlocks
 * entry. Every registered request gets the same BoundRequestClearer callback, which points back to
 * this manager.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps registered {@link Request}s together with their targets.
 */
final class RegistrationManager {
  // Ordered by registration.
  final ArrayList registrations = new ArrayList<>();
  IndexedBlocks current;
  Request listener;
  private final DimenResources callback;

  RegistrationManager() {
    this.current = null;
    this.listener = null;
    this.callback = new BoundRequestClearer(this);
  }

  public final void register(final int[] target, final Request request) {
    IndexedBlocks indexedBlocks = new IndexedBlocks(target, request);
    // The callback is set before the entry is added. A request registered twice appears twice in
    // the list.
    request.setCallback(this.callback);
    registrations.add(indexedBlocks);
  }
}
