/*
 * Starts the firmware transfer once the OTA service is connected to the controller. It sets the
 * service state to 1 and, only if the driver's task queue is empty, fills it in order. First come
 * a begin task and a prepare task. Each block then gets a start task, a size task when its length
 * changes, and one write task per chunk, and an end task closes the sequence. Progress is reported
 * as each block is queued. The queue is then started as operation 1, and any failure ends the OTA
 * with code 4.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.daydream.OtaService;

/** {@link Runnable} that sends the firmware image in chunks to the controller. */
public final class FirmwareSendTask implements Runnable {
    private OtaService service;
    private ChecksummedChunks firmware;

    /** Constructs the object to operate on the given service and firmware chunks. */
    public FirmwareSendTask(OtaService service, ChecksummedChunks chunks) {
        this.service = service;
        this.firmware = chunks;
    }

    public final void run() {
        Log.i(OtaService.TAG, "Connected to controller, initiating OTA transfer.");
        this.service.state = 1;
        SuotaDriver controller = this.service.controller;
        ChecksummedChunks firmware = this.firmware;
        boolean result = false;
        controller.checkConnected();
        // A non-empty queue means another operation is running, so nothing is queued and result
        // stays false.
        if (controller.taskQueue.isEmpty()) {
            controller.retryCounter[0] = 0;
            controller.taskQueue.add(new OtaBeginTask(controller));
            controller.closeGatt();
            controller.taskQueue.add(new OtaPrepareTask(controller));
            BlockSender blockSender = new BlockSender(controller, firmware);
            boolean blocksQueued = true;
            int i = 0;
            while (true) {
                // After the last block, the end task is queued and progress 1.0 is reported.
                if (i >= blockSender.firmware.chunks.length) {
                    blockSender.driver.taskQueue.add(new TransferEndTask(blockSender));
                    blocksQueued = blockSender.reportProgress(1.0f);
                    break;
                }
                boolean blockQueued;
                if (i >= blockSender.firmware.chunks.length) {
                    Log.e(SuotaDriver.TAG, new StringBuilder(70).append("Block index out of bounds: ").append(i).append(". Total block count: ").append(blockSender.firmware.chunks.length).toString());
                    blockQueued = false;
                } else {
                    blockSender.driver.taskQueue.add(new BlockStartTask(blockSender));
                    // The last block holds what is left after the full blocks: 1 to 240 bytes.
                    int blockLen = i == blockSender.firmware.chunks.length - 1 ? blockSender.firmware.length - i * 240 : 240;
                    // A size task is queued only when the length differs from the sender's current
                    // size. Example: a 1000-byte image in 5 blocks runs blocks 0-3 at 240 bytes
                    // and block 4 at 1000 - 4*240 = 40 bytes, so a size task precedes block 4.
                    if (blockLen != blockSender.blockSize) {
                        blockSender.driver.taskQueue.add(new BlockSizeTask(blockSender, blockLen));
                        blockSender.blockSize = blockLen;
                    }
                    byte[][] blockChunks = blockSender.firmware.chunks[i];
                    for (byte[] chunk : blockChunks) {
                        blockSender.driver.taskQueue.add(new ChunkWriteTask(blockSender, chunk));
                    }
                    // Progress is the block index over the block count. With 5 blocks it reports
                    // 0.0, 0.2, 0.4, 0.6 and 0.8, then 1.0 after the loop.
                    blockQueued = blockSender.reportProgress(((float) i) / ((float) blockSender.firmware.chunks.length));
                }
                // Once any progress report returns false, queuing stops and the operation is never
                // started.
                blocksQueued &= blockQueued;
                if (!blocksQueued) {
                    break;
                }
                i++;
            }
            if (blocksQueued) {
                result = controller.startOperation(1);
            }
        } else {
            Log.e(SuotaDriver.TAG, "sendFirmware() called when an operation is already in progress.");
        }
        // A false result covers a busy queue, a failed progress report or a failed start.
        if (!result) {
            this.service.finishOta(4);
        }
    }
}
