// Stand-in for Minecraft's client player: prints what the mod sends it.
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.string());
    }
}
