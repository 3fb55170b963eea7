/*
 * Stand-in for the device-threat SDK's DeviceStatus, which no registry serves. OmniApplication keeps the
 * last DeviceStatus in a field; its handling is native and can't run here.
 */
package devicestatus;

public class DeviceStatus {
}
