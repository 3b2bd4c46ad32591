// Stand-in for Minecraft's client world: its entities by network id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
    public final Map<Integer, class_1297> entities = new HashMap<>();
}
