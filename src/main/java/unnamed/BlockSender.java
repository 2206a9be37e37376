package unnamed;

import java.util.concurrent.Callable;

/**
 * Queues the firmware blocks; remembers the block size last sent and how many chunks of the
 * current block are still to go.
 */
final class BlockSender {
    final SuotaDriver driver;
    final ChecksummedChunks firmware;
    int blockSize;
    /**
     * Starts at -1 because BlockStartTask increments before indexing, so the first block is index
     * 0.
     */
    int blockIndex = -1;
    int chunksLeft;

    BlockSender(SuotaDriver driver, ChecksummedChunks firmware) {
        this.driver = driver;
        this.firmware = firmware;
    }

    /** Queues a step that reports the progress to the listener. */
    final boolean reportProgress(final float progress) {
        // Queued rather than reported directly, so progress keeps its order among the writes
        // around it.
        return driver.taskQueue.add(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (driver.listener != null) {
                    driver.listener.onProgress(progress);
                }
                driver.hasPendingOperation();
                return true;
            }
        });
    }
}
