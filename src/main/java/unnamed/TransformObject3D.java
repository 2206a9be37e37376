package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.google.vr.ndk.base.BufferViewport;
import com.google.vr.ndk.base.BufferViewportList;
import com.google.vr.ndk.base.GvrApi;
import com.google.vr.sdk.base.Eye;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * render a GridMesh onto the surface of a Google Cardboard 3D stereo projection.
 */
public class TransformObject3D implements GLSurfaceView.Renderer {
    // Used for debug logs.
    private static final String TAG = TransformObject3D.class.getSimpleName();

    // Simple vertex shader computes the position and passes the texture coordinates unchanged to
    // the fragment shader.
    private static final String VERTEX_SHADER_CODE = "uniform mat4 u_MVPMatrix;"
            + "attribute vec4 a_Position;"
            + "attribute vec2 a_TexCoord;"
            + "varying vec2 v_TexCoord;"
            + "void main() {"
            + "  v_TexCoord = a_TexCoord;"
            + "  gl_Position = u_MVPMatrix * a_Position;"
            + "}";

    // Passthrough fragment shader which gets the color from the texture.
    private static final String FRAGMENT_SHADER_CODE =
            "precision highp float;"
                    + "uniform sampler2D u_Texture;"
                    + "varying vec2 v_TexCoord;"
                    + "void main() {"
                    + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);"
                    + "}";

    // Values for rendering the model in world space.
    private float[] modelMatrix;

    // Values updated each frame.
    private float[] eyeView;
    private float[] projectionMatrix;
    private float[] mvpMatrix;

    // Handles or values passed to OpenGL to render our mesh.
    private int positionLocation;
    private int texCoordLocation;
    private int mvpLocation;
    /**
     * Ends up holding the texture name generated in onSurfaceCreated; it is bound whenever a
     * pending bitmap is uploaded.
     */
    private int textureHandle;

    // Mesh of the grid.
    private GridMesh mesh;

    // Eyes of the Cardboard.
    private final Eye leftEye;
    private final Eye rightEye;

    // Flag for when the model is texturing correctly.
    private boolean textureReady;

    // Source of the stored device params.
    private SettingsStore deviceParamsHelper;

    // canvas image upload.
    private Bitmap pendingBitmap;

    // the context.
    private final Context context;

    // Context variables for the GvrApi and viewports.
    private GvrApi gvrApi;
    private BufferViewportList viewportList;
    private BufferViewport bufferViewport;

    // Portrait or landscape mode on the UI.
    private boolean landscape;

    /**
     * sets up the eyes, the model matrix and the GridMesh.
     */
    public TransformObject3D(Context context) {
        this.context = context;

        // Create the DeviceParamsHelper and the Eye center objects.
        deviceParamsHelper = new SettingsStore(this.context);
        // Both eyes live as long as this renderer; their viewports, angles and view matrices are
        // filled in by updateViewports.
        leftEye = new Eye(Eye.Type.LEFT);
        rightEye = new Eye(Eye.Type.RIGHT);

        // float arrays for the 4x4 matrices.
        modelMatrix = new float[16];
        eyeView = new float[16];
        projectionMatrix = new float[16];
        mvpMatrix = new float[16];

        // sets the model matrix to an Identity Matrix for scaling and transforms.
        Matrix.setIdentityM(modelMatrix, 0);

        // instantiates a GridMesh object.
        mesh = new GridMesh(1, 1);
        // clears any pending texture state
        reset();
    }

    /**
     * configure the view port and field of view of an eye from the GvrApi buffer viewport.
     * @param sourceUv Designates the eye's rectangular area on the screen surface
     *                 in 0.0 to 1.0 units.
     * @param sourceFov the field of view angles of the eye.
     * @param screenSize defines the screen surface dimensions as a Point (x,y)
     * @param landscape whether the UI is in landscape mode.
     * @param eye sets the view port with the provided parameters to render a single eye.
     */
    private static void configureEye(
            final RectF sourceUv, final RectF sourceFov, final Point screenSize, final boolean landscape, final Eye eye) {
        // Translate the uv units into pixels for the GL viewport.
        int x = screenSize.x;
        int y = screenSize.y;
        int left = (int) (sourceUv.left * x);
        float temp = sourceUv.bottom * y;
        int bottom = (int) (temp);
        // Sizes are rounded to the nearest pixel while offsets are truncated; e.g. uv 0.0 to 0.5
        // on x = 1920 gives width (960 + 0.5) -> 960.
        int width = (int) (((sourceUv.right - sourceUv.left) * x) + 0.5f);
        int height = (int) (((sourceUv.top - sourceUv.bottom) * y) + 0.5f);
        // In landscape the uv axes cross over: uv bottom scales by y to give the GL x offset, and
        // 1 - uv right scales by x to give the GL y offset. E.g. uv right 0.5 with x = 1920 gives
        // bottom 960.
        if (landscape) {
            left = (int) (sourceUv.bottom * y);
            temp = (1 - sourceUv.right) * x;
            bottom = (int) temp;
        } else {
            // This swap cancels the swapped (height, width) order in the call below, so portrait
            // passes the size unchanged and landscape passes it transposed.
            int tempWidth = width;
            width = height;
            height = tempWidth;
        }

        // Example, left eye uv 0..0.5 by 0..1 on 1920x1080: landscape gives (0, 960, 1080, 960);
        // portrait gives (0, 0, 960, 1080).
        eye.getViewport().setViewport(left, bottom, height, width);

        // setAngles takes left, right, bottom, top; in landscape each side takes the source angle
        // of the side a quarter turn away.
        if (landscape) {
            eye.getFov().setAngles(
                    sourceFov.bottom, sourceFov.top, sourceFov.right, sourceFov.left);
        } else {
            eye.getFov().setAngles(
                    sourceFov.left, sourceFov.right, sourceFov.bottom, sourceFov.top);
        }
    }

    /**
     * renders the GridMesh onto the poses in the provided modelMatrix for a provided eye.
     *
     * @param eye the eye for which the mesh should be rendered.
     */
    private void drawEye(final Eye eye) {
        // Apply the eye transformation to the camera.
        eyeView = eye.getEyeView();

        // Near and far clip planes are 0.1 and 10; mesh geometry outside that depth from the eye
        // is clipped.
        projectionMatrix = eye.getPerspective(0.1f, 10.0f);

        // Set the position of the model in the world.
        Matrix.multiplyMM(mvpMatrix, 0, eyeView, 0, modelMatrix, 0);

        // Create the ModelViewProjection matrix projection.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        // Set the position of the Grid Mesh
        FloatBuffer vertices = mesh.vertexBuffer;
        // GL reads from the buffer's current position, so it is rewound first; the stride is 3
        // floats = 12 bytes per xyz vertex.
        vertices.position(0);
        GLES20.glVertexAttribPointer(
                positionLocation, 3, GLES20.GL_FLOAT, false,
                3 * Float.BYTES, vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);

        // Set the texture coordinates of the Grid Mesh.
        FloatBuffer texCoords = mesh.texCoordBuffer;
        // Rewound for the same reason; the stride is 2 floats = 8 bytes per uv pair.
        texCoords.position(0);
        GLES20.glVertexAttribPointer(
                texCoordLocation, 2, GLES20.GL_FLOAT, false,
                2 * Float.BYTES, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // Set the ModelViewProjection matrix in the shader and render.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        // The whole index buffer is drawn as one triangle strip; 16-bit unsigned indices limit the
        // mesh to 65536 vertices.
        ShortBuffer indices = mesh.indexBuffer;
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLE_STRIP, indices.capacity(), GLES20.GL_UNSIGNED_SHORT, indices);
    }

    /**
     * quality check the glError message
     * @param op is the opName to be checked.
     */
    private static void checkGlError(final String op) {
        // Any GL error flag becomes an exception on the GL thread, after being logged.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * sets up the eye viewports from the GvrApi and the eye view matrices from the
     * device params of the SettingsStore.
     */
    private void updateViewports() {
        // Created lazily on the GL thread. Tracking is paused because the eye views below come
        // only from identity, rotation and the lens offset, never from head pose.
        if (gvrApi == null) {
            gvrApi = new GvrApi(this.context, null);
            gvrApi.pauseTracking();
            viewportList = gvrApi.createBufferViewportList();
            bufferViewport = gvrApi.createBufferViewport();
        }
        // Refreshes the viewer profile and display metrics before reading the screen buffer
        // viewports.
        gvrApi.refreshViewerProfile();
        gvrApi.refreshDisplayMetrics();
        gvrApi.getScreenBufferViewports(viewportList);
        // Each viewport's target eye picks the Eye to configure; any target other than 0 or 1
        // throws.
        int listSize = viewportList.size();
        Point screenSize = new Point();
        gvrApi.getScreenTargetSize(screenSize);

        RectF sourceUv = new RectF();
        RectF sourceFov = new RectF();
        for (int i = 0; i < listSize; ++i) {
            viewportList.get(i, bufferViewport);
            bufferViewport.getSourceUv(sourceUv);
            bufferViewport.getSourceFov(sourceFov);
            switch (bufferViewport.getTargetEye()) {
                case 0: // left eye
                    configureEye(sourceUv, sourceFov, screenSize, landscape, leftEye);
                    break;
                case 1: // right eye
                    configureEye(sourceUv, sourceFov, screenSize, landscape, rightEye);
                    break;
                default:
                    throw new RuntimeException("Eye type not found for render parameters");
            }
        }

        // Reset the view matrices, rotated a quarter turn in landscape.
        Matrix.setIdentityM(leftEye.getEyeView(), 0);
        // In landscape both views are turned -90 degrees about the z axis before the lens offset
        // is applied.
        Matrix.setIdentityM(rightEye.getEyeView(), 0);
        if (landscape) {
            Matrix.rotateM(leftEye.getEyeView(), 0, -90.0f, 0.0f, 0.0f, 1.0f);
            Matrix.rotateM(rightEye.getEyeView(), 0, -90.0f, 0.0f, 0.0f, 1.0f);
        }

        // Extract the parameters for each eye.
        CardboardDevice.DeviceParams customParams = deviceParamsHelper.deviceParamsStore.readDeviceParams();
        // Without device params, both eyes keep the same view with no stereo separation.
        if (customParams == null) {
            Log.w(TAG, "No device params, cannot compute stereo depth for view matrix.");
            return;
        }
        // Each eye is moved by half the inter-lens distance, e.g. 0.064 gives +0.032 for the left
        // eye and -0.032 for the right.
        float stereoDistance = customParams.getInterLensDistance() * 0.5f;

        // Fill the view matrix with the distance.
        Matrix.translateM(leftEye.getEyeView(), 0, stereoDistance, 0.0f, 0.0f);
        Matrix.translateM(rightEye.getEyeView(), 0, -stereoDistance, 0.0f, 0.0f);
    }

    /**
     * Reset the renderer, dropping any pending bitmap and the ready texture.
     */
    public final synchronized void reset() {
        // The uploaded texture stays in GL, but nothing is drawn until the next upload sets
        // textureReady again.
        pendingBitmap = null;
        textureReady = false;
    }

    /**
     * set a new bitmap for the renderer to display.  Upload process will actually
     * occur within the onDrawFrame callback.
     * @param bitmap A new Bitmap for the virtual textureHandle.
     */
    public final synchronized void setBitmap(final Bitmap bitmap) {
        // Clearing textureReady first means frames stay blank from now until onDrawFrame uploads
        // this bitmap.
        reset();

        pendingBitmap = bitmap;
    }

    /**
     * the landscape flag
     * @param landscapeMode is set if  in landscape mode.
     */
    public final void setLandscape(final boolean landscapeMode) {
        // Only a real change acts. Before the first surface change gvrApi is null, so the mode is
        // applied when the viewports are first built.
        if (landscape != landscapeMode) {
            landscape = landscapeMode;
            if (gvrApi != null) {
                updateViewports();
            }
        }
    }

    /**
     * update the model matrix in which the GridMesh Model will render.
     *
     * @param matrix a float[] the size of a OpenGL ES Model;
     */
    public final void setModelMatrix(final float[] matrix) {
        // A wrong-sized matrix falls back to identity instead of throwing. A valid array is kept
        // by reference, so later changes by the caller show up in the next frame.
        if (matrix.length != 16) {
            Log.e(TAG, "Error: model matrix must be a 4x4 matrix formatted as a size 16 float array.");
            Matrix.setIdentityM(modelMatrix, 0);
        } else {
            modelMatrix = matrix;
        }
    }

    /**
     * Shuts down the GvrApi; a later updateViewports creates a new one. GL objects are left as
     * they are.
     */
    public final void release() {
        reset();
        if (gvrApi != null) {
            gvrApi.shutdown();
            gvrApi = null;
        }
    }


    /**
     * uploads a pending bitmap, then renders the mesh for both eyes.
     *
     * @param gl The GL interface.
     */
    @Override public void onDrawFrame(final GL10 gl) {
        // Scissor is turned off first so the clear covers the whole surface and not just the last
        // eye's scissor box.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        // Clears to fully transparent black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The upload runs here on the GL thread, using nearest minification, linear magnification
        // and edge clamping.
        synchronized (this) {
            if (pendingBitmap != null) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);

                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pendingBitmap, 0);

                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

                // The bitmap reference is dropped after upload, and the bitmap itself is not
                // recycled here.
                pendingBitmap = null;
                textureReady = true;
            }
        }
        // Until a first bitmap is uploaded, the frame stays cleared.
        if (!textureReady) {
            return;
        }

        // Draw the world.
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);

        // Render left eye viewport.
        leftEye.getViewport().setGLViewport();
        // Each eye draws only inside its own viewport, clipped to the same scissor rectangle.
        leftEye.getViewport().setGLScissor();
        drawEye(leftEye);

        // Render right eye viewport.
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        rightEye.getViewport().setGLViewport();
        rightEye.getViewport().setGLScissor();
        drawEye(rightEye);
        // Checked once per frame, after both eyes are drawn.
        checkGlError("onDrawFrame");
    }

    /**
     * The width and height arguments are not used; the viewports come from the GvrApi screen
     * target size.
     */
    @Override public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        // Recompute the eye viewports for the new surface.
        updateViewports();
    }

    /**
     * called when the surface is first created; builds the shader program and the texture.
     * @param gl The GL interface.
     * @param eglConfig the EGL configuration of the surface.
     */
    @Override public void onSurfaceCreated(final GL10 gl, final EGLConfig eglConfig) {
        // A single one-element array is reused for both compile and link status.
        int[] compileStatusList = new int[1];
        int vertexShaderHandle = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        if (vertexShaderHandle != 0) {
            GLES20.glShaderSource(vertexShaderHandle, VERTEX_SHADER_CODE);
            GLES20.glCompileShader(vertexShaderHandle);
            // Get the compilation status.
            GLES20.glGetShaderiv(vertexShaderHandle, GLES20.GL_COMPILE_STATUS, compileStatusList, 0);

            // If the compilation failed, delete the shader.
            if (compileStatusList[0] == 0) {
                GLES20.glDeleteShader(vertexShaderHandle);
                vertexShaderHandle = 0;
            }
        }

        // A failed create or compile throws without reading the shader info log.
        if (vertexShaderHandle == 0) {
            throw new RuntimeException("Error creating vertex shader.");
        }

        int fragmentShaderHandle = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShaderHandle != 0) {
            GLES20.glShaderSource(fragmentShaderHandle, FRAGMENT_SHADER_CODE);
            GLES20.glCompileShader(fragmentShaderHandle);

            // Get the compilation status.
            GLES20.glGetShaderiv(fragmentShaderHandle, GLES20.GL_COMPILE_STATUS, compileStatusList, 0);

            // If the compilation failed, delete the shader.
            if (compileStatusList[0] == 0) {
                GLES20.glDeleteShader(fragmentShaderHandle);
                fragmentShaderHandle = 0;
            }
        }

        if (fragmentShaderHandle == 0) {
            throw new RuntimeException("Error creating fragment shader.");
        }

        // Create a program object and store the handle to it.
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShaderHandle);
            GLES20.glAttachShader(program, fragmentShaderHandle);
            GLES20.glLinkProgram(program);
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, compileStatusList, 0);
            // If the link failed, delete the program.
            if (compileStatusList[0] == 0) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }

        // Set program handles. These will later be used to pass in values to the program.
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoord");
        mvpLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        textureHandle = GLES20.glGetUniformLocation(program, "u_Texture");

        // Generate textures.
        int[] textures = new int[1];
        // A new texture name is generated on every surface creation.
        GLES20.glGenTextures(1, textures, 0);
        textureHandle = textures[0];

        // Use the program for drawing.
        GLES20.glUseProgram(program);
        checkGlError("onSurfaceCreated");
    }


}
