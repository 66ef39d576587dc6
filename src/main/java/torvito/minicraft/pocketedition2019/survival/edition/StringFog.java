package torvito.minicraft.pocketedition2019.survival.edition;

// The code hides its strings through this call; nothing is decoded here: it hands back what it is given.
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
