// Stand-in for a Play Services internal class (no registry serves it under this name): it holds the
// bytes it is given; a string is turned into its ISO-8859-1 bytes. Nothing is decoded.
package bytes;

public abstract class ByteArrayValue {
    private final byte[] value;

    protected ByteArrayValue(byte[] value) {
        this.value = value;
    }

    protected byte[] getDefaultBytes() {
        return value;
    }

    protected byte[] getBytes() {
        return getDefaultBytes();
    }
}
