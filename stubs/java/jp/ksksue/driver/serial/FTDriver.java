// Stand-in for jp.ksksue.driver.serial.FTDriver (ksksue's FTDI USB serial driver, here for a
// receipt printer). No USB serial device can be driven here: begin() finds none and answers
// false, and write() fails because no device is open, which the app reports as "printer not
// connected". Attach and detach events change nothing.
package jp.ksksue.driver.serial;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

public class FTDriver {
    private final UsbManager usbManager;
    private final Context context;
    private PendingIntent permissionIntent;

    public FTDriver(UsbManager usbManager, Context context) {
        this.usbManager = usbManager;
        this.context = context;
    }

    public void setPermissionIntent(PendingIntent permissionIntent) {
        this.permissionIntent = permissionIntent;
    }

    /** Opens the first attached FTDI device at the baud rate; there is none, so false. */
    public boolean begin(int baudrate) {
        return false;
    }

    /** Closes the open device; none is open, so nothing to close. */
    public void end() {
    }

    public int write(byte[] buf) {
        return write(buf, buf.length);
    }

    public int write(byte[] buf, int length) {
        throw new IllegalStateException("no USB serial device is open");
    }

    public void usbAttached(Intent intent) {
    }

    public void usbDetached(Intent intent) {
    }
}
