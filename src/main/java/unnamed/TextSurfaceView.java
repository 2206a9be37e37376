/*
 * Builds a GL surface that shows a title and subtitle. The text is drawn once into a bitmap sized
 * from dimension resources, handed to a TransformObject3D renderer as its bitmap, and placed by a
 * model matrix scaled to the bitmap's aspect ratio and pushed back along z. All work happens in
 * the constructor, and setRenderer comes last because GLSurfaceView requires the EGL settings
 * before it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.text.TextPaint;

/** A surface view that renders a bitmap with two strings of text on it. */
public final class TextSurfaceView extends GLSurfaceView {

    private final Context context;
    public final TransformObject3D renderer;
    private final String subtitleText;
    private final String titleText;

    /**
     * @param context Context to create the surface view in.
     * @param titleText Title text to display at the top of the view.
     * @param subtitleText Text displayed below the title text.
     */
    public TextSurfaceView(Context context, String titleText, String subtitleText) {
        super(context);
        this.context = context;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // OpenGL ES 2 with 8-bit RGBA and no depth or stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        renderer = new TransformObject3D(context);

        Resources resources = this.context.getResources();
        int bitmapWidth = resources.getDimensionPixelSize(ResourceIds.surfaceWidth);
        int bitmapHeight = resources.getDimensionPixelSize(ResourceIds.surfaceHeight);
        Bitmap createBitmap = ApiUtils.createBitmap(bitmapWidth, bitmapHeight);
        Canvas canvas = new Canvas(createBitmap);
        TextPaint textPaint = ApiUtils.createTextPaint();
        textPaint.setColor(resources.getColor(ColorRes.textColor));
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.setTextSize(resources.getDimension(ResourceIds.textSize));

        RectF titleRect =
                new RectF(0.0f, 0.0f, bitmapWidth,
                        resources.getDimensionPixelSize(ResourceIds.titleHeight));
        ApiUtils.drawLayout(canvas, ApiUtils.layoutText(textPaint, this.titleText, titleRect),
                titleRect);

        // The same paint is reused, so the typeface is reset from bold to normal before the
        // subtitle.
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The title rectangle is reused for the subtitle, whose top starts below the title height
        // plus the gap.
        titleRect.set(0.0f,
                resources.getDimensionPixelSize(ResourceIds.titleHeight) +
                        resources.getDimensionPixelSize(ResourceIds.subtitleGap), bitmapWidth,
                resources.getDimensionPixelSize(ResourceIds.subtitleHeight));
        ApiUtils.drawLayout(canvas, ApiUtils.layoutText(textPaint, subtitleText, titleRect),
                titleRect);
        this.renderer.setBitmap(createBitmap);

        // Example: an 800x400 bitmap gives 2.0, so x is scaled by 0.7 and y by 0.35, keeping the
        // text in proportion.
        float aspectRatio = (float) bitmapWidth / bitmapHeight;
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, 0.35f * aspectRatio, 0.35f, 1.0f);
        // translateM post-multiplies, so the offset is in scaled units: 0.5 up becomes 0.175, and
        // -2 along z stays -2 because z is unscaled.
        Matrix.translateM(transform, 0, 0.0f, 0.5f, -2.0f);
        renderer.setModelMatrix(transform);

        // Set after the bitmap and matrix are given to the renderer.
        setRenderer(renderer);
    }
}
