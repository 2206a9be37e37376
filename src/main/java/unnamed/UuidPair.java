package unnamed;

import java.util.UUID;

/**
 * A pair of service and characteristic UUIDs.
 */
public final class UuidPair {

    /**
     * Public and mutable, so any holder can retarget the pair.
     */
    public UUID serviceUuid;
    public UUID characteristicUuid;

    public UuidPair(UUID serviceUuid, UUID characteristicUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }
}
