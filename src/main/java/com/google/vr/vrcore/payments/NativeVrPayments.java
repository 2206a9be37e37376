package com.google.vr.vrcore.payments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.vr.internal.lullaby.Dispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import unnamed.AssetCopyWithNameTask;
import unnamed.InitializeTask;
import unnamed.VrPaymentsApiImpl;

/**
 * Java peer of the native VR payments implementation.
 */
public class NativeVrPayments implements Executor {

  /** Logging tag.  */
  static final String TAG = NativeVrPayments.class.getSimpleName();

  /** Handler attached to the main Looper. */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** Handle to the native VrPayments implementation. */
  private final long nativeHandle;

  /** Native handle used to create the Lullaby dispatcher. */
  public long dispatcherHandle;

  /** Callback host for this instance. */
  public VrPaymentsApiImpl callbackHost;

  /** Queue of tasks run by {@link #advanceFrame}. */
  public ConcurrentLinkedQueue<Runnable> taskQueue;

  /** Lullaby RPC Framework dispatcher. */
  public Dispatcher dispatcher;

  /** Prevent direct instantiation. */
  private NativeVrPayments(long nativeHandle) {
    this.nativeHandle = nativeHandle;
  }

  /** Method called from C++ to initialize the Java class and get everything ready. */
  private void initialize(long lullDispatcherHandle, long vrGuiHandle) {
    dispatcherHandle = lullDispatcherHandle;
    taskQueue = new ConcurrentLinkedQueue<>();
    dispatcher = new Dispatcher(dispatcherHandle);
    // Java-side setup is finished on the main thread; the queue and dispatcher are created first
    // so tasks can already be queued.
    mainHandler.post(new InitializeTask(this));
  }

  public final void postCallback(String functionName, String encodedMessageString) {
    // Callbacks are deferred to the frame loop instead of running on the calling thread.
    taskQueue.add(new AssetCopyWithNameTask(this, functionName, encodedMessageString));
  }

  /** Method called from C++ to create the Java peer. */
  private static NativeVrPayments createNativeVrPayments(long nativeHandle, Context context) {
    return new NativeVrPayments(nativeHandle);
  }

  /** Executor interface method; queues the task to run on the next frame. */
  @Override
  public void execute(Runnable runnable) {
    taskQueue.add(runnable);
  }

  // Called from native code; runs all queued tasks.
  private void advanceFrame(float time) {
    while (!taskQueue.isEmpty()) {
      // Draining repeats until the queue is empty, so tasks queued by running tasks also run in
      // the same frame.
      taskQueue.poll().run();
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // The native instance is released even if the object is collected without any other cleanup;
      // super.finalize still runs if this throws.
      nativeDestroy(nativeHandle);
    } finally {
      super.finalize();
    }
  }

  /** Releases the native instance. */
  private native void nativeDestroy(long nativeHandle);
}
