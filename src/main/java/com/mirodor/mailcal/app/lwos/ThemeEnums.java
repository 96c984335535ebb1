/*
 * Groups small nested enums for accounts, filters, searches and theme settings; the class has no
 * members besides them.
 */
package com.mirodor.mailcal.app.lwos;

/**
 * The enums that accounts, filters, searches and the theme settings store by name.
 */
public class ThemeEnums {

    public enum AuthType {
        USER_PWD_DOMAIN
    }

    public enum LoginMethod {
        MANUAL
    }

    /**
     * Declaration order sets the ordinals: ALL is 0, UNREAD 1, READ 2.
     */
    public enum ReadStatus {
        ALL, UNREAD, READ
    }

    public enum ReceivedRange {
        ALL, TODAY, PAST2DAYS, THISWEEK
    }

    public enum ReceivedFilterType {
        RANGE
    }

    public enum SubjectCriteria {
        CONTAINS, DOES_NOT_CONTAIN
    }

    public enum SenderCriteria {
        INCLUDES_ANY, DOESNT_INCLUDE_ANY
    }

    public enum FollowUpStatus {
        OUTSTANDING, NOT_SET, OUTSTANDING_OR_COMPLETE, COMPLETED
    }

    public enum FilterType {
        SIMPLE, ADV_DEFAULT, ADV_CUSTOM
    }

    /**
     * DESC is declared first, so it has ordinal 0 and comes first in natural enum order.
     */
    public enum SortDirection {
        DESC, ASC
    }

    public enum SearchType {
        DEVICE
    }

    public enum SearchScope {
        CURRENT_FOLDER
    }

    public enum SearchMode {
        SIMPLE, ADVANCED
    }

    public enum AppTheme {
        LIGHT, DARK
    }

    public enum EmailBackground {
        DARK_BG, LIGHT_BG
    }
}
