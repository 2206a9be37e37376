package unnamed;

/**
 * Runnable that clears the controller's restarting flag and re-attaches the stored preview texture
 * to the camera source.
 */
final class CameraRestartRunnable implements Runnable {
    private CameraOwner owner;

    CameraRestartRunnable(CameraOwner owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        // The flag is cleared before the texture is reattached.
        owner.holder.controller.restarting = false;
        owner.holder.controller.cameraSource.setPreviewTexture(owner.holder.controller.surfaceTexture);
    }
}
