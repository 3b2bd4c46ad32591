// Stand-in for Minecraft's entity renderer: prepares the name tag.
package net.minecraft;

public class class_897 {
    public void method_62354(class_1297 entity, class_10017 state, float tickDelta) {
        state.field_53337 = entity.name == null ? null : class_2561.method_43470(entity.name);
    }
}
