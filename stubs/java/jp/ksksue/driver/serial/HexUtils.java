// Stand-in for jp.ksksue.driver.serial.HexUtils (the printer helper shipped with the FTDI serial
// driver): ESC/POS command bytes for the receipt printer.
package jp.ksksue.driver.serial;

public class HexUtils {

    /** ESC V n: print rotated by 90 degrees when n is 1, upright when 0. */
    public static byte[] SetPrintRotate(int n) {
        return new byte[]{0x1B, 0x56, (byte) n};
    }

    /** GS ! n: character width and height magnification, each 0 (normal) to 7 (8 times). */
    public static byte[] SetPrintModel(int width, int height) {
        return new byte[]{0x1D, 0x21, (byte) (((width & 0x07) << 4) | (height & 0x07))};
    }
}
