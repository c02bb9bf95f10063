package coffee.machine.utils;

import java.nio.ByteBuffer;

/**
 * Conversions between numbers and the machine's bytes. The machine is little-endian; doubles are
 * kept in Java's big-endian order here and the callers reverse them for the wire.
 */
public class Converter {

    /**
     * The two bytes of a 16-bit number, low byte first, as the requests put them on the wire.
     */
    public static byte[] toUInt8(int value) {
        // Bits above 16 are dropped: 0x1234 gives {0x34, 0x12}.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * The unsigned number from two answer bytes in wire order, low byte first.
     */
    public static int toUInt16(byte low, byte high) {
        // The masks keep each byte unsigned: 0xFF, 0x01 gives 511, not a negative number.
        return (low & 0xFF) | (high & 0xFF) << 8;
    }

    /**
     * The number from four answer bytes in wire order, low byte first.
     */
    public static int toUInt32(byte[] bytes) {
        // A fourth byte of 0x80 or more sets the sign bit, so such results come out negative.
        return toUInt16(bytes[0], bytes[1]) | toUInt16(bytes[2], bytes[3]) << 16;
    }

    public static byte[] toFloat8(double value) {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }

    public static double toFloat8(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getDouble();
    }
}
