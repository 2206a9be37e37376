/*
 * Fills a ScannerPreview's injected members; PreviewComponent implements it.
 */
package unnamed;

public interface PreviewInjector {

  void inject(ScannerPreview preview);

}
