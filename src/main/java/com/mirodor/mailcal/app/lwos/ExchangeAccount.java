/*
 * Holds one Exchange account's connection settings, credentials, chosen enums and sync timestamps,
 * and moves them between three forms. The Account constructor rebuilds an instance from the string
 * user data that AccountManager keeps under the KEYSTRING_ keys, and falls back to fixed defaults
 * when a value is missing or can't be parsed. The long constructor and the setters fill an
 * instance directly. Parcelable support sends the whole object as one Gson JSON string, which
 * CREATOR reads back, and Serializable covers Java serialization of the same fields.
 */
package com.mirodor.mailcal.app.lwos;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;

/**
 * This class represents a single Exchange account.
 *
 */

public class ExchangeAccount implements Parcelable, Serializable {
    //Account information
    public static final String KEYSTRING_USERID = "userId";
    /**
     * Like KEYSTRING_USERID above, each key names one entry of the Android account's user data.
     * The Account constructor reads every value as a string, so enums and the boolean are stored
     * in their text form.
     */
    public static final String KEYSTRING_DOMAIN = "domain";
    public static final String KEYSTRING_PASSWORD = "password";
    public static final String KEYSTRING_EWS_URL = "ewsUrl";
    public static final String KEYSTRING_OWA_URL = "owaurl";
    public static final String KEYSTRING_EMAIL_ADDRESS = "emailAddress";
    public static final String KEYSTRING_EXCHANGE_VERSION = "exchangeVersion";
    public static final String KEYSTRING_ACCOUNT_NAME_FOR_SYNC_ADAPTER = "accountNameForSyncAdapter";
    public static final String KEYSTRING_ACCOUNT_ALIAS_BY_USER = "accountAliasByUser";
    public static final String KEYSTRING_ACCOUNT_ALIAS_WITH_APPNAME = "accountAliasWithAppName";
    public static final String KEYSTRING_ACCOUNT_TYPE = "accountType";
    public static final String KEYSTRING_EXCHANGE_AUTH_TYPE = "exchangeAuthType";
    public static final String KEYSTRING_LOGIN_METHOD = "loginMethod";
    public static final String KEYSTRING_ACCEPT_ALL_CERTIFICATES = "acceptCerts";

    private static final String LOG_TAG = ExchangeAccount.class.getSimpleName();
    /**
     * transient keeps the logger out of both Java serialization and Gson's JSON. Gson builds
     * instances through the no-argument constructor, so this initializer runs again on the
     * receiving side.
     */
    private transient Logger sLogger = Logger.forClass(ExchangeAccount.class);
    private String userId, domain, password, ewsUrl, owaUrl, emailAddress,
            accountNameForSyncAdapter, accountAliasByUser, accountAliasWithAppName;
    /**
     * These defaults match the fallbacks in the Account constructor: ON_PREMISE, USER_PWD_DOMAIN,
     * no login method, and certificates not all accepted.
     */
    private AccountSetupStatus.AccountType account_type = AccountSetupStatus.AccountType.ON_PREMISE;
    private ThemeEnums.AuthType authType = ThemeEnums.AuthType.USER_PWD_DOMAIN;
    private ThemeEnums.LoginMethod loginMethod = null;
    private boolean acceptAllCertificates = false;
    /**
     * There is no field default here. Only the Account constructor supplies Exchange2010_SP2 when
     * nothing is stored, so the no-argument constructor leaves this null.
     */
    private ExchangeVersion exchangeVersion;

    //Synchronization Information
    private long mLastSyncStartedDateLong, mLastSuccessfulSyncDateLong, mLastFailedSyncDateLong;


    /**
     * Gson also uses this constructor when it rebuilds an instance from a parcel; every field
     * keeps its declared default until it is set.
     */
    public ExchangeAccount() {
    }

    /**
     * Loads each setting from the account's user data. getUserData returns null for an absent key,
     * and that null selects the default below. The sync timestamps and owaUrl are not read here,
     * so they stay at 0 and null.
     */
    public ExchangeAccount(Account acAccount,  Context c) {
        AccountManager accountManager = (AccountManager) c.getSystemService(
                c.ACCOUNT_SERVICE);
        userId = accountManager.getUserData(acAccount, KEYSTRING_USERID);
        domain = accountManager.getUserData(acAccount, KEYSTRING_DOMAIN);
        password = accountManager.getUserData(acAccount, KEYSTRING_PASSWORD);
        ewsUrl = accountManager.getUserData(acAccount, KEYSTRING_EWS_URL);
        emailAddress = accountManager.getUserData(acAccount, KEYSTRING_EMAIL_ADDRESS);
        accountNameForSyncAdapter = accountManager.getUserData(acAccount, KEYSTRING_ACCOUNT_NAME_FOR_SYNC_ADAPTER);
        accountAliasByUser = accountManager.getUserData(acAccount, KEYSTRING_ACCOUNT_ALIAS_BY_USER);
        accountAliasWithAppName = accountManager.getUserData(acAccount, KEYSTRING_ACCOUNT_ALIAS_WITH_APPNAME);
        String exchangeVersionString = accountManager.getUserData(acAccount, KEYSTRING_EXCHANGE_VERSION);
        String accountTypeSerialized = accountManager.getUserData(acAccount, KEYSTRING_ACCOUNT_TYPE);
        String authTypeSerialized = accountManager.getUserData(acAccount, KEYSTRING_EXCHANGE_AUTH_TYPE);
        String loginMethodString = accountManager.getUserData(acAccount, KEYSTRING_LOGIN_METHOD);
        String acceptAllCertificatesString = accountManager.getUserData(acAccount, KEYSTRING_ACCEPT_ALL_CERTIFICATES);


        // A missing version means Exchange2010_SP2. A stored name must match an ExchangeVersion
        // constant exactly, because Enum.valueOf throws otherwise: "Exchange2010_SP2" parses, but
        // "exchange2010_sp2" is logged and replaced by the same default.
        if (exchangeVersionString == null) {
            exchangeVersion=ExchangeVersion.Exchange2010_SP2;
        } else {
            try {
                exchangeVersion=Enum.valueOf(ExchangeVersion.class, exchangeVersionString);
            } catch (Exception e) {
                sLogger.logError(c, new Exception("Exception parsing exchange version enum from saved string",e));
                exchangeVersion=ExchangeVersion.Exchange2010_SP2;
            }
        }

        // The account type follows the same pattern. A null and an unknown name both end at
        // ON_PREMISE; only the unknown case logs an error through the Context.
        if (accountTypeSerialized == null) {
            account_type = AccountSetupStatus.AccountType.ON_PREMISE;
        } else {
            try {
                account_type = Enum.valueOf(AccountSetupStatus.AccountType.class, accountTypeSerialized);
            } catch (Exception e) {
                sLogger.logError(c, new Exception("Exception in parsing account type enum from saved string",e));
                account_type=AccountSetupStatus.AccountType.ON_PREMISE;
            }
        }
        // The auth type falls back to USER_PWD_DOMAIN both when it is missing and when it can't be
        // parsed.
        if (authTypeSerialized == null) {
            authType = ThemeEnums.AuthType.USER_PWD_DOMAIN;
        } else {
            try {
                authType=Enum.valueOf(ThemeEnums.AuthType.class,authTypeSerialized);
            } catch (Exception e) {
                sLogger.logError(c,new Exception("Exception in parsing authentication type enum from saved string",e));
                authType= ThemeEnums.AuthType.USER_PWD_DOMAIN;
            }
        }
        // Unlike the other enums, the login method has no default value. Missing or unknown text
        // leaves it null, so callers of getLoginMethod must handle null.
        if (loginMethodString == null) {
            loginMethod = null;
        } else {
            try {
                loginMethod = ThemeEnums.LoginMethod.valueOf(loginMethodString);
            } catch (Exception e) {
                sLogger.logError(c,new Exception("Exception in parsing login method from saved string",e));
                loginMethod = null;
            }
        }

        // Boolean.valueOf gives true only for "true" in any letter case. For example, "TRUE" gives
        // true, while "yes" or "1" give false, so any other stored text turns the flag off.
        if (acceptAllCertificatesString == null) {
            acceptAllCertificates = false;
        } else {
            try {
                acceptAllCertificates=Boolean.valueOf(acceptAllCertificatesString);
            } catch (Exception e) {
                sLogger.logError(c,new Exception("Error on converted saved value for accept all certifcates from Android Account to Exchange account",e));
                acceptAllCertificates=false;
            }
        }

    }

    /**
     * Builds an account directly from setup values. ewsUrl is not a parameter and stays null until
     * setEwsUrl is called. Null enum arguments are kept as given rather than replaced by the
     * defaults.
     */
    public ExchangeAccount(ExchangeVersion exchangeVersion, String owaUrl, String emailAddress, String userId, String password,
                           String domain, String accountAliasByUser, String accountAliasWithAppName,
                           String accountNameForSyncAdapter,
                           AccountSetupStatus.AccountType account_type,
                           ThemeEnums.AuthType authType,
                           ThemeEnums.LoginMethod loginMethod,
                           boolean acceptAllCertificates) {
        this.owaUrl = owaUrl;
        this.emailAddress = emailAddress;
        this.userId = userId;
        this.domain = domain;
        this.password = password;
        this.accountAliasByUser = accountAliasByUser;
        this.accountAliasWithAppName = accountAliasWithAppName;
        this.accountNameForSyncAdapter = accountNameForSyncAdapter;
        this.exchangeVersion=exchangeVersion;
        this.account_type = account_type;
        this.authType = authType;
        this.loginMethod = loginMethod;
        this.acceptAllCertificates = acceptAllCertificates;
    }

    public String getEwsUrl() {
        return ewsUrl;
    }

    public void setEwsUrl(String ewsUrl) {
        this.ewsUrl = ewsUrl;
    }

    public String getOwaUrl() {
        return owaUrl;
    }

    public void setOwaUrl(String owaUrl) {
        this.owaUrl = owaUrl;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccountAliasByUser() {
        return accountAliasByUser;
    }

    public void setAccountAliasByUser(String accountAliasByUser) {
        this.accountAliasByUser = accountAliasByUser;
    }

    public String getAccountNameForSyncAdapter() {
        return accountNameForSyncAdapter;
    }

    public void setAccountNameForSyncAdapter(String accountNameForSyncAdapter) {
        this.accountNameForSyncAdapter = accountNameForSyncAdapter;
    }

    public String getAccountAliasWithAppName() {
        return accountAliasWithAppName;
    }

    public void setAccountAliasWithAppName(String accountAliasWithAppName) {
        this.accountAliasWithAppName = accountAliasWithAppName;
    }

    public ExchangeVersion getExchangeVersion() {
        return exchangeVersion;
    }

    public void setExchangeVersion(ExchangeVersion exchangeVersion) {
        this.exchangeVersion = exchangeVersion;
    }

    public AccountSetupStatus.AccountType getAccount_type() {
        return account_type;
    }

    public void setAccount_type(AccountSetupStatus.AccountType account_type) {
        this.account_type = account_type;
    }

    public ThemeEnums.AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(ThemeEnums.AuthType authType) {
        this.authType = authType;
    }

    public ThemeEnums.LoginMethod getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(ThemeEnums.LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    public boolean isAcceptAllCertificates() {
        return acceptAllCertificates;
    }

    public void setAcceptAllCertificates(boolean acceptAllCertificates) {
        this.acceptAllCertificates = acceptAllCertificates;
    }

    /**
     * The sync timestamps are plain longs that stay 0 until set. They travel inside the parcel
     * JSON but are not part of the AccountManager user data read by the Account constructor.
     */
    public long getLastSyncStartedDateLong() {
        return mLastSyncStartedDateLong;
    }

    public void setLastSyncStartedDateLong(long syncStartDatePref) {
        this.mLastSyncStartedDateLong = syncStartDatePref;
    }

    public long getLastSuccessfulSyncDateLong() {
        return mLastSuccessfulSyncDateLong;
    }

    public void setLastSuccessfulSyncDateLong(long lastSuccessfulSyncDateLong) {
        this.mLastSuccessfulSyncDateLong = lastSuccessfulSyncDateLong;
    }

    public long getLastFailedSyncDateLong() {
        return mLastFailedSyncDateLong;
    }

    public void setLastFailedSyncDateLong(long lastFailedSyncDateLong) {
        this.mLastFailedSyncDateLong = lastFailedSyncDateLong;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes every non-transient instance field, the password included, as one JSON string.
        // Enums are written by constant name, so a renamed constant no longer reads back from an
        // older string.
        out.writeString(new Gson().toJson(this));

    }

    /**
     * Reads the single string that writeToParcel wrote and lets Gson rebuild the object through
     * the no-argument constructor; reading and writing must stay one string each way.
     */
    public static final Parcelable.Creator<ExchangeAccount> CREATOR = new Parcelable.Creator<ExchangeAccount>() {
        public ExchangeAccount createFromParcel(Parcel in) {
            String json=in.readString();
            return new Gson().fromJson(json, ExchangeAccount.class);
         }
    
         // Returns a sized array whose slots all start null.
         public ExchangeAccount[] newArray(int size) {
             return new ExchangeAccount[size];
         }
    };

   
}
