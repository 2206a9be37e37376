package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Mesh consisting of triangles in the same pattern as a two-dimensional grid.
 */
public final class GridMesh {

    /**
     * Index buffer containing the vertex indices to render this mesh.
     */
    ShortBuffer indexBuffer;

    /**
     * Texture coordinate data buffer containing UV data for each vertex.
     */
    FloatBuffer texCoordBuffer;

    /**
     * Vertex data buffer containing XYZ for each vertex.
     */
    FloatBuffer vertexBuffer;

    /**
     * Number of grid columns in the mesh.
     */
    private final int columns;

    /**
     * Number of grid rows in the mesh.
     */
    private final int rows;

    /**
     * Generate a GridMesh. The mesh always has a single column and a single row; the arguments
     * are ignored.
     *
     * @param rows Ignored.
     * @param columns Ignored.
     */
    public GridMesh(int rows, int columns) {
        // Fixed at 1x1, giving 4 vertices and 4 strip indices.
        this.columns = 1;
        this.rows = 1;
        buildBuffers();
    }

    /**
     * Build the vertex and index buffers for a grid mesh.
     */
    private void buildBuffers() {
        int totalVertexes = (rows + 1) * (columns + 1);
        float[] vertexData = new float[totalVertexes * 3];
        float[] texCoordData = new float[totalVertexes << 1];
        // Triangle-strip index count: two per column vertex per row, plus two extra indices for
        // each row change. For a 1x1 grid: 2*2*1 + 0 = 4.
        int indexBufferSize = ((columns + 1) * rows << 1) + ((rows - 1) << 1);
        short[] uvPerTexture = new short[indexBufferSize];
        // Divides by columns and rows, so both must be non-zero.
        float textureScalePerColumn = 1.0f / columns;
        float textureScalePerRow = 1.0f / rows;
        float vertexScalePerColumn = 1.0f / columns;
        float vertexScalePerRow = 1.0f / rows;

        for (int v = 0; v < (rows + 1); v++) {
            for (int u = 0; u < (columns + 1); u++) {
                int i = (columns + 1) * v + u;

                // Positions are centered on the origin, covering -0.5 to 0.5 in x and y at z = 0.
                vertexData[3 * i] = u * vertexScalePerColumn - 0.5f;
                vertexData[3 * i + 1] = v * vertexScalePerRow - 0.5f;
                vertexData[3 * i + 2] = 0.0f;
                texCoordData[2 * i] = u * textureScalePerColumn;
                // V is flipped so that row 0, at the bottom, samples the bottom of the texture.
                texCoordData[2 * i + 1] = 1.0f - v * textureScalePerRow;
            }
        }

        int indexMarker = 0;
        for (int ix = 0; ix < rows + 1 - 1; ix++) {
            // Repeats the first vertex of the row, making a degenerate triangle that joins this
            // strip to the previous one.
            if (ix > 0) {
                uvPerTexture[indexMarker++] = (short) (ix * (columns + 1));
            }

            for (int iy = 0; iy < columns + 1; iy++) {
                uvPerTexture[indexMarker++] = (short) (ix * (columns + 1) + iy);
                uvPerTexture[indexMarker++] = (short) ((ix + 1) * (columns + 1) + iy);
            }

            // Repeats the last vertex of the row for every row except the final one, so the strips
            // join without visible triangles.
            if (ix < rows + 1 - 2) {
                uvPerTexture[indexMarker++] = (short) ((ix + 2) * (columns + 1) - 1);
            }
        }

        // Direct buffers in native byte order, as GL needs; 4 bytes per float and 2 per short.
        // Position is reset so reads start at index 0.
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(
                ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(texCoordData.length * 4).order(
                ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(texCoordData).position(0);
        indexBuffer = ByteBuffer.allocateDirect(uvPerTexture.length * 2).order(
                ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(uvPerTexture).position(0);
    }
}
