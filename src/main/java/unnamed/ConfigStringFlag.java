/*
 * String counterpart of ConfigLongFlag. It persists under "gConfigFlags:" plus the key, fetches
 * with the "configns:p4" argument, and uses the String default for both fallbacks.
 */
package unnamed;

import android.content.SharedPreferences;

final class ConfigStringFlag extends ConfigFlag {

    private GConfig config;

    public ConfigStringFlag(GConfig gConfig, String str, String str2) {
        super(gConfig, str, str2);
        this.config = gConfig;
    }

    @Override
    public final Object read() {
        // A null defaultValue passes straight through, so a missing preference then reads as null.
        return this.config.prefs.getString(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(this.key).length()).append("gConfigFlags:").append(this.key).toString(), (String) this.defaultValue);
    }

    @Override
    public final void write(Object obj, SharedPreferences.Editor editor) {
        editor.putString(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(this.key).length()).append("gConfigFlags:").append(this.key).toString(), (String) obj);
    }

    @Override
    public final Object fetchFromGConfig() {
        // Dereferences settingsFetcher, so it must be set before this runs.
        return this.config.settingsFetcher.getString(this.key, (String) this.defaultValue, "configns:p4");
    }
}
