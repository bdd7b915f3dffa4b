package galnofen.android.core.services;

import galnofen.android.util.annotations.AsurClass;

/**
 * The device's ids.
 */
@AsurClass
public class DeviceId {
}
