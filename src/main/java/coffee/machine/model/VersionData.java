/*
 * Keeps the machine's identification strings: serial number, software version, and the firmware
 * versions of the coffee and snack units. The constructor copies the four strings, already decoded
 * and trimmed, from a VersionDataAnswer. After that the object no longer depends on the reply, and
 * each field can be replaced through its setter. A field is null if its bytes could not be decoded
 * in the reply.
 */
package coffee.machine.model;

import coffee.machine.model.answer.VersionDataAnswer;

public class VersionData {
    
   private String serialNumber;
   private String softwareVersion;
   private String firmwareCoffeMachinne;
   private String firmwareSnackMachinne;
    
    /**
     * Takes the values exactly as VersionDataAnswer left them; a null answer throws
     * NullPointerException.
     */
    public VersionData(VersionDataAnswer vda) {
        this.serialNumber = vda.getSerialNumber();
        this.softwareVersion = vda.getSoftwareVersion();
        this.firmwareCoffeMachinne = vda.getFirmwareCoffeMachinne();
        this.firmwareSnackMachinne = vda.getFirmwareSnackMachinne();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getFirmwareCoffeMachinne() {
        return firmwareCoffeMachinne;
    }

    public void setFirmwareCoffeMachinne(String firmwareCoffeMachinne) {
        this.firmwareCoffeMachinne = firmwareCoffeMachinne;
    }

    @Override
    public String toString() {
        return "VersionData{" + "serialNumber=" + serialNumber + ", softwareVersion=" + softwareVersion + ", firmwareCoffeMachinne=" + firmwareCoffeMachinne + ", firmwareSnackMachinne=" + firmwareSnackMachinne + '}';
    }
    
   
    public String getFirmwareSnackMachinne() {
        return firmwareSnackMachinne;
    }

    public void setFirmwareSnackMachinne(String firmwareSnackMachinne) {
        this.firmwareSnackMachinne = firmwareSnackMachinne;
    }
}
