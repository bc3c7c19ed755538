/*
 * Stores the session as entries in one private preferences file named "session". Each setter
 * writes through a single shared editor and commits at once, and each getter reads straight from
 * the preferences. Token, user name and mobile read back empty when never set, and the language
 * falls back to "en".
 */
package b2;

import android.content.Context;
import android.content.SharedPreferences;

/** The login session and the chosen language, kept in the app's shared preferences. */
public final class SessionManager {
    public final SharedPreferences sharedPreferences;
    /**
     * One editor serves every setter, and each put is followed by commit, which writes
     * synchronously on the calling thread, so the value is stored before the setter returns.
     */
    public final SharedPreferences.Editor editor;

    /** Every caller passes 9; the value changes nothing. */
    public SessionManager(Context context, int mode) {
        sharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean("logged_in", loggedIn).commit();
    }

    public void setUniqueToken(String token) {
        editor.putString("unique_token", token).commit();
    }

    public String getUniqueToken() {
        return sharedPreferences.getString("unique_token", "");
    }

    public void setUserName(String userName) {
        editor.putString("user_name", userName).commit();
    }

    public String getUserName() {
        return sharedPreferences.getString("user_name", "");
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile).commit();
    }

    public String getMobile() {
        return sharedPreferences.getString("mobile", "");
    }

    public void setMobileContact(String mobileContact) {
        editor.putString("mobile_contact", mobileContact).commit();
    }

    public String getLanguage() {
        return sharedPreferences.getString("language", "en");
    }
}
