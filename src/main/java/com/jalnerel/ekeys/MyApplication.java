/*
 * Application subclass that, at process start, caches the clipboard service and a private
 * SharedPreferences file in static fields and loads persisted settings into a StarSmartConfig held
 * statically. Other code reads settings through GetAppConfig and persists them with SaveConfig or
 * SetAppConfig, while the signed-in AccountInfo lives on the instance reached through
 * getmInstance. The static accessors depend on onCreate having run, which Android does before any
 * activity is created. Helpers also derive e-key account names from the stored login name.
 */
package com.jalnerel.ekeys;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalnerel.ekeys.model.AccountInfo;

import java.util.Locale;

public class MyApplication extends Application
{
    static StarSmartConfig FAppConfig;
    static ClipboardManager FClipboardManager;
    static SharedPreferences FLoginCredentials;
    static SharedPreferences.Editor FLoginCredentialsEditor;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Stored before anything else so getmInstance returns this object once onCreate has
        // started.
        mInstance = this;

        FClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        FLoginCredentials = getApplicationContext().getSharedPreferences("LoginCredentials", MODE_PRIVATE);
        // A single editor is kept and reused by SaveConfig for every write.
        FLoginCredentialsEditor = FLoginCredentials.edit();

        // StarSmartConfig is an inner class, so it needs this enclosing instance and can only be
        // created here or from another instance method.
        FAppConfig = new StarSmartConfig();
        LoadConfig();

        Log.d("TTLock", "Test");
    }

    public String GetResourceString(int ID)
    {
        return getResources().getString(ID);
    }

    SharedPreferences GetShared()
    {
        return FLoginCredentials;
    }

    SharedPreferences.Editor GetSharedEdit()
    {
        return FLoginCredentialsEditor;
    }

    public static ClipboardManager GetClipboardManager()
    {
        return FClipboardManager;
    }

    public static void SetTextToClipboard(String Text)
    {
        ClipData clipData = ClipData.newPlainText("text", Text);
        GetClipboardManager().setPrimaryClip(clipData);
    }

    /**
     * Returns an empty string when there is no clip, and reads only the first item of the clip.
     */
    public static String GetTextFromClipboard()
    {
        String Result = "";
        ClipData pData = GetClipboardManager().getPrimaryClip();
        if (pData  != null)
        {
            ClipData.Item	item = pData.getItemAt(0);
            // clips without text (e.g. a URI) have no text to return
            if (item != null && item.getText() != null)
                Result = item.getText().toString();
        }
        return Result;
    }

    private static MyApplication mInstance;
    /**
     * Kept in memory only; SaveConfig does not write it, so it is null in a new process until
     * setAccountInfo is called.
     */
    private AccountInfo accountInfo;
    public static void pp(String d) { }

    public class StarSmartConfig
    {
        /**
         * Stored as the language code when nothing was saved, marking that the system language
         * applies.
         */
        static final String LanguageBySystem = "--";

        private String FLoginName;
        private String FLoginPass;
        private String FSystemLocale;
        private String FLangCode;
        private int FDaysToExpire;
        private int FLocksShortcutsMode;
        private boolean FIsMasterModeEnabled;
        private boolean FUseHBServer;

        public int GetDaysToExpire() { return FDaysToExpire; }
        public String GetDaysToExpireText() { return Integer.toString(FDaysToExpire); }
        public void SetDaysToExpire(int DaysToExpire) { FDaysToExpire = DaysToExpire; }

        public void setLoginName(String LoginName) { FLoginName = LoginName; }
        public void setLoginPass(String LoginPass) { FLoginPass = LoginPass; }
        public String getLoginName() { return FLoginName; }
        public String getLoginPass() { return FLoginPass; }

        public void setLangCode(String LangCode) { FLangCode = LangCode; }
        public String getLangCode() { return FLangCode; }

        public boolean GetMasterMode() { return FIsMasterModeEnabled; }
        public void SetMasterMode(boolean Master) { FIsMasterModeEnabled = Master; }

        public String getSystemLocale() { return FSystemLocale; }
        public void setSystemLocale(String FSystemLocale) { this.FSystemLocale = FSystemLocale;}

        public int getLocksShortcutsMode() { return FLocksShortcutsMode; }
        public void setLocksShortcutsMode(int FLocksShortcutsMode) { this.FLocksShortcutsMode = FLocksShortcutsMode; }

        public boolean getUseHBServer() { return FUseHBServer; }
        public void setUseHBServer(boolean FUseHBServer) { this.FUseHBServer = FUseHBServer; }
    }

    /**
     * Missing keys fall back to defaults: empty login name and password, language "--", 3 days to
     * expire, shortcuts mode 0, master mode off and HB server on.
     */
    void LoadConfig()
    {
        FAppConfig.setLoginName(FLoginCredentials.getString("Account", ""));
        FAppConfig.setLoginPass(FLoginCredentials.getString("Password", ""));
        FAppConfig.setLangCode(FLoginCredentials.getString("Language", StarSmartConfig.LanguageBySystem));
        FAppConfig.SetDaysToExpire(FLoginCredentials.getInt("Settings_DaysToExpiry", 3));
        FAppConfig.setLocksShortcutsMode(FLoginCredentials.getInt("Settings_LocksShortcutsMode", 0));
        FAppConfig.SetMasterMode(FLoginCredentials.getBoolean("Settings_MasterMode", false));
        FAppConfig.setUseHBServer(FLoginCredentials.getBoolean("Settings_UseHB", true));

        // The system language is read fresh on each load and is never saved by SaveConfig.
        FAppConfig.setSystemLocale(Locale.getDefault().getLanguage());
    }

    /**
     * Writes every persisted setting through the shared editor and commits synchronously, so the
     * values are on disk when the method returns.
     */
    public static void SaveConfig()
    {
        FLoginCredentialsEditor.putString("Account", FAppConfig.getLoginName());
        FLoginCredentialsEditor.putString("Password", FAppConfig.getLoginPass());
        FLoginCredentialsEditor.putString("Language", FAppConfig.getLangCode());
        FLoginCredentialsEditor.putInt("Settings_DaysToExpiry", FAppConfig.GetDaysToExpire());
        FLoginCredentialsEditor.putInt("Settings_LocksShortcutsMode", FAppConfig.getLocksShortcutsMode());
        FLoginCredentialsEditor.putBoolean("Settings_MasterMode", FAppConfig.GetMasterMode());
        FLoginCredentialsEditor.putBoolean("Settings_UseHB", FAppConfig.getUseHBServer());
        FLoginCredentialsEditor.commit();
    }

    public static StarSmartConfig GetAppConfig() { return FAppConfig; }
    /**
     * Replaces the whole config object and saves it at once, so later GetAppConfig calls return
     * the new object.
     */
    public static void SetAppConfig(StarSmartConfig NewConfig)
    {
        FAppConfig = NewConfig;
        SaveConfig();
    }

    public static MyApplication getmInstance()
    {
        return mInstance;
    }
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public static String getAccountPrefix() { return "mpsttlock_"; }

    /**
     * Cuts the login name at the first "admin" in any letter case; "opsAdmin2" becomes "ops", and
     * a name without it is returned unchanged.
     */
    public static String getAccountUserNameWithoutAdmin()
    {
        String AccountName = FAppConfig.getLoginName();

        int index = AccountName.toUpperCase().indexOf("ADMIN");
        if (index != -1)
            AccountName = AccountName.substring(0, index);

        return AccountName;
    }

    /**
     * Joins the fixed prefix, the login name without its admin part and the optional suffix; login
     * "siteAdmin" with "_a" gives "mpsttlock_site_a", and a null part adds nothing.
     */
    public static String createEKeyAccountName(String NamePart)
    {
        String result = getAccountPrefix() + getAccountUserNameWithoutAdmin();

        if (NamePart != null)
            result += NamePart;

        return result;
    }
}
