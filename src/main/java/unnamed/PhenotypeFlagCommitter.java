/*
 * Writes Phenotype configuration updates into the private VrCoreFlags SharedPreferences file.
 * applyConfigurations builds one editor and clears the file unless configurations.e is true. For
 * each non-null Configuration it removes the listed keys and stores each flag according to the
 * type code in flag.h. Finally it saves configurations.c and b as the server and snapshot tokens
 * and commits everything in one synchronous write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.Configurations;
import com.google.android.gms.phenotype.Flag;
import com.google.vr.vrcore.experiments.PhenotypeIntentService;

/**
 * {@link FlagCommitter} that stores VrCore flags in SharedPreferences
 */
public final class PhenotypeFlagCommitter extends FlagCommitter {
    private final Context context;

    public PhenotypeFlagCommitter(PhenotypeIntentService phenotypeIntentService,
                                  ApiClient googleApiClient, String str, Context context) {
        super(googleApiClient, phenotypeIntentService.api, str);
        this.context = context;
    }

    @Override
    protected final void applyConfigurations(Configurations configurations) {
        // Mode 0 is MODE_PRIVATE; a single editor collects all changes so they land in one commit.
        SharedPreferences.Editor edit = context.getSharedPreferences("VrCoreFlags", 0).edit();
        if (!configurations.e) {
            edit.clear();
        }
        for (Configuration configuration : configurations.d) {
            if (configuration != null) {
                for (String remove : configuration.d) {
                    edit.remove(remove);
                }
                for (Flag flag : configuration.c) {
                    // Type codes map to storage: 1 long, 2 boolean, 3 double, 4 string, 5 bytes. A
                    // flag with any other code is skipped without error.
                    switch (flag.h) {
                        case 1:
                            String str = flag.b;
                            if (flag.h == 1) {
                                edit.putLong(str, flag.c);
                                break;
                            }
                            throw new IllegalArgumentException("Not a long type");
                        case 2:
                            String str2 = flag.b;
                            if (flag.h == 2) {
                                edit.putBoolean(str2, flag.d);
                                break;
                            }
                            throw new IllegalArgumentException("Not a boolean type");
                        case 3:
                            String str3 = flag.b;
                            if (flag.h == 3) {
                                // SharedPreferences has no double type, so the value is narrowed
                                // to float; 0.1 is stored as the nearest float, not the exact
                                // double.
                                edit.putFloat(str3, (float) flag.e);
                                break;
                            }
                            throw new IllegalArgumentException("Not a double type");
                        case 4:
                            String str4 = flag.b;
                            if (flag.h == 4) {
                                edit.putString(str4, flag.f);
                                break;
                            }
                            throw new IllegalArgumentException("Not a String type");
                        case 5:
                            if (flag.h == 5) {
                                // Base64 flags 3 combine NO_PADDING and NO_WRAP, so readers must
                                // decode with matching flags.
                                edit.putString(flag.b, Base64.encodeToString(flag.g, 3));
                                break;
                            }
                            throw new IllegalArgumentException("Not a bytes type");
                    }
                }
            }
        }
        // The tokens are written in the same editor after any clear, so they survive it.
        edit.putString("__phenotype_server_token", configurations.c);
        edit.putString("__phenotype_snapshot_token", configurations.b);
        // A failed commit is only logged; nothing is retried and the file keeps its previous
        // content.
        if (!edit.commit()) {
            Log.w("PhenotypeFlagCommitter", "Failed to commit Phenotype configs to " +
                "SharedPreferences!");
        }
    }
}
