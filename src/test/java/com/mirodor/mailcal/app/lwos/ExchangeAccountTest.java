/*
 * Checks that an ExchangeAccount wrapping an AccountManager account reads its settings from the
 * account's user data strings. It also checks what each setting falls back to when the stored
 * value is unknown or absent. An unknown or missing Exchange version gives Exchange2010_SP2, an
 * unknown account type gives ON_PREMISE, and an unknown auth type gives USER_PWD_DOMAIN. An
 * unknown login method gives null, and "yes" for accept-all-certificates reads as false where
 * "TRUE" reads as true.
 */
package com.mirodor.mailcal.app.lwos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;

@RunWith(RobolectricTestRunner.class)
public class ExchangeAccountTest {

    /**
     * Adds the account with no password and with the bundle as its user data, then builds an
     * ExchangeAccount from it. Each call uses a different name, "ann", "bob" or "cy", so each
     * account keeps its own data.
     */
    private ExchangeAccount store(String name, Bundle data) {
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account(name, "com.mirodor.mailcal");
        AccountManager.get(context).addAccountExplicitly(account, null, data);
        return new ExchangeAccount(account, context);
    }

    @Test
    public void builtFromStoredUserDataWithUnknownNamesFallingBack() {
        Bundle data = new Bundle();
        data.putString(ExchangeAccount.KEYSTRING_EMAIL_ADDRESS, "ann@example.com");
        data.putString(ExchangeAccount.KEYSTRING_ACCOUNT_NAME_FOR_SYNC_ADAPTER, "ann-sync");
        data.putString(ExchangeAccount.KEYSTRING_EXCHANGE_VERSION, "Exchange2007_SP1");
        data.putString(ExchangeAccount.KEYSTRING_LOGIN_METHOD, "MANUAL");
        // "TRUE" reads as true here; "yes" in the second bundle reads as false, so only this
        // spelling is accepted in these cases.
        data.putString(ExchangeAccount.KEYSTRING_ACCEPT_ALL_CERTIFICATES, "TRUE");
        ExchangeAccount known = store("ann", data);
        assertEquals("ann@example.com", known.getEmailAddress());
        assertEquals("ann-sync", known.getAccountNameForSyncAdapter());
        assertEquals(ExchangeVersion.Exchange2007_SP1, known.getExchangeVersion());
        assertEquals(ThemeEnums.LoginMethod.MANUAL, known.getLoginMethod());
        assertEquals(true, known.isAcceptAllCertificates());

        Bundle unknown = new Bundle();
        // Every value in this bundle names something the parser does not know, so each getter
        // below must take its fallback.
        unknown.putString(ExchangeAccount.KEYSTRING_EXCHANGE_VERSION, "Exchange1999");
        unknown.putString(ExchangeAccount.KEYSTRING_ACCOUNT_TYPE, "MOON");
        unknown.putString(ExchangeAccount.KEYSTRING_EXCHANGE_AUTH_TYPE, "SMOKE");
        unknown.putString(ExchangeAccount.KEYSTRING_LOGIN_METHOD, "PIGEON");
        unknown.putString(ExchangeAccount.KEYSTRING_ACCEPT_ALL_CERTIFICATES, "yes");
        ExchangeAccount fallback = store("bob", unknown);
        assertEquals(ExchangeVersion.Exchange2010_SP2, fallback.getExchangeVersion());
        assertEquals(AccountSetupStatus.AccountType.ON_PREMISE, fallback.getAccount_type());
        assertEquals(ThemeEnums.AuthType.USER_PWD_DOMAIN, fallback.getAuthType());
        // Login method has no default: an unknown name gives null, unlike the other enum settings,
        // which fall back to a fixed value.
        assertNull(fallback.getLoginMethod());
        assertFalse(fallback.isAcceptAllCertificates());
        // An empty bundle has no version key at all, and it falls back to the same version as an
        // unknown name.
        assertEquals(ExchangeVersion.Exchange2010_SP2, store("cy", new Bundle()).getExchangeVersion());
    }
}
