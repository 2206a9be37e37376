/*
 * Base for typed config flags, with subclasses supplying the typed read, write and fetch. get
 * returns the fetched settings value while settingsFetcher is set and the SharedPreferences value
 * otherwise. Every access to settingsFetcher goes through the owning GConfig's lock.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class ConfigFlag {

    public Object defaultValue;
    public String key;
    private GConfig config;

    public ConfigFlag(GConfig gConfig, String str, Object obj) {
        this.config = gConfig;
        this.key = str;
        this.defaultValue = obj;
    }

    public abstract Object read();

    public abstract void write(Object obj, SharedPreferences.Editor editor);

    public abstract Object fetchFromGConfig();

    /**
     * Fetches under the lock but writes outside it; this only puts the value into the editor, and
     * nothing here commits it.
     */
    public final void save(SharedPreferences.Editor editor) {
        Object fetchFromGConfig;
        synchronized (this.config.lock) {
            fetchFromGConfig = fetchFromGConfig();
        }
        write(fetchFromGConfig, editor);
    }

    /**
     * A fetched value wins over the stored one as soon as a successful callback has set
     * settingsFetcher; until then the value comes from read().
     */
    public final Object get() {
        synchronized (this.config.lock) {
            if (this.config.settingsFetcher != null) {
                Object fetchFromGConfig = fetchFromGConfig();
                String str = this.key;
                String valueOf = String.valueOf(fetchFromGConfig);
                StringBuilder sb = new StringBuilder(((String.valueOf(str).length() + 20) + String.valueOf(valueOf).length()));
                sb.append(str).append(" read from gConfig: ").append(valueOf);
                return fetchFromGConfig;
            }
        }

        Object read = this.read();
        String key = this.key;
        String valueOf2 = String.valueOf(read);
        StringBuilder sb2 = new StringBuilder(((String.valueOf(key).length() + 30) + String.valueOf(valueOf2).length()));
        sb2.append(key).append(" read from SharedPreferences: ").append(valueOf2);
        return read;
    }
}
