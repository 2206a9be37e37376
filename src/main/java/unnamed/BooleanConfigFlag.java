/*
 * Boolean flag whose value is stored in the GConfig SharedPreferences under "gConfigFlags:" plus
 * its name. Its fresh value is fetched from the config's settingsFetcher result.
 */
package unnamed;

import android.content.SharedPreferences;

public  final class BooleanConfigFlag extends ConfigFlag
{
  private GConfig config;

  public BooleanConfigFlag(GConfig config2, String string, Boolean defaultValue)
  {
    super(config2, string, defaultValue);
    this.config = config2;
  }
  
      @Override
      public final Object read() {
       // The StringBuilder is presized to the prefix plus key length. When nothing is stored under
       // that key, the constructor's default is returned.
       return this.config.prefs.getBoolean(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(key).length()).append("gConfigFlags:").append(key).toString(), ((Boolean)this.defaultValue).booleanValue());
     }

     @Override
     public final void write(Object obj, SharedPreferences.Editor editor) {
       editor.putBoolean(new StringBuilder(String.valueOf("gConfigFlags:").length() + String.valueOf(this.key).length()).append("gConfigFlags:").append(this.key).toString(), ((Boolean)obj).booleanValue());
     }

     @Override
     public final Object fetchFromGConfig() {
       Object obj = this.config;
       String str = this.key;
       boolean booleanValue = ((Boolean)this.defaultValue).booleanValue();
       // Delegates to config.settingsFetcher, passing the flag name, the unboxed default and a
       // fixed namespace string.
       obj = ((GConfig) obj).settingsFetcher;
       String string = "configns:p4";
       return Boolean.valueOf(((ConfigResult) obj).fetchBoolean(str, booleanValue, string));
     }
   }
