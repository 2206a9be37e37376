package unnamed;

import com.google.vr.sdk.base.GvrViewerParams;

/**
 * A viewer type together with its viewer params.
 */
public final class ViewerState {

  /**
   * The viewer type.
   */
  public final int viewerType;

  /**
   * The viewer params that correspond to the viewer type, or {@code null}.
   */
  public final GvrViewerParams viewerParams;

  /**
   * viewerParams may be null; forType always passes null.
   */
  ViewerState(int viewerType, GvrViewerParams viewerParams) {
    this.viewerType = viewerType;
    this.viewerParams = viewerParams;
  }

  /**
   * Creates a new ViewerState for a given {@code viewerType}. {@code viewerParams} is set to null.
   */
  public static ViewerState forType(int viewerType) {
    return new ViewerState(viewerType, null);
  }
}
