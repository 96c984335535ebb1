/*
 * Holds the settings of one email search: the text, which fields to match, device or server
 * search, folder scope, date limits, sort order and paging state for server results. The whole
 * object travels as a single Gson JSON string. That string is used both when it is passed through
 * a Parcel and when it is stored in SharedPreferences under "currentSearch" or "lastSearch".
 * Setters return the same instance so calls can be chained. initializeDataForNewServerSearch
 * resets the paging fields before a fresh server query, and the two toggle methods flip mode and
 * sort direction.
 */
package com.mirodor.mailcal.app.lwos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirodor.mailcal.app.util.prefs.ThemePreferences;
import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.google.gson.Gson;

import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class EmailSearchFilter implements Parcelable {

    /**
     * Rebuilds the filter from the single JSON string that writeToParcel wrote, so both sides must
     * keep using toJason and fromJason as a pair.
     */
    public static final Creator<EmailSearchFilter> CREATOR = new Creator<EmailSearchFilter>() {
        @Override
        public EmailSearchFilter createFromParcel(Parcel in) {
            return EmailSearchFilter.fromJason(in.readString());
        }

        @Override
        public EmailSearchFilter[] newArray(int size) {
            return new EmailSearchFilter[size];
        }
    };
    private static final Logger sLogger = Logger.forClass(EmailSearchFilter.class);
    /**
     * Default page size for server searches, restored by initializeDataForNewServerSearch whenever
     * a new server search starts.
     */
    private static final int SERVER_SEARCH_PAGE_SIZE = 50;
    /**
     * The options arrays and their titles arrays are parallel: the same index gives a value and
     * its label. For example, ARRAY_OF_READ_STATUS_OPTIONS[1] is UNREAD and
     * ARRAY_OF_READ_STATUS_TITLES[1] is "Unread". Adding an option to one array without the
     * matching entry in the other would misalign the labels.
     */
    public static final String[] ARRAY_OF_SORTABLE_COLUMNS = {"date", "fromEmail", "subject"};
    public static final String[] ARRAY_OF_SORTABLE_COLUMNS_TITLES = {"Date", "From", "Subject"};
    public static final String[] ARRAY_OF_SORT_DIRECTIONS = {"DESC", "ASC"};
    public static final String[] ARRAY_OF_SORT_DIRECTIONS_TITLES = {"DESC", "ASC"};
    public static final ThemeEnums.ReadStatus[] ARRAY_OF_READ_STATUS_OPTIONS = {ThemeEnums.ReadStatus.ALL, ThemeEnums
            .ReadStatus.UNREAD, ThemeEnums.ReadStatus.READ};
    public static final String[] ARRAY_OF_READ_STATUS_TITLES = {"All", "Unread", "Read"};
    public static final ThemeEnums.ReceivedRange[] ARRAY_OF_RECEIVED_RANGE_OPTIONS = {ThemeEnums.ReceivedRange.ALL,
            ThemeEnums.ReceivedRange.TODAY, ThemeEnums.ReceivedRange.PAST2DAYS, ThemeEnums.ReceivedRange.THISWEEK};
    public static final String[] ARRAY_OF_RECEIVED_RANGE_TITLES = {"All", "Today", "Past 2 Days", "This Week"};
    public static final ThemeEnums.SubjectCriteria[] ARRAY_OF_SUBJECT_CRITERIA_OPTIONS = {ThemeEnums.SubjectCriteria
            .CONTAINS, ThemeEnums.SubjectCriteria.DOES_NOT_CONTAIN};
    public static final String[] ARRAY_OF_SUBJECT_CRITERIA_TITLES = {"Contains", "Does not contain"};

    public static final ThemeEnums.SenderCriteria[] ARRAY_OF_SENDER_CRITERIA_OPTIONS = {ThemeEnums.SenderCriteria
            .INCLUDES_ANY, ThemeEnums.SenderCriteria.DOESNT_INCLUDE_ANY};

    public static final String[] ARRAY_OF_SENDER_CRITERIA_TITLES = {"Is ANY of the following", "Is NONE of the following"};

    public static final ThemeEnums.FollowUpStatus[] ARRAY_OF_FOLLOW_UP_STATUS = {ThemeEnums.FollowUpStatus.OUTSTANDING,
            ThemeEnums.FollowUpStatus.NOT_SET, ThemeEnums.FollowUpStatus.OUTSTANDING_OR_COMPLETE,
            ThemeEnums.FollowUpStatus.COMPLETED};

    public static final String[] ARRAY_OF_FOLLOW_UP_STATUS_TITLES = {"Outstanding", "Not Set", "Completed or Outstanding",
            "Completed"};
    /**
     * Gson skips the static fields above and serializes every instance field below, so any field
     * added here is also written to the parcel and to preferences.
     */
    private String mSearchText;
    private boolean shouldSearchFrom = false;
    private boolean shouldSearchTo = false;
    private boolean mShouldSearchCCRecipients = false;
    /**
     * With these defaults, a new filter matches only the subject, runs on the device and is
     * limited to the current folder.
     */
    private boolean shouldSearchSubject = true;
    private boolean shouldSearchBody = false;
    private ThemeEnums.SearchType mSearchType = ThemeEnums.SearchType.DEVICE;
    private ThemeEnums.SearchScope mSearchScope = ThemeEnums.SearchScope.CURRENT_FOLDER;
    private String mCurrentFolderId;
    private String mCurrentFolderTitle;
    /**
     * Set to the current time in milliseconds when a new server search starts, so each search gets
     * a distinct, increasing id.
     */
    private long mServerSearchId = 0;
    private int mServerSearchCurrentOffSet = 0;
    private int mServerSearchPageSize = SERVER_SEARCH_PAGE_SIZE;
    private int mNumResultsLastSearch = 0;
    private long mServerSearchExecutionDate = 0;

    /**
     * Gson calls this no-argument constructor when deserializing, so the field initializers run
     * first. Any field missing from older stored JSON therefore keeps its default instead of being
     * zeroed.
     */
    public EmailSearchFilter() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String jsonString = toJason();
        dest.writeString(jsonString);
    }

    public String getSearchText() {
        return mSearchText;
    }

    public EmailSearchFilter setSearchText(String searchText) {
        this.mSearchText = searchText;
        return this;
    }

    public boolean isShouldSearchFrom() {
        return shouldSearchFrom;
    }

    public EmailSearchFilter setShouldSearchFrom(boolean shouldSearchFrom) {
        this.shouldSearchFrom = shouldSearchFrom;
        return this;
    }

    public boolean isShouldSearchSubject() {
        return shouldSearchSubject;
    }

    public EmailSearchFilter setShouldSearchSubject(boolean shouldSearchSubject) {
        this.shouldSearchSubject = shouldSearchSubject;
        return this;
    }

    public boolean isShouldSearchBody() {
        return shouldSearchBody;
    }

    public EmailSearchFilter setShouldSearchBody(boolean shouldSearchBody) {
        this.shouldSearchBody = shouldSearchBody;
        return this;
    }

    public ThemeEnums.SearchType getSearchType() {
        return mSearchType;
    }

    public EmailSearchFilter setSearchType(ThemeEnums.SearchType searchType) {
        this.mSearchType = searchType;
        return this;
    }

    public ThemeEnums.SearchScope getSearchScope() {
        return mSearchScope;
    }

    public EmailSearchFilter setSearchScope(ThemeEnums.SearchScope searchScope) {
        this.mSearchScope = searchScope;
        return this;
    }

    public String getCurrentFolderId() {
        return mCurrentFolderId;
    }

    public EmailSearchFilter setCurrentFolderId(String currentFolderId) {
        this.mCurrentFolderId = currentFolderId;
        return this;
    }

    /**
     * Serializes every non-static field through Gson's reflection, including the two Calendar
     * fields and the paging state.
     */
    public String toJason() {
        Gson gson = new Gson();
        return gson.toJson(this);

    }

    /**
     * Returns a filter whose fields come from the JSON. Fields absent from the JSON keep their
     * initializer values because Gson uses the no-argument constructor.
     */
    public static EmailSearchFilter fromJason(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, EmailSearchFilter.class);

    }


    /**
     * Stores the filter as JSON under "currentSearch". commit() writes synchronously on the
     * calling thread, and any exception is logged rather than thrown, so the caller cannot tell
     * whether the save succeeded.
     */
    public static void saveSearchState(Context c, EmailSearchFilter emailSearchFilter) {

        try {
            SharedPreferences prefs = ThemePreferences.getPreferences(c);

            Gson gson = new Gson();
            String filterJson = gson.toJson(emailSearchFilter);

            prefs.edit().putString("currentSearch", filterJson).commit();

        } catch (Exception ex) {
            sLogger.logError(c, new Exception("Error in saving view search state to prefs", ex));
        }

    }

    /**
     * Returns null both when nothing has been saved under "currentSearch" and when reading or
     * parsing fails, so callers must handle null and build their own default.
     */
    public static EmailSearchFilter readSearchFilterFromQuickPrefs(Context context) {
        EmailSearchFilter filterFromPrefs = null;
        try {
            SharedPreferences prefs = ThemePreferences.getPreferences(context);

            Gson gson = new Gson();
            String json = prefs.getString("currentSearch", null);

            if (json != null) {
                filterFromPrefs = gson.fromJson(json, EmailSearchFilter.class);
            }

        } catch (Exception ex) {
            sLogger.logError(context, new Exception("Error reading saved search from pref. Returning default", ex));
        }
        return filterFromPrefs;
    }

    /**
     * Same as saveSearchState but under the separate "lastSearch" key, so the current and the last
     * search can be kept side by side.
     */
    public static void saveSearchAsLastSearch(Context c, EmailSearchFilter emailSearchFilter) {

        try {
            SharedPreferences prefs = ThemePreferences.getPreferences(c);

            Gson gson = new Gson();
            final String filterJson = gson.toJson(emailSearchFilter);
            prefs.edit().putString("lastSearch", filterJson).commit();

        } catch (Exception ex) {
            sLogger.logError(c, new Exception("Error in saving view search state (last search) to prefs", ex));
        }

    }

    /**
     * Reads the "lastSearch" entry written by saveSearchAsLastSearch. It returns null if the key
     * is absent or the JSON cannot be parsed, with the error only logged.
     */
    public static EmailSearchFilter readSavedLastSearch(Context c) {

        EmailSearchFilter lastSearch = null;

        try {

            SharedPreferences prefs = ThemePreferences.getPreferences(c);

            String jsonSearch = prefs.getString("lastSearch", null);
            if (jsonSearch != null) {
                lastSearch = EmailSearchFilter.fromJason(jsonSearch);
            }

        } catch (Exception ex) {
            sLogger.logError(c, new Exception("Error in reading last search from prefs", ex));
        }

        return lastSearch;
    }

    public String getCurrentFolderTitle() {
        return mCurrentFolderTitle;
    }

    public EmailSearchFilter setCurrentFolderTitle(String currentFolderTitle) {
        this.mCurrentFolderTitle = currentFolderTitle;
        return this;
    }

    public boolean isShouldSearchTo() {
        return shouldSearchTo;
    }

    public EmailSearchFilter setShouldSearchTo(boolean shouldSearchTo) {
        this.shouldSearchTo = shouldSearchTo;
        return this;
    }


    public long getServerSearchId() {
        return mServerSearchId;
    }

    public EmailSearchFilter setServerSearchId(long serverSearchId) {
        this.mServerSearchId = serverSearchId;
        return this;
    }

    /**
     * Offset into the server result list for the next page; initializeDataForNewServerSearch sets
     * it back to 0.
     */
    public int getServerSearchCurrentOffSet() {
        return mServerSearchCurrentOffSet;
    }

    public EmailSearchFilter setServerSearchCurrentOffSet(int serverSearchCurrentOffSet) {
        this.mServerSearchCurrentOffSet = serverSearchCurrentOffSet;
        return this;
    }

    public int getServerSearchPageSize() {
        return mServerSearchPageSize;
    }

    public EmailSearchFilter setServerSearchPageSize(int serverSearchPageSize) {
        this.mServerSearchPageSize = serverSearchPageSize;
        return this;
    }

    public int getNumResultsLastSearch() {
        return mNumResultsLastSearch;
    }

    public EmailSearchFilter setNumResultsLastSearch(int numResultsLastSearch) {
        this.mNumResultsLastSearch = numResultsLastSearch;
        return this;
    }

    public long getServerSearchExecutionDate() {
        return mServerSearchExecutionDate;
    }

    public EmailSearchFilter setServerSearchExecutionDate(long serverSearchExecutionDate) {
        this.mServerSearchExecutionDate = serverSearchExecutionDate;
        return this;
    }

    /**
     * Must be called before the first page of a new server search. It zeroes the offset and result
     * count and restores the default page size of 50. The id and the execution date each come from
     * a separate System.currentTimeMillis() call, so the two may differ by a millisecond.
     */
    public void initializeDataForNewServerSearch() {
        setServerSearchCurrentOffSet(0);
        setServerSearchId(System.currentTimeMillis());
        setNumResultsLastSearch(0);
        setServerSearchExecutionDate(System.currentTimeMillis());
        setServerSearchPageSize(SERVER_SEARCH_PAGE_SIZE);

    }

    /**
     * Declared here rather than with the other fields, but Gson still includes it in the JSON like
     * any other instance field.
     */
    private boolean mSearchServerMoreResultsAvailable = false;

    public boolean isSearchServerMoreResultsAvailable() {
        return mSearchServerMoreResultsAvailable;
    }

    public EmailSearchFilter setSearchServerMoreResultsAvailable(boolean searchServerMoreResultsAvailable) {
        mSearchServerMoreResultsAvailable = searchServerMoreResultsAvailable;
        return this;
    }

    private ThemeEnums.SearchMode mSearchMode = ThemeEnums.SearchMode.SIMPLE;
    private boolean mShouldSearchAfterDate = false;
    /**
     * Both date limits start at the moment the filter was created. They only apply when the
     * matching should-search flag is true.
     */
    private Calendar mSearchAfterDate = Calendar.getInstance();
    private boolean mShouldSearchBeforeDate = false;
    private Calendar mSearchBeforeDate = Calendar.getInstance();
    /**
     * Starts at 0 and is reset to 0 when leaving advanced mode; it is a plain int with no bounds
     * check against any array.
     */
    private int mSortColumnSelectionIndex = 0;
    private ThemeEnums.SortDirection mSortDirection = ThemeEnums.SortDirection.DESC;

    public ThemeEnums.SearchMode getSearchMode() {
        return mSearchMode;
    }

    public EmailSearchFilter setSearchMode(ThemeEnums.SearchMode searchMode) {
        mSearchMode = searchMode;
        return this;
    }

    public boolean isShouldSearchAfterDate() {
        return mShouldSearchAfterDate;
    }

    public EmailSearchFilter setShouldSearchAfterDate(boolean shouldSearchAfterDate) {
        mShouldSearchAfterDate = shouldSearchAfterDate;
        return this;
    }

    /**
     * Returns the stored Calendar instance itself, so a caller that changes it also changes this
     * filter's after-date.
     */
    public Calendar getSearchAfterDate() {
        return mSearchAfterDate;
    }

    public EmailSearchFilter setSearchAfterDate(Calendar searchAfterDate) {
        mSearchAfterDate = searchAfterDate;
        return this;
    }

    public boolean isShouldSearchBeforeDate() {
        return mShouldSearchBeforeDate;
    }

    public EmailSearchFilter setShouldSearchBeforeDate(boolean shouldSearchBeforeDate) {
        mShouldSearchBeforeDate = shouldSearchBeforeDate;
        return this;
    }

    /**
     * Like getSearchAfterDate, this hands out the live Calendar, not a copy.
     */
    public Calendar getSearchBeforeDate() {
        return mSearchBeforeDate;
    }

    public EmailSearchFilter setSearchBeforeDate(Calendar searchBeforeDate) {
        mSearchBeforeDate = searchBeforeDate;
        return this;
    }

    public int getSortColumnSelectionIndex() {
        return mSortColumnSelectionIndex;
    }

    public EmailSearchFilter setSortColumnSelectionIndex(int sortColumnSelectionIndex) {
        mSortColumnSelectionIndex = sortColumnSelectionIndex;
        return this;
    }

    public ThemeEnums.SortDirection getSortDirection() {
        return mSortDirection;
    }

    public EmailSearchFilter setSortDirection(ThemeEnums.SortDirection sortDirection) {
        mSortDirection = sortDirection;
        return this;
    }

    public boolean isShouldSearchCCRecipients() {
        return mShouldSearchCCRecipients;
    }

    public EmailSearchFilter setShouldSearchCCRecipients(boolean shouldSearchCCRecipients) {
        mShouldSearchCCRecipients = shouldSearchCCRecipients;
        return this;
    }

    /**
     * Switching to ADVANCED changes only the mode. Switching back to SIMPLE also turns off both
     * date limits and resets sorting to DESC with column index 0, though the stored Calendar
     * values are kept. A null mode falls into the else branch and becomes SIMPLE.
     */
    public void toggleSearchMode() {
        if (mSearchMode == ThemeEnums.SearchMode.SIMPLE) {
            mSearchMode = ThemeEnums.SearchMode.ADVANCED;
        } else {
            mSearchMode = ThemeEnums.SearchMode.SIMPLE;
            mShouldSearchAfterDate = false;
            mShouldSearchBeforeDate = false;
            mSortDirection = ThemeEnums.SortDirection.DESC;
            mSortColumnSelectionIndex = 0;
        }

    }
    /**
     * Any value other than DESC, including null, becomes DESC. So ASC goes to DESC, DESC goes to
     * ASC, and a null direction goes to DESC.
     */
    public void toggleSortDirection() {
        if (mSortDirection == ThemeEnums.SortDirection.DESC) {
            mSortDirection = ThemeEnums.SortDirection.ASC;
        } else {
            mSortDirection = ThemeEnums.SortDirection.DESC;
        }
    }

}
