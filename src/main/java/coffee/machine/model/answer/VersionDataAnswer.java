/*
 * Decodes the version reply from a raw byte array into four strings: serial number, software
 * version, and the coffee and snack firmware versions. The command code comes in as a separate
 * argument, not from the bytes. Each field is a fixed 30-byte slot at offset 0, 30, 60 or 90,
 * decoded as cp1251 and trimmed. The array therefore needs at least 120 bytes. VersionData copies
 * the results.
 */
package coffee.machine.model.answer;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public class VersionDataAnswer extends Answer{
        private String serialNumber;
        private String softwareVersion;
        private String firmwareCoffeMachinne;
        private String firmwareSnackMachinne;
        private Logger log = Logger.getLogger("coffee-machine");

        public VersionDataAnswer(int command, byte[] answer) {
            super(command);
                // serialNumber
                byte[] fieldBytes = new byte[30];
                // arraycopy throws IndexOutOfBoundsException if the answer is shorter than the
                // slot it reads.
                System.arraycopy(answer, 0, fieldBytes, 0, 30);
                try {
                    // trim removes padding, such as zero bytes and spaces, at either end of the
                    // 30-byte slot.
                    serialNumber = new String(fieldBytes, "cp1251").trim();
                } catch (UnsupportedEncodingException ex) {
                    // If cp1251 is not available, the exception is logged at info level and the
                    // field stays null; the remaining fields are still decoded.
                    log.info(ex, ex);
                }
                
                // softwareVersion
                fieldBytes = new byte[30];
                System.arraycopy(answer,30,fieldBytes,0,30);
                try {
                    softwareVersion = new String(fieldBytes,"cp1251").trim();
                } catch (UnsupportedEncodingException ex) {
                    log.info(ex, ex);
                }
                
                //firmwareCoffeMachinne
                fieldBytes = new byte[30];
                System.arraycopy(answer,60,fieldBytes,0,30);
                try {
                    firmwareCoffeMachinne = new String(fieldBytes,"cp1251").trim();
                } catch (UnsupportedEncodingException ex) {
                    log.info(ex, ex);
                }
                
                // The fourth slot, bytes 90 to 119, holds the snack firmware version.
                fieldBytes = new byte[30];
                System.arraycopy(answer,90,fieldBytes,0,30);
                try {
                    firmwareSnackMachinne = new String(fieldBytes,"cp1251").trim();
                } catch (UnsupportedEncodingException ex) {
                    log.info(ex, ex);
                }
        }


    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getFirmwareCoffeMachinne() {
        return firmwareCoffeMachinne;
    }

    public String getFirmwareSnackMachinne() {
        return firmwareSnackMachinne;
    }

    @Override
    public String toString() {
        return "VersionDataAnswer{" + "serialNumber=" + serialNumber + ", softwareVersion=" + softwareVersion + ", firmwareCoffeMachinne=" + firmwareCoffeMachinne + ", firmwareSnackMachinne=" + firmwareSnackMachinne + '}';
    }

      
}
