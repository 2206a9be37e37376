/*
 * Supplies a new BarcodeReader each time get is called, for PreviewComponent to inject into a
 * ScannerPreview.
 */
package unnamed;

/***
 * A provider for a new {@link BarcodeReader}.
 */
public final class ReaderProvider implements ValueProvider {

  private final PreviewModule module;

  public ReaderProvider(PreviewModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return (BarcodeReader) ApiUtils.checkNotNull(new BarcodeReader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
