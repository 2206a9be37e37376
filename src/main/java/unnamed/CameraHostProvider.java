/*
 * Supplies a CameraHost by building a new CameraPreview from the module's context and preview
 * callback each time get is called.
 */
package unnamed;

public final class CameraHostProvider
    implements ValueProvider {

  private final PreviewModule module;

  public CameraHostProvider(PreviewModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    PreviewModule module = this.module;
    return (CameraHost) ApiUtils.checkNotNull((Object) new CameraPreview(module.context, module.callback),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
