/*
 * Robolectric tests for LmsAccountHelper, which keeps one account of type com.brivato.sso in the
 * AccountManager and reads and writes that account's user data. The tests cover when saving keeps,
 * replaces or creates the account, which values carry over into a new account, the account
 * queries, the expiry math, the sister-app login flags, and the bound authenticator service. The
 * helper caches the language and country in static fields, so they are reset to an empty string
 * before every test to keep one test's values out of the next.
 */
package com.brivato.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LmsAccountHelperTest {

    /**
     * This is the Android XML namespace, used to read the accountType attribute from the
     * authenticator metadata.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Context app = RuntimeEnvironment.getApplication();
    private final AccountManager am = AccountManager.get(app);
    private final LmsAccountHelper helper = LmsAccountHelper.getInstance();

    @Before
    public void clearCachedLanguageAndCountry() throws Exception {
        // The fields are static, so they outlive a single test; they are set to "" rather than
        // null, which matches what the getters return when nothing is set.
        for (String name : new String[]{"selectedLang", "countryOpted"}) {
            Field field = LmsAccountHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "");
        }
    }

    /**
     * Only accounts of this app's type are counted, so the "exactly one account" checks below
     * ignore any other accounts on the device.
     */
    private Account[] accounts() {
        return am.getAccountsByType("com.brivato.sso");
    }

    @Test
    public void saveAccountCreatesReplacesOrKeepsTheAccount() {
        // The time is taken before the save so the refresh time can be checked between two bounds
        // instead of against an exact value.
        long before = System.currentTimeMillis();
        // Passing true stores "facebook" under the "facebook" key and an expiry of 1059022
        // seconds; token_refresh_time is then now plus 1059022 × 1000 = 1059022000 ms.
        helper.saveAccount("ann@shop.example", "pw1", true);
        Account ann = accounts()[0];
        assertEquals("ann@shop.example", ann.name);
        assertEquals("pw1", am.getPassword(ann));
        assertEquals("facebook", am.getUserData(ann, "facebook"));
        assertEquals("1059022", am.getUserData(ann, "USEREXPIRY"));
        long refresh = Long.parseLong(am.getUserData(ann, "token_refresh_time"));
        assertTrue(refresh >= before + 1059022000L && refresh <= System.currentTimeMillis() + 1059022000L);

        // Saving the same name again keeps the account as it was, so neither the new password nor
        // the false Facebook flag is applied.
        helper.saveAccount("ann@shop.example", "pw2", false);
        assertEquals(1, accounts().length);
        assertEquals("pw1", LmsAccountHelper.getPassword());
        assertEquals("facebook", am.getUserData(accounts()[0], "facebook"));

        // A different name replaces the account, so the count stays at one and the password and
        // Facebook flag come from this call.
        helper.saveAccount("bob@shop.example", "pw3", false);
        assertEquals(1, accounts().length);
        assertEquals("bob@shop.example", LmsAccountHelper.getAccountName());
        assertEquals("pw3", LmsAccountHelper.getPassword());
        assertFalse(LmsAccountHelper.isFacebookLoggedIn());
    }

    @Test
    public void userDataRoundTripsAndLanguageAndCountryCarryIntoANewAccount() {
        // Before any account exists, stored values are not kept: CARTTYPE reads back as "", and
        // the "fr" language is not found in the account saved next.
        LmsAccountHelper.storeUserData("selected_lang", "fr");
        LmsAccountHelper.storeUserData("CARTTYPE", "guest");
        assertEquals("", LmsAccountHelper.getUserData("CARTTYPE"));

        helper.saveAccount("ann@shop.example", "pw", false);
        assertEquals("", LmsAccountHelper.getUserData("selected_lang"));
        LmsAccountHelper.storeUserData("selected_lang", "ar");
        LmsAccountHelper.storeUserData("country_opted", "ae");
        LmsAccountHelper.storeUserData("CARTTYPE", "guest");
        assertEquals("guest", LmsAccountHelper.getUserData("CARTTYPE"));
        assertEquals("", LmsAccountHelper.getUserData("unset"));

        // Replacing the account carries selected_lang and country_opted over to the new one, but
        // not other keys such as CARTTYPE.
        helper.saveAccount("bob@shop.example", "pw", false);
        assertEquals("ar", LmsAccountHelper.getUserData("selected_lang"));
        assertEquals("ae", LmsAccountHelper.getUserData("country_opted"));
        assertEquals("", LmsAccountHelper.getUserData("CARTTYPE"));
    }

    @Test
    public void accountQueries() {
        // With no account, every query gives false or "", and removeAccount has nothing to remove,
        // so it returns false.
        assertFalse(LmsAccountHelper.hasAccount());
        assertFalse(LmsAccountHelper.isGuestAccount());
        assertFalse(LmsAccountHelper.isFacebookLoggedIn());
        assertEquals("", LmsAccountHelper.getPassword());
        assertEquals("", LmsAccountHelper.getAccountName());
        assertFalse(helper.removeAccount(null));

        // Only the exact name "Guest" counts as a guest; the lowercase "guest" saved below does
        // not.
        helper.saveAccount("Guest", "pw", true);
        assertTrue(LmsAccountHelper.hasAccount());
        assertTrue(LmsAccountHelper.isGuestAccount());
        assertTrue(LmsAccountHelper.isFacebookLoggedIn());
        LmsAccountHelper.storeUserData("FACEBOOKTOKEN", "fb-token");
        assertEquals("fb-token", LmsAccountHelper.getFacebookToken());

        helper.saveAccount("guest", "pw", false);
        assertFalse(LmsAccountHelper.isGuestAccount());
        // The Facebook token is readable only while the account carries the Facebook flag; after
        // saving with false it reads as "" even though it was just stored.
        LmsAccountHelper.storeUserData("FACEBOOKTOKEN", "fb-token");
        assertEquals("", LmsAccountHelper.getFacebookToken());

        assertTrue(helper.removeAccount(null));
        assertFalse(LmsAccountHelper.hasAccount());
    }

    @Test
    public void computeExpiryIsNowPlusSeconds() {
        long before = System.currentTimeMillis();
        // The string holds seconds, so "60" gives the current time plus 60 × 1000 = 60000 ms.
        long expiry = LmsAccountHelper.computeExpiry("60");
        assertTrue(expiry >= before + 60000 && expiry <= System.currentTimeMillis() + 60000);
        // A value that is not a number gives 0; the cast makes assertEquals compare two long
        // values.
        assertEquals(0L, (long) LmsAccountHelper.computeExpiry("soon"));
    }

    @Test
    public void homeboxLoginGoesToTheInstalledSisterAppsAndBrandDataToThisApp() {
        // Only these two sister packages are installed in the shadow PackageManager; centrepoint
        // is not installed, so it gets no flag below.
        for (String name : new String[]{"com.brivato.babyshop", "com.brivato.max"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Both values are set before any account exists, so they are not kept and isHomeboxLogin
        // stays false.
        LmsAccountHelper.setHomeboxLogin("true");
        LmsAccountHelper.storeBrandData("true");
        assertFalse(LmsAccountHelper.isHomeboxLogin());

        // saving the account sets the login flag of the sister apps installed
        helper.saveAccount("ann@shop.example", "pw", false);
        assertEquals("true", LmsAccountHelper.getUserData("babyshop"));
        assertEquals("true", LmsAccountHelper.getUserData("max"));
        assertEquals("", LmsAccountHelper.getUserData("centrepoint"));
        assertEquals("", LmsAccountHelper.getUserData("homebox"));
        assertFalse(LmsAccountHelper.isHomeboxLogin());

        // storeBrandData writes under the "homebox" key, and isHomeboxLogin reads that key.
        LmsAccountHelper.storeBrandData("TRUE");
        assertEquals("TRUE", LmsAccountHelper.getUserData("homebox"));
        assertTrue(LmsAccountHelper.isHomeboxLogin());

        // setHomeboxLogin writes only the sister apps' keys, so isHomeboxLogin, which reads
        // "homebox", stays true.
        LmsAccountHelper.setHomeboxLogin("false");
        assertEquals("false", LmsAccountHelper.getUserData("max"));
        assertTrue(LmsAccountHelper.isHomeboxLogin());
    }

    @Test
    public void bindingTheAuthenticatorServiceGivesTheAuthenticator() throws Exception {
        // The intent carries the standard authenticator action, limited to this app's package, so
        // only the service declared in this app's manifest is found.
        Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals(AuthenticatorService.class.getName(), found.get(0).serviceInfo.name);
        XmlResourceParser xml = found.get(0).serviceInfo.loadXmlMetaData(app.getPackageManager(), "android.accounts.AccountAuthenticator");
        // The empty loop skips the start of the document and any other events until the first
        // element, <account-authenticator>, is reached.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        assertEquals("account-authenticator", xml.getName());
        // accountType is a resource reference, so its id is resolved with getString; it must equal
        // the type that accounts() queries.
        assertEquals("com.brivato.sso", app.getString(xml.getAttributeResourceValue(ANDROID, "accountType", 0)));

        // Binding the service must hand back the platform's IAccountAuthenticator binder, which is
        // what AccountManager talks to.
        IBinder binder = Robolectric.setupService(AuthenticatorService.class).onBind(intent);
        assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
    }
}
