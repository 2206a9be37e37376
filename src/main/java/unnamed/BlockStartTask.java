/*
 * Selects the next block's chunks to send, then lets the queue go on at once.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Moves to the next block.
 */
final class BlockStartTask implements Callable<Boolean> {
    private final BlockSender sender;

    BlockStartTask(BlockSender sender) {
        this.sender = sender;
    }

    @Override
    public final Boolean call() {
        // Starts at -1, so the first call selects block 0.
        sender.blockIndex++;
        sender.chunksLeft = sender.firmware.chunks[sender.blockIndex].length;
        sender.driver.hasPendingOperation();
        return true;
    }
}
