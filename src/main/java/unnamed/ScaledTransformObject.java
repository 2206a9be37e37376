/*
 * Sets a fixed model matrix from the notification panel size, scaling it to 0.35 units tall while
 * keeping its width-to-height ratio, then offsetting it.
 */
package unnamed;

import android.content.Context;
import android.opengl.Matrix;

/** Transform that scales and moves its content. */
public final class ScaledTransformObject extends TransformObject3D {
    public ScaledTransformObject(Context context) {
        super(context);
        final float panelWidth =
                (float) context.getResources().getDimensionPixelSize(DimenResources.notificationWidth);
        final float panelHeight =
                (float) context.getResources().getDimensionPixelSize(DimenResources.notificationHeight);

        float[] poseMatrix = new float[16];
        Matrix.setIdentityM(poseMatrix, 0);
        // For a 400 by 200 panel, scaleX is 400 / 200 * 0.35 = 0.7.
        final float scaleX = panelWidth / panelHeight * 0.35f;
        Matrix.scaleM(poseMatrix, 0, scaleX, 0.35f, 1.0f);
        // translateM multiplies after scaleM, so the offset is scaled too: the model moves up
        // 0.175 and 2 along negative z.
        Matrix.translateM(poseMatrix, 0, 0.0f, 0.5f, -2.0f);
        setModelMatrix(poseMatrix);
    }
}
