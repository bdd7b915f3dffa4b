/*
 * Supplies Configuration values from native code: each getter returns whatever string its native
 * method gives, with no caching, so every call crosses into native code.
 */
package galnofen.bridgehelper;

import galnofen.android.core.configuration.Configuration;

public class BridgeBundleConfig implements Configuration
{
    native String nativeGetBundleConfiguration();
    native String nativeGetExtraApiParams();
    native String nativeGetApiKey();

    @Override
    public String getBundleConfiguration()
    {
        return nativeGetBundleConfiguration();
    }

    @Override
    public String getExtraApiParams()
    {
        return nativeGetExtraApiParams();
    }

    @Override
    public String getApiKey()
    {
        return nativeGetApiKey();
    }
}
