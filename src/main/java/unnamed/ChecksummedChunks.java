/*
 * Reads a whole stream into memory, appends one XOR checksum byte and splits the result into
 * blocks of 20-byte chunks. fromStream is the only way to build an instance; it closes the stream
 * it is given, and the stored length includes the checksum byte.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ChecksummedChunks {
    private static final String TAG = ChecksummedChunks.class.getSimpleName();
    public final String name;
    public byte[][][] chunks;
    public final int length;
    
    private ChecksummedChunks(byte[][][] chunks, int length, String name) {
        super();
        this.chunks = chunks;
        this.length = length;
        this.name = name;
    }
    
    public static ChecksummedChunks fromStream(InputStream stream, String name) throws IOException {
        // The buffer size comes from available(), so the data is what the stream reports as
        // readable at once, plus one zero slot for the checksum.
        int available = stream.available();
        int length = available + 1;
        byte[] data = new byte[length];
        stream.read(data);
        stream.close();
        byte checksum = 0;
        byte[] bytes = data;
        int index = 0;
        while(true) {
            if(index >= bytes.length) {
                break;
            }
            checksum ^= Byte.valueOf(bytes[index]).intValue();
            ++index;
        }
        // The extra last byte holds the XOR checksum of the data.
        data[(length + -1)] = checksum;
        // Blocks of up to 12 chunks of up to 20 bytes each (240 bytes per block).
        int blockCount = (int)Math.ceil(((double)(available + 1)) / 240.0);
        // Example: 250 available bytes give length 251 and two blocks; block 0 holds 12 full
        // chunks (240 bytes) and the last block gets ceil(11/20) = 1 chunk.
        byte[][][] chunks = new byte[blockCount][][];
        int offset = 0;
        int chunkSize = 20;
        int chunksPerBlock = 12;
        int chunk = 0;
        int block = 0;
        while(block < blockCount) {
            if(block + 1 == blockCount) {
                // Only the final block is sized to what remains, so every earlier block holds
                // exactly 12 chunks.
                chunksPerBlock = (int)Math.ceil(((double)(length - offset))/20.0);
            }
            byte[][] blockChunks = new byte[chunksPerBlock][];
            chunks[block] = blockChunks;
            chunk = 0;
            while(chunk < chunksPerBlock) {
                // This shrinks only the final chunk; in the example above it becomes 11 bytes,
                // with the checksum as its last byte.
                if(offset + 20 > length) {
                    chunkSize = length - offset;
                }
                byte[][] currentBlock = chunks[block];
                currentBlock[chunk] = Arrays.copyOfRange(data, offset, offset + chunkSize);
                offset += chunkSize;
                ++chunk;
            }
            ++block;
        }
        return new ChecksummedChunks(chunks, length, name);
    }
}
