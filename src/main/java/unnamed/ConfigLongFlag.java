/*
 * Long-valued flag, stored in SharedPreferences under "gConfigFlags:" plus the key and fetched
 * from the settings result with the extra "configns:p4" argument.
 */
package unnamed;

import android.content.SharedPreferences;

public final class ConfigLongFlag extends ConfigFlag {

    private GConfig config;

    public ConfigLongFlag(GConfig config, String key, Long defaultValue) {
        super(config, key, defaultValue);
        this.config = config;
    }

    @Override
    public final Object read() {
        // For key "volume" the preference key is "gConfigFlags:volume". The default is unboxed, so
        // a null default throws.
        return config.prefs.getLong(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(key).length()).append("gConfigFlags:").append(key).toString(), ((Long) defaultValue).longValue());
    }

    @Override
    public final void write(Object obj, SharedPreferences.Editor editor) {
        editor.putLong(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(key).length()).append("gConfigFlags:").append(key).toString(), ((Long) obj).longValue());
    }

    @Override
    public final Object fetchFromGConfig() {
        // Dereferences settingsFetcher, so it must be set before this runs.
        return config.settingsFetcher.getLong(key, ((Long) defaultValue).longValue(), "configns:p4");
    }
}
