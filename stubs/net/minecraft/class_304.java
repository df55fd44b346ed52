// Stand-in for Minecraft's key binding: counts presses of its key until they are consumed.
package net.minecraft;

public class class_304 {
    public final int code;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public void press() {
        presses++;
    }
}
