/*
 * A process-wide single instance over the shared preferences file com.google.android.gms.signin,
 * created on first use under a static lock. loadAccount reads the string stored under
 * "googleSignInAccount:" plus the given id and parses it with GoogleSignInAccount.a. Every read
 * goes through getString under a lock owned by the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Sign-in storage.
 */
public final class SignInStorage {
    private static final Lock LOCK = new ReentrantLock();
    private static SignInStorage instance;
    private final SharedPreferences prefs;
    private final Lock prefsLock = new ReentrantLock();

    private SignInStorage(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInStorage getInstance(Context context) {
        ApiUtils.checkNotNull(context);
        // The static lock ensures that only one instance is created, even when several threads
        // call this at the same time.
        LOCK.lock();
        try {
            if (instance == null) {
                // The application context is stored, so the instance does not hold on to whatever
                // context the caller passed, such as an activity.
                instance = new SignInStorage(context.getApplicationContext());
            }
            return instance;
        } finally {
            LOCK.unlock();
        }
    }

    public final GoogleSignInAccount loadAccount(String str) {
        // A null or empty id returns null without touching preferences.
        if (!TextUtils.isEmpty(str)) {
            String str2 = "googleSignInAccount";
            String str3 = ":";
            // The key is built as prefix, colon, then id; for id 123 it is
            // googleSignInAccount:123.
            StringBuilder stringBuilder = new StringBuilder(((String.valueOf(str2).length() + 0) + String.valueOf(str3).length()) + String.valueOf(str).length());
            stringBuilder.append(str2);
            stringBuilder.append(str3);
            stringBuilder.append(str);
            String string = getString(stringBuilder.toString());
            if (string != null) {
                try {
                    return GoogleSignInAccount.a(string);
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public final String getString(String str) {
        prefsLock.lock();
        try {
            // Returns null when the key is absent.
            String string = prefs.getString(str, null);
            return string;
        } finally {
            prefsLock.unlock();
        }
    }
}
