/*
 * Stand-in for the device-threat SDK's DeviceListener, which no registry serves. OmniApplication keeps the
 * last DeviceListener in a field; its handling is native and can't run here.
 */
package devicestatus;

public class DeviceListener {
}
