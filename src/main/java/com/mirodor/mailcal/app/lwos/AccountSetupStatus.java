package com.mirodor.mailcal.app.lwos;

public class AccountSetupStatus {

    /**
     * Where the account's Exchange server runs; stored on the Android account by name.
     */
    public enum AccountType {
        /**
         * Stored by name, so renaming this constant breaks reading accounts stored before the
         * rename.
         */
        ON_PREMISE
    }
}
