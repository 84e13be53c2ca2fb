/*
 * Stores the signed-in user as an Android account of the type named by the lms_account_type
 * resource and keeps per-user values in that account's user data. Every lookup reads the first
 * account of that type, and saveAccountData removes an existing one before adding the new account.
 * Login and brand values are written under per-package refresh keys for each installed package in
 * the package list, pairing entries by index. Language and country choices are cached in static
 * fields so that a newly built account bundle carries them. The context comes from
 * MainApplication.getAppContext.
 */
package com.brivato.sso;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.landmarkgroup.homeboxstores.R;
import com.brivato.MainApplication;
import com.brivato.analytics.AnalyticsTracker;

public class LmsAccountHelper {

    /**
     * These are parallel arrays: entry i of refreshResIds is the user-data key for the package at
     * entry i of packageResIds. Both arrays must therefore keep the same length and order.
     */
    private static final int[] refreshResIds = {R.string.refresh_babyshop, R.string.refresh_centrepoint, R.string.refresh_homecentre,
            R.string.refresh_landmarkshops, R.string.refresh_lifestyle, R.string.refresh_max, R.string.refresh_splash, R.string.refresh_shoemart, R.string.refresh_mothercare,R.string.refresh_homebox};

    private static final int[] packageResIds = {R.string.package_babyshop, R.string.package_centrepoint, R.string.package_homecentre,
            R.string.package_landmarkshops, R.string.package_lifestyle, R.string.package_max, R.string.package_splash, R.string.package_shoemart, R.string.package_mothercare,R.string.package_homebox};

    private static final int[] refreshInResIds = {R.string.refresh_max_in, R.string.refresh_lifestyle_in, R.string.refresh_homecentre_in};

    private static final int[] packageInResIds = {R.string.package_max_in, R.string.package_lifestyle_in, R.string.package_homecentre_in};

    private static LmsAccountHelper sharedInstance;
    /**
     * saveAccount sets this flag and createAccountBundle reads it, so it only affects the user
     * data of the next account this instance creates.
     */
    private boolean facebookLogin = false;
    /**
     * The static initializer fills these from the arrays above, and setBrandData walks them in
     * step by index.
     */
    private static int[] brandRefreshIds;
    private static int[] brandPackageIds;

    /**
     * The value is in seconds: computeExpiry multiplies it by 1000 and adds the current time.
     * token_refresh_time is therefore now plus 1059022 seconds, about 12.3 days.
     */
    private static String userExpiry = "1059022";
    /**
     * storeUserData updates these two fields, and a recreated account bundle reuses them. Both are
     * empty until the first successful store.
     */
    private static String countryOpted = "";
    private static String selectedLang = "";

    private LmsAccountHelper() {

    }

    public static LmsAccountHelper getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new LmsAccountHelper();
        }
        return sharedInstance;
    }

    private static void initResourceIds() {
        brandRefreshIds = refreshResIds;

        brandPackageIds = packageResIds;
    }

    static {
        LmsAccountHelper.initResourceIds();
    }

    /**
     * An account is created only when none exists or when the first existing one has a different
     * name. Saving the same user name again leaves the stored account, its password and its user
     * data untouched, and isFacebook then only changes the in-memory flag.
     */
    public void saveAccount(String userName, String password, boolean isFacebook) {
        facebookLogin = isFacebook;
        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            if (!(accounts[0].name.contentEquals(userName))) {
                createAccount(userName, password);
            }
        } else {
            createAccount(userName, password);
        }
    }

    private void createAccount(String username, String password) {
        Account account = new Account(username, LmsAccountHelper.getAccountType());
        saveAccountData(account, username, password);
    }

    /**
     * Replaces any existing account of this type with the given one.
     */
    private void saveAccountData(Account account, String username, String password) {
        AccountManager am = AccountManager.get(getContext());

        Account[] accounts = am.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            // Before API 22 removal is asynchronous, so adding the new account and marking the
            // login run inside the removal callback, and the early return avoids adding it twice.
            // If removeAccount returns false, nothing was removed and execution falls through to
            // the direct add below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                boolean isRemove = removeAccount(future -> {
                    am.addAccountExplicitly(account, password, createAccountBundle());
                    setHomeboxLogin("true");
                });

                if (isRemove) {
                    return;
                }
            } else {
                try {
                    // From API 22 removal is synchronous, so a failure is logged to analytics and
                    // the add below still runs.
                    am.removeAccountExplicitly(accounts[0]);
                } catch (Exception e) {
                    AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.REMOVE_ACCOUNT_EXPLICITLY_1, accounts[0] + "  " + e.toString());
                }
            }
        }
        try {
            // addAccountExplicitly stores the password and the initial user data from
            // createAccountBundle in a single call.
            am.addAccountExplicitly(account, password, createAccountBundle());
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.REMOVE_ACCOUNT_EXPLICITLY_2, account.name + "  " + e.toString());
        }
        try {
            // The login mark must come after the add, because setHomeboxLogin writes nothing when
            // no account of this type exists.
            setHomeboxLogin("true");
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.SAVE_USER_DATA, e.toString());
        }

    }

    /**
     * When no account exists this does nothing, and the two cached fields are not updated either.
     * A language or country chosen before an account exists is therefore not remembered for the
     * next bundle.
     */
    public static void storeUserData(String key, String value) {
        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            if (key.contentEquals("selected_lang")) {
                selectedLang = value;
            } else if (key.contentEquals("country_opted")) {
                countryOpted = value;
            }
            am.setUserData(accounts[0], key, value);
        }
    }

    /**
     * The chain checks the refresh keys in this fixed order and writes value under the first one
     * whose string resource equals "homebox", ignoring case. If no key matches, nothing is
     * written.
     */
    public static void storeBrandData(String value) {

        if(getContext()==null)
            return;

        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getContext().getResources().getString(R.string.lms_account_type));
        if (accounts == null || accounts.length == 0) {
            return;
        }
        // Account equality depends only on name and type, so this new object identifies the stored
        // first account.
        Account account = new Account(accounts[0].name, getContext().getResources().getString(R.string.lms_account_type));

        if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_babyshop))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_babyshop), value);
        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_mothercare))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_mothercare), value);

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_homecentre))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_homecentre), value);

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_lifestyle))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_lifestyle), value);

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_max))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_max), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_shoemart))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_shoemart), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_splash))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_splash), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_centrepoint))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_centrepoint), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_max_in))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_max_in), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_lifestyle_in))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_lifestyle_in), value);

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_homebox))) {
            am.setUserData(account, getContext().getResources().getString(R.string.refresh_homebox), value);

        }

    }

    /**
     * This uses the same ordered resource check as storeBrandData to pick one refresh key.
     * setBrandData then skips that key and writes value under the refresh key of every other
     * installed package. If no resource matches, nothing is written.
     */
    public static void setHomeboxLogin(String value) {

        if(getContext()==null)
            return;

        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getContext().getResources().getString(R.string.lms_account_type));
        if (accounts == null || accounts.length == 0) {
            return;
        }
        Account account = new Account(accounts[0].name, getContext().getResources().getString(R.string.lms_account_type));
        final PackageManager pm = getContext().getPackageManager();
        if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_babyshop))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_babyshop), getContext());
        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_mothercare))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_mothercare), getContext());

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_homecentre))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_homecentre), getContext());

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_lifestyle))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_lifestyle), getContext());

        } else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_max))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_max), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_shoemart))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_shoemart), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_splash))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_splash), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_centrepoint))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_centrepoint), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_max_in))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_max_in), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_lifestyle_in))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_lifestyle_in), getContext());

        }else if ("homebox".equalsIgnoreCase(getContext().getResources().getString(R.string.refresh_homebox))) {
            setBrandData(account, pm, value, getContext().getResources().getString(R.string.refresh_homebox), getContext());

        }

    }

    /**
     * Index i pairs brandPackageIds[i] with brandRefreshIds[i]. For each installed app, value is
     * written to this account under that app's refresh key, skipping skippedRefreshKey.
     */
    private static void setBrandData(Account account, PackageManager pm, String value, String skippedRefreshKey, Context context) {
        AccountManager am = AccountManager.get(context);
        for (int i = 0; i < brandPackageIds.length; i++) {
            // Keys of packages that are not installed are left as they are.
            if (isPackageInstalled(context.getResources().getString(brandPackageIds[i]),
                    pm)) {
                if (!skippedRefreshKey.equalsIgnoreCase(context.getResources().getString(brandRefreshIds[i]))) {
                    am.setUserData(account, context.getResources().getString(brandRefreshIds[i]), value);
                }
            }
        }
    }

    /**
     * getPackageInfo throws for an unknown package name, and any exception, including that one, is
     * reported as not installed.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This never returns null: a missing account, a missing key or any exception during the lookup
     * yields the empty string. isFacebookLoggedIn relies on that when it calls isEmpty.
     */
    public static String getUserData(String key) {
        String val = null;
        try {
            AccountManager am = AccountManager.get(getContext());
            Account[] accounts = am.getAccountsByType(getAccountType());
            if (accounts != null && accounts.length > 0) {
                val = am.getUserData(accounts[0], key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (val == null) {
            val = "";
        }
        return val;
    }

    /**
     * Returns the absolute time in milliseconds at which expiry seconds from now will have passed;
     * for example, "60" gives now plus 60000. A null or non-numeric string is caught and yields 0.
     */
    public static Long computeExpiry(String expiry) {
        long expi = 0;
        try {
            expi = System.currentTimeMillis() + (Long.parseLong(expiry) * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expi;
    }

    /**
     * Builds the initial user data of a new account with every token and cart field empty. The
     * facebook key is non-empty only for a Facebook login, which isFacebookLoggedIn tests, and the
     * cached language, country and computed refresh time are carried over.
     */
    private Bundle createAccountBundle() {
        Bundle data = new Bundle();
        if (facebookLogin) {
            data.putString("facebook", "facebook");
        } else {
            data.putString("facebook", "");
        }
        data.putString("USERACCESSTOKEN", "");
        data.putString("REFRESHTOKEN", "");
        data.putString("USEREXPIRY", userExpiry);
        data.putString("FACEBOOKTOKEN", "");
        data.putString("REGISTERCARTID", "");
        data.putString("REGISTERCARTGUID", "");
        data.putString("CARTTYPE", "");
        data.putString("FAVORITE_STATUS", "");
        data.putString("selected_lang", selectedLang);
        data.putString("country_opted", countryOpted);
        data.putString("token_refresh_time", computeExpiry(userExpiry).toString());

        return data;
    }

    /**
     * If MainApplication.getAppContext returns null, this throws NullPointerException. That
     * reaches every method that calls it without a null check of its own.
     */
    private static String getAccountType() {
        return getContext().getResources().getString(R.string.lms_account_type);
    }

    private static Context getContext() {
        return MainApplication.getAppContext();
    }

    /**
     * Returns true when an account existed and removal was requested. Before API 22 removal
     * finishes later and callback runs then; from API 22 removal is synchronous and callback is
     * never invoked.
     */
    public boolean removeAccount(AccountManagerCallback<Boolean> callback) {
        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            Account account = new Account(accounts[0].name, getContext().getResources().getString(R.string.lms_account_type));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                am.removeAccount(account, callback, null);
            } else {
                am.removeAccountExplicitly(account);
            }
            return true;
        }
        return false;
    }

    public static boolean hasAccount() {
        AccountManager accountManager = AccountManager.get(MainApplication.getAppContext().getApplicationContext());
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0
                && accounts[0].type.contentEquals(getAccountType())) {
            return true;
        }
        return false;
    }

    public static boolean isGuestAccount() {
        boolean guestAccount = false;
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            // Guest status depends only on the first account's name being exactly Guest, compared
            // case-sensitively.
            guestAccount = accounts[0].name.contentEquals("Guest");
        }
        return guestAccount;
    }

    public static boolean isFacebookLoggedIn() {
        if (getUserData("facebook").isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isHomeboxLogin() {
        if(getContext()==null){
            return false;
        }
        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getContext().getResources().getString(R.string.lms_account_type));
        if (accounts == null || accounts.length == 0) {
            return false;
        }
        Account account = new Account(accounts[0].name, getContext().getResources().getString(R.string.lms_account_type));
        // Only the string true, in any case, counts as logged in. A missing key gives null, which
        // equalsIgnoreCase treats as not equal.
        String value = am.getUserData(account, "homebox");
        return "true".equalsIgnoreCase(value);
    }

    public static String getFacebookToken() {
        // The stored token is returned only when the facebook marker set at account creation is
        // non-empty; otherwise this returns an empty string even if a token is stored.
        if (isFacebookLoggedIn()) {
            return getUserData("FACEBOOKTOKEN");
        } else {
            return "";
        }
    }

    public static String getPassword() {
        AccountManager am = AccountManager.get(getContext());
        Account[] accounts = am.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            // AccountManager.getPassword returns null when no password is stored, so callers can
            // receive null here even though the no-account case returns an empty string.
            return am.getPassword(accounts[0]);
        }
        return "";
    }

    public static String getAccountName() {
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        if (accounts != null && accounts.length > 0) {
            return accounts[0].name;
        }
        return "";
    }

}
