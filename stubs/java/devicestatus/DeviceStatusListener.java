/*
 * Stand-in for the device-threat SDK's listener interface, which no registry serves: the SDK calls
 * onDeviceStatus when the device's threat state changes. OmniApplication implements it.
 */
package devicestatus;

public interface DeviceStatusListener {
    void onDeviceStatus(DeviceStatus deviceStatus);
}
