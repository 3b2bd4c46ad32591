// Stand-in for Minecraft's entity status packet.
package net.minecraft;

public class class_2663 {
    private final int entityId;
    private final byte status;

    /**
     * Takes a raw id, where Minecraft's takes the entity.
     */
    public class_2663(int entityId, byte status) {
        this.entityId = entityId;
        this.status = status;
    }

    public byte method_11470() {
        return status;
    }

    public class_1297 method_11469(class_638 world) {
        return world.entities.get(entityId);
    }
}
