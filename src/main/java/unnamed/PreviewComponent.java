/*
 * Wires a ScannerPreview's dependencies: reader and camera host providers are built from the
 * builder's module and handed to a members injector, which inject runs on the given preview.
 */
package unnamed;

public final class PreviewComponent
    implements PreviewInjector  {
  private ValueProvider readerProvider;
  private ValueProvider previewProvider;
  private FieldInjector cameraMembersInjector;

  PreviewComponent(PreviewComponentBuilder builder) {
    
    this.readerProvider = new ReaderProvider(builder.module);
    this.previewProvider = new CameraHostProvider(builder.module);
    this.cameraMembersInjector = new CameraMembersInjector(readerProvider, previewProvider);
  }

  @Override
  public void inject(ScannerPreview scannerPreview) {
    cameraMembersInjector.injectMembers(scannerPreview);
  }
}
