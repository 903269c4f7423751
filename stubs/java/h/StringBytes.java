// Stand-in for a Play Services internal class (no registry serves it under this name): it holds the
// bytes it is given; a string is turned into its ISO-8859-1 bytes. Nothing is decoded.
package h;

import java.nio.charset.StandardCharsets;

public final class StringBytes {
    private StringBytes() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
