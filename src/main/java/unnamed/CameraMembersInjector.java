/*
 * Member injection step for ScannerPreview. Each injectMembers call asks each provider for a value
 * once and assigns it straight to a field.
 */
package unnamed;

/**
 * Fills the reader and camera host fields of a ScannerPreview from the two providers.
 */
public final class CameraMembersInjector implements MembersInjector {
    private final Provider cameraConfigProvider;
    private final Provider cameraSourceProvider;

    public CameraMembersInjector(Provider cameraConfigProvider2, Provider cameraSourceProvider2) {
        cameraConfigProvider = cameraConfigProvider2;
        cameraSourceProvider = cameraSourceProvider2;
    }

    @Override
    public final void injectMembers(Object obj) {
        // A target that is not a ScannerPreview fails here with ClassCastException.
        ScannerPreview cameraController = (ScannerPreview) obj;
        if (cameraController == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider names do not match the fields: cameraConfigProvider feeds barcodeReader and
        // cameraSourceProvider feeds cameraHost.
        cameraController.barcodeReader = (BarcodeReader) cameraConfigProvider.get();
        cameraController.cameraHost = (CameraHost) cameraSourceProvider.get();
    }
}
