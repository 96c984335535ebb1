/*
 * Holds the settings of an email list filter: which criteria are switched on, the chosen option
 * for each, date bounds, a sender list and the primary and secondary sort. Most choices are kept
 * as int indexes into the public static option arrays, each paired with a title array at the same
 * positions. The parse methods turn an index back into its enum, and the AfterParsing setters map
 * an enum back to its index. The whole object round-trips as Gson JSON: one filter in quick
 * preferences under a single key, lists of filters as one string, and a single JSON string inside
 * an Android Parcel.
 */
package com.mirodor.mailcal.app.lwos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.mirodor.mailcal.app.util.CalendarUtil;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every setter returns this so calls can be chained, and the Parcelable support reuses the same
 * JSON form as the preference storage.
 */
public class EmailViewFilter
        implements
        Parcelable {
	
	/**
	 * Static, so Gson leaves it out of the JSON by default, as it does CREATOR and the option
	 * arrays.
	 */
	private static final Logger sLogger = Logger.getLogger(EmailViewFilter.class);

    /**
     * Sort column indexes point into this array, and the title array below must keep the same
     * order. The primary default index 0 is "date" and the secondary default index 1 is
     * "fromEmail".
     */
    public static final String[] ARRAY_OF_SORTABLE_COLUMNS = new String[]{
		"date",
		"fromEmail", 
		"subject"
	};

    /**
     * Parallel to ARRAY_OF_SORTABLE_COLUMNS: index i here labels column i there.
     */
    public static final String[] ARRAY_OF_SORTABLE_COLUMNS_TITLES = new String[]{
		"Date",
		"From", 
		"Subject"
	};
    
    /**
     * Saved filters store only the position in this array, so reordering it changes what existing
     * saved indexes mean. Index 0, ALL, is the default.
     */
    public static final ThemeEnums.ReadStatus[] ARRAY_OF_READ_STATUS_OPTIONS = new ThemeEnums.ReadStatus[]{
        ThemeEnums.ReadStatus.ALL,
        ThemeEnums.ReadStatus.UNREAD,
        ThemeEnums.ReadStatus.READ
    };

    /**
     * Parallel to ARRAY_OF_READ_STATUS_OPTIONS, so an option and its title share an index.
     */
    public static final String[] ARRAY_OF_READ_STATUS_TITLES = new String[]{
        "All",
        "Unread",
        "Read"
    };
    
    /**
     * mReceivedFilterRangeOptionsIndex indexes this array. For example, index 2 gives PAST2DAYS,
     * whose title at index 2 below is "Past 2 Days".
     */
    public static final ThemeEnums.ReceivedRange[] ARRAY_OF_RECEIVED_RANGE_OPTIONS = new ThemeEnums.ReceivedRange[]{
        ThemeEnums.ReceivedRange.ALL,
        ThemeEnums.ReceivedRange.TODAY,
        ThemeEnums.ReceivedRange.PAST2DAYS,
        ThemeEnums.ReceivedRange.THISWEEK
    };
    
    public static final String[] ARRAY_OF_RECEIVED_RANGE_TITLES = new String[]{
        "All",
        "Today",
        "Past 2 Days",
        "This Week"
    };
    
      
    /**
     * mSubjectFilterOptionIndex selects from these two values, so only 0 and 1 are valid.
     */
    public static final ThemeEnums.SubjectCriteria[] ARRAY_OF_SUBJECT_CRITERIA_OPTIONS = new ThemeEnums.SubjectCriteria[]{
		ThemeEnums.SubjectCriteria.CONTAINS,
		ThemeEnums.SubjectCriteria.DOES_NOT_CONTAIN
	};
    
    public static final String[] ARRAY_OF_SUBJECT_CRITERIA_TITLES = new String[]{
		"Contains",
		"Does not contain"
	};
    
    /**
     * mSenderFilterOptionIndex selects from these, and the chosen rule applies to the addresses in
     * mSenderEmailAddress.
     */
    public static final ThemeEnums.SenderCriteria[] ARRAY_OF_SENDER_CRITERIA_OPTIONS = new ThemeEnums.SenderCriteria[]{
		ThemeEnums.SenderCriteria.INCLUDES_ANY,
		ThemeEnums.SenderCriteria.DOESNT_INCLUDE_ANY
	};
    
    public static final String[] ARRAY_OF_SENDER_CRITERIA_TITLES = new String[]{
		"Is ANY of the following",
		"Is NONE of the following"
	};

    /**
     * mFollowUpFilterOptionIndex indexes this array. Index 0, OUTSTANDING, is the default, and the
     * titles below follow the same order.
     */
    public static final ThemeEnums.FollowUpStatus[] ARRAY_OF_FOLLOW_UP_STATUS = new ThemeEnums.FollowUpStatus[]{
		ThemeEnums.FollowUpStatus.OUTSTANDING,
		ThemeEnums.FollowUpStatus.NOT_SET,
		ThemeEnums.FollowUpStatus.OUTSTANDING_OR_COMPLETE,
		ThemeEnums.FollowUpStatus.COMPLETED
	};

    public static final String[] ARRAY_OF_FOLLOW_UP_STATUS_TITLES = new String[]{
		"Outstanding",
		"Not Set",
		"Completed or Outstanding",
		"Completed"
	};
    

	/**
	 * The constructor overwrites this default. The class has no no-argument constructor, so
	 * objects built by Gson take their values from the JSON rather than from these initialisers.
	 */
	private ThemeEnums.FilterType mFilterType = ThemeEnums.FilterType.SIMPLE;
	
	/**
	 * Title to describe both type 
	 * or name.
	 */
	private String mTitle;
	/**
	 * Only the ADV_DEFAULT branch of the constructor sets this. For other types it stays null
	 * until setTypeTitle is called.
	 */
	private String mTypeTitle;
    
    private boolean mShouldFilterReadStatus = false;
    /**
     * Position in ARRAY_OF_READ_STATUS_OPTIONS; it is read only when mShouldFilterReadStatus says
     * so, apart from the display text.
     */
    private int mReadStatusOptionsIndex =0;
    
    private boolean mShouldFilterReceivedDate = false;
    /**
     * Picks how the received date is judged: the range index below, or the two specific calendars.
     */
    private ThemeEnums.ReceivedFilterType mReceivedFilterType = ThemeEnums.ReceivedFilterType.RANGE;
    private int mReceivedFilterRangeOptionsIndex = 0;
    
    /**
     * Both bounds start at the time the object is built, from CalendarUtil, until a caller
     * replaces them.
     */
    private Calendar mReceivedFilterSpecificBeforeCalendar = CalendarUtil.getCalendar();
    private Calendar mReceivedFilterSpedificAfterCalendar = CalendarUtil.getCalendar();
    
    private boolean mShouldFilterSubject = false;
    private int mSubjectFilterOptionIndex = 0;
    /**
     * Empty by default, so a subject filter switched on with no text has an empty string to test
     * against.
     */
    private String mSubjectString = "";

    private boolean mShouldFilterFollowUp = false;
    private int mFollowUpFilterOptionIndex = 0;
    
    private boolean mShouldFilterSender = false;
    private int mSenderFilterOptionIndex =0;
    
    /**
     * Mutable list; the setter stores the caller's list reference itself.
     */
    private List<EmailAddress> mSenderEmailAddress = new ArrayList<EmailAddress>();

    private boolean mShouldFilterCategories = false;
    /**
     * Null until set, unlike mSubjectString, so readers must handle null.
     */
    private String mCategoryString = null;

    private boolean mShouldFilterMailCalStar = false;
    private boolean mShouldShowMailCalStarAtTheTop = false;

    /**
     * Identifier of the filter.
     */
    private String mId;

    /**
     * With no changes, sorting is by "date" descending, with no secondary sort.
     */
    private ThemeEnums.SortDirection mPrimarySortDirection = ThemeEnums.SortDirection.DESC;
    private int mPrimarySortColumnIndex = 0;

    private boolean mShouldDoSecondarySort = false;
    private ThemeEnums.SortDirection mSecondarySortDirection = ThemeEnums.SortDirection.DESC;
    /**
     * Secondary sort uses "fromEmail" by default, and only when mShouldDoSecondarySort is true.
     */
    private int mSecondarySortColumnIndex = 1;

    /**
     * Sets the id by type. Only ADV_DEFAULT also gets fixed titles; other types leave mTitle and
     * mTypeTitle null.
     */
    public EmailViewFilter(ThemeEnums.FilterType type) {
		this.mFilterType = type;

        if (type == ThemeEnums.FilterType.ADV_DEFAULT) {
            this.mTitle="All Emails (Standard)";
            this.mTypeTitle="All Emails";
            // A fixed id means every default filter has the same id, so it can be matched across
            // saves.
            this.mId = "mAdvDefault"; // Fixed id for the default filter.


        } else if (type == ThemeEnums.FilterType.SIMPLE) {
            this.mId = "mSimple"; // Fixed id for the simple filter.
        } else {
            // Each custom filter gets an id from the current time in milliseconds. For example, a
            // filter made at 1000 ms gets "Id1000", and two made in the same millisecond would
            // share it.
            this.mId = "Id" + System.currentTimeMillis();
        }
	}


    /**
     * Stores this whole filter as JSON so readViewFilterFromQuickPrefs can restore it. A failure
     * is logged and swallowed, so callers get no signal that nothing was saved.
     */
    public void saveStateToQuickPrefs(Context c) {
        try {
            SharedPreferences quickPrefHandle = ThemePreferences.getQuickPreferences(c);
            Gson gson = new Gson();

            // commit() writes at once on the calling thread, and its boolean result is ignored.
            // The key must match the one read in readViewFilterFromQuickPrefs.
            quickPrefHandle.edit().putString("currentEmailFilter", gson.toJson(this)).commit();
        } catch (Exception e) {
            sLogger.logException(c, new Exception("Error in saving view filter state to prefs", e));
        }
    }

    /**
     * Reads the saved filter; falls back to a simple filter when none
     * is saved or reading fails.
     */
    public static EmailViewFilter readViewFilterFromQuickPrefs(Context c) {

        try {
            SharedPreferences quickPrefHandle = ThemePreferences.getQuickPreferences(c);
            Gson gson = new Gson();

            // A null default tells "never saved" apart from a saved value, and that case is sent
            // to a new SIMPLE filter.
            String filterString = quickPrefHandle.getString("currentEmailFilter", null);

            if (filterString == null) {
                return new EmailViewFilter(ThemeEnums.FilterType.SIMPLE);
            } else {
                // Fields missing from stored JSON are not filled with the class's initial values,
                // because Gson does not run the constructor here.
                return gson.fromJson(filterString, EmailViewFilter.class);
            }
        } catch (Exception e) {
            sLogger.logException(c, new Exception("Error reading saved filter from pref. Returning default", e));
            return new EmailViewFilter(ThemeEnums.FilterType.SIMPLE);
        }

    }

    /**
     * Builds a short label from the filter type, then the read status and received range.
     * ADV_CUSTOM and ADV_DEFAULT win regardless of the indexes. For example, read index 1 (UNREAD)
     * and range index 2 (PAST2DAYS) give "Unread | 2 Days". Both indexes are looked up first, so
     * an out-of-range index throws even for a custom filter.
     */
    public String getDisplayValueForOverAllFilterValue() {
        ThemeEnums.ReceivedRange selectedRecieveRange = ARRAY_OF_RECEIVED_RANGE_OPTIONS[this.mReceivedFilterRangeOptionsIndex];
        ThemeEnums.ReadStatus selectedReadStatus = ARRAY_OF_READ_STATUS_OPTIONS[this.mReadStatusOptionsIndex];

        // Fallback when no branch matches.
        String valueToReturn = "All Emails";

        if (mFilterType == ThemeEnums.FilterType.ADV_CUSTOM) {
            valueToReturn = "Custom Filter";
        } else if (mFilterType == ThemeEnums.FilterType.ADV_DEFAULT) {
            valueToReturn = "All Emails";
        } else if (selectedReadStatus == null || selectedReadStatus == ThemeEnums.ReadStatus.ALL) {
            if (selectedRecieveRange == null || selectedRecieveRange == ThemeEnums.ReceivedRange.ALL) {
                valueToReturn = "All Emails"; // All Emails
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.TODAY) {
                valueToReturn = "ALL | Today"; // Today
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.PAST2DAYS) {
                valueToReturn = "All | 2 Days"; // 2 Days
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.THISWEEK) {
                valueToReturn = "All | This Week"; // This Week
            }
        } else if (selectedReadStatus == ThemeEnums.ReadStatus.UNREAD) {
            if (selectedRecieveRange == null || selectedRecieveRange == ThemeEnums.ReceivedRange.ALL) {
                valueToReturn = "All Unread"; // All Emails
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.TODAY) {
                valueToReturn = "Unread | Today"; // Today
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.PAST2DAYS) {
                valueToReturn = "Unread | 2 Days"; // 2 Days
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.THISWEEK) {
                valueToReturn = "Unread | This Week"; // This Week
            } else {
                valueToReturn = "All Unread";
            }
        } else if (selectedReadStatus == ThemeEnums.ReadStatus.READ) {
            if (selectedRecieveRange == null || selectedRecieveRange == ThemeEnums.ReceivedRange.ALL) {
                valueToReturn = "All Read"; // All Emails
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.TODAY) {
                valueToReturn = "Read | Today"; // Today
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.PAST2DAYS) {
                valueToReturn = "Read | 2 Days"; // 2 Days
            } else if (selectedRecieveRange == ThemeEnums.ReceivedRange.THISWEEK) {
                valueToReturn = "Read | This Week"; // This Week
            } else {
                valueToReturn = "All Read";
            }
        }

        return valueToReturn;
    }

        /**
         * Only tells whether the secondary sort settings should be used; the column and direction
         * keep their values either way.
         */
        public boolean isShouldDoSecondarySort() {
        return mShouldDoSecondarySort;
    }

    public EmailViewFilter setShouldDoSecondarySort(boolean shouldDoSecondarySort) {
        this.mShouldDoSecondarySort = shouldDoSecondarySort;
        return this;
    }

    public int getPrimarySortColumnIndex() {
        return mPrimarySortColumnIndex;
    }

    public EmailViewFilter setPrimarySortColumnIndex(int primarySortColumnIndex) {
        this.mPrimarySortColumnIndex = primarySortColumnIndex;
        return this;
    }

    public int getSecondarySortColumnIndex() {
        return mSecondarySortColumnIndex;
    }

    public EmailViewFilter setSecondarySortColumnIndex(int secondarySortColumnIndex) {
        this.mSecondarySortColumnIndex = secondarySortColumnIndex;
        return this;
    }

    public ThemeEnums.SortDirection getPrimarySortDirection() {
        return mPrimarySortDirection;
    }

    public EmailViewFilter setPrimarySortDirection(ThemeEnums.SortDirection primarySortDirection) {
        this.mPrimarySortDirection = primarySortDirection;
        return this;
    }

        public ThemeEnums.SortDirection getSecondarySortDirection() {
        return mSecondarySortDirection;
    }

    public EmailViewFilter setSecondarySortDirection(ThemeEnums.SortDirection secondarySortDirection) {
        this.mSecondarySortDirection = secondarySortDirection;
        return this;
    }

    /**
     * Any value other than ASC, including null, becomes ASC, so the first toggle from the DESC
     * default gives ASC.
     */
    public void togglePrimarySortDirection() {

        if (this.mPrimarySortDirection == ThemeEnums.SortDirection.ASC) {
            this.mPrimarySortDirection = ThemeEnums.SortDirection.DESC;
        } else {
            this.mPrimarySortDirection = ThemeEnums.SortDirection.ASC;
        }


    }

    /**
     * Same flip as togglePrimarySortDirection, for the secondary direction.
     */
    public void toggleSecondarySortDirection() {

        if (this.mSecondarySortDirection == ThemeEnums.SortDirection.ASC) {
            this.mSecondarySortDirection = ThemeEnums.SortDirection.DESC;
        } else {
            this.mSecondarySortDirection = ThemeEnums.SortDirection.ASC;
        }
    }

    public ThemeEnums.FilterType getFilterType() {
        return mFilterType;
    }

    public EmailViewFilter setFilterType(ThemeEnums.FilterType filterType) {
        this.mFilterType = filterType;
        return this;
    }

    public String getTypeTitle() {
        return mTypeTitle;
    }

    public EmailViewFilter setTypeTitle(String typeTitle) {
        this.mTypeTitle = typeTitle;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public EmailViewFilter setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Inverse of listToJason. The anonymous TypeToken subclass keeps the generic
     * List<EmailViewFilter> type that erasure would drop, so Gson builds EmailViewFilter elements
     * rather than generic maps.
     */
    public static List<EmailViewFilter> constructListFromJsonString(String jason) {
        Gson gson = new Gson();

        // Declare type here.
        Type listType =  new TypeToken<List<EmailViewFilter>>() {}.getType();

        return gson.fromJson(jason, listType);
    }

    /**
     * Writes every filter with the same field-based JSON as toJason, in list order.
     */
    public static String listToJason(List<EmailViewFilter> filters) {
        Gson gson = new Gson();

        return gson.toJson(filters);
    }

    public String getSubjectString() {
        return mSubjectString;
    }

    public EmailViewFilter setSubjectString(String subjectString) {
        this.mSubjectString = subjectString;
        return this;
    }

    public String getId() {
        return mId;
    }

    public EmailViewFilter setId(String id) {
        this.mId = id;
        return this;
    }

    public List<EmailAddress> getSenderEmailAddress() {
        return mSenderEmailAddress;
    }

    /**
     * No copy is made, so later changes to the passed list show up in this filter.
     */
    public EmailViewFilter setSenderEmailAddress(List<EmailAddress> senderEmailAddress) {
        this.mSenderEmailAddress = senderEmailAddress;
        return this;
    }

    public Calendar getReceivedFilterSpecificBeforeCalendar() {
        return mReceivedFilterSpecificBeforeCalendar;
    }

    public EmailViewFilter setReceivedFilterSpecificBeforeCalendar(Calendar receivedFilterSpecificBeforeCalendar) {
        this.mReceivedFilterSpecificBeforeCalendar = receivedFilterSpecificBeforeCalendar;
        return this;
    }

    public Calendar getReceivedFilterSpedificAfterCalendar() {
        return mReceivedFilterSpedificAfterCalendar;
    }

    public EmailViewFilter setReceivedFilterSpedificAfterCalendar(Calendar receivedFilterSpedificAfterCalendar) {
        this.mReceivedFilterSpedificAfterCalendar = receivedFilterSpedificAfterCalendar;
        return this;
    }

    public boolean isShouldFilterReadStatus() {
        return mShouldFilterReadStatus;
    }

    public EmailViewFilter setShouldFilterReadStatus(boolean shouldFilterReadStatus) {
        this.mShouldFilterReadStatus = shouldFilterReadStatus;
        return this;
    }

    public boolean isShouldFilterReceivedDate() {
        return mShouldFilterReceivedDate;
    }

    public EmailViewFilter setShouldFilterReceivedDate(boolean shouldFilterReceivedDate) {
        this.mShouldFilterReceivedDate = shouldFilterReceivedDate;
        return this;
    }

    public ThemeEnums.ReceivedFilterType getReceivedFilterType() {
        return mReceivedFilterType;
    }

    public EmailViewFilter setReceivedFilterType(ThemeEnums.ReceivedFilterType receivedFilterType) {
        this.mReceivedFilterType = receivedFilterType;
        return this;
    }

    public boolean isShouldFilterSubject() {
        return mShouldFilterSubject;
    }

    public EmailViewFilter setShouldFilterSubject(boolean shouldFilterSubject) {
        this.mShouldFilterSubject = shouldFilterSubject;
        return this;
    }

    public boolean isShouldFilterSender() {
        return mShouldFilterSender;
    }

    public EmailViewFilter setShouldFilterSender(boolean shouldFilterSender) {
        this.mShouldFilterSender = shouldFilterSender;
        return this;
    }

    public int getReadStatusOptionsIndex() {
        return mReadStatusOptionsIndex;
    }

    public EmailViewFilter setReadStatusOptionsIndex(int readStatusOptionsIndex) {
        this.mReadStatusOptionsIndex = readStatusOptionsIndex;
        return this;
    }

    public int getReceivedFilterRangeOptionsIndex() {
        return mReceivedFilterRangeOptionsIndex;
    }

    public EmailViewFilter setReceivedFilterRangeOptionsIndex(int receivedFilterRangeOptionsIndex) {
        this.mReceivedFilterRangeOptionsIndex = receivedFilterRangeOptionsIndex;
        return this;
    }

    public int getSubjectFilterOptionIndex() {
        return mSubjectFilterOptionIndex;
    }

    public EmailViewFilter setSubjectFilterOptionIndex(int subjectFilterOptionIndex) {
        this.mSubjectFilterOptionIndex = subjectFilterOptionIndex;
        return this;
    }

    public int getSenderFilterOptionIndex() {
        return mSenderFilterOptionIndex;
    }

    public EmailViewFilter setSenderFilterOptionIndex(int senderFilterOptionIndex) {
        this.mSenderFilterOptionIndex = senderFilterOptionIndex;
        return this;
    }

    /**
     * Produces the same JSON as saveStateToQuickPrefs and is also what writeToParcel sends.
     */
    public String toJason() {
        Gson gson = new Gson();

        return gson.toJson(this);
    }


    /**
     * Inverse of toJason; the input must match this class's field names for values to come back.
     */
    public static EmailViewFilter fromJason(String jason) {
        Gson gson = new Gson();

        return gson.fromJson(jason, EmailViewFilter.class);
    }

    /** Parcelable METHODS **/

    @Override
    public int describeContents() {
        // Zero, since only one string is written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole filter travels as one JSON string, so the parcel form always matches the Gson
        // form and createFromParcel needs only one readString.
        dest.writeString(this.toJason());
    }

    /**
     * Android requires this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<EmailViewFilter> CREATOR
            = new Parcelable.Creator<EmailViewFilter>() {
        @Override
        public EmailViewFilter createFromParcel(Parcel in) {
            // Reads back the single string written by writeToParcel.
            return EmailViewFilter.fromJason(in.readString());
        }

        @Override
        public EmailViewFilter[] newArray(int size) {
            // Gives an array of nulls of the requested size, as the Parcelable contract expects.
            return new EmailViewFilter[size];
        }
    };

    /** END Parcelable METHODS **/

    /** Convenience Enum parsers **/
    public ThemeEnums.SenderCriteria parseSenderFilterType() {
        // Maps the stored index to its enum; an index outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return EmailViewFilter.ARRAY_OF_SENDER_CRITERIA_OPTIONS[this.mSenderFilterOptionIndex];
    }

    /**
     * Index 0 gives CONTAINS and 1 gives DOES_NOT_CONTAIN; any other index throws.
     */
    public ThemeEnums.SubjectCriteria parseSubjectFilterType() {
        return EmailViewFilter.ARRAY_OF_SUBJECT_CRITERIA_OPTIONS[this.mSubjectFilterOptionIndex];
    }

    /**
     * Valid indexes are 0 to 2, matching ALL, UNREAD and READ.
     */
    public ThemeEnums.ReadStatus parseReadStatusSelection() {
        return EmailViewFilter.ARRAY_OF_READ_STATUS_OPTIONS[this.mReadStatusOptionsIndex];
    }

    /**
     * Valid indexes are 0 to 3, in the order of ARRAY_OF_FOLLOW_UP_STATUS.
     */
    public ThemeEnums.FollowUpStatus parseFollowUpStatusSelection() { return EmailViewFilter.ARRAY_OF_FOLLOW_UP_STATUS[this.mFollowUpFilterOptionIndex]; }

    /**
     * Same index that getDisplayValueForOverAllFilterValue reads for its range part.
     */
    public ThemeEnums.ReceivedRange parseReceivedStatusSelection() {
        return EmailViewFilter.ARRAY_OF_RECEIVED_RANGE_OPTIONS[this.mReceivedFilterRangeOptionsIndex];
    }



    /** Setters dependent on the parsed values**/
    public void setReadStatusAfterParsing(ThemeEnums.ReadStatus readStatus) {

        // Linear search for the enum's position. If readStatus is not in the array, including
        // null, the index keeps its old value. For example, READ sets the index to 2.
        for (int i = 0; i < ARRAY_OF_READ_STATUS_OPTIONS.length; i++) {

            if (ARRAY_OF_READ_STATUS_OPTIONS[i] == readStatus) {
                this.mReadStatusOptionsIndex = i;
                break;
            }
        }

    }

    /**
     * Same search over the range options. THISWEEK sets the index to 3, and a value not found
     * leaves the index unchanged.
     */
    public void setReceivedFilterRangeValueAfterParsing(ThemeEnums.ReceivedRange range) {

        for (int i = 0; i < ARRAY_OF_RECEIVED_RANGE_OPTIONS.length; i++) {

            if (ARRAY_OF_RECEIVED_RANGE_OPTIONS[i] == range) {
                this.mReceivedFilterRangeOptionsIndex = i;
                break;
            }
        }
    }

/**
 * Index into ARRAY_OF_FOLLOW_UP_STATUS, decoded by parseFollowUpStatusSelection.
 */
public int getFollowUpFilterOptionIndex() {
    return mFollowUpFilterOptionIndex;
}

    public EmailViewFilter setFollowUpFilterOptionIndex(int followUpFilterOptionIndex) {
        this.mFollowUpFilterOptionIndex = followUpFilterOptionIndex;
        return this;
    }

    public boolean isShouldFilterFollowUp() {
        return mShouldFilterFollowUp;
    }

    public EmailViewFilter setShouldFilterFollowUp(boolean shouldFilterFollowUp) {
        this.mShouldFilterFollowUp = shouldFilterFollowUp;
        return this;
    }

    public String getCategoryString() {
        return mCategoryString;
    }

    /**
     * Null is allowed and is the starting value.
     */
    public EmailViewFilter setCategoryString(String categoryString) {
        this.mCategoryString = categoryString;
        return this;
    }

    public boolean isShouldFilterCategories() {
        return mShouldFilterCategories;
    }

    public EmailViewFilter setShouldFilterCategories(boolean shouldFilterCategories) {
        this.mShouldFilterCategories = shouldFilterCategories;
        return this;
    }

    /**
     * Flag kept apart from mShouldShowMailCalStarAtTheTop, so filtering and ordering can be set on
     * their own.
     */
    public boolean isShouldFilterMailCalStar() {
        return mShouldFilterMailCalStar;
    }

    public EmailViewFilter setShouldFilterMailCalStar(boolean shouldFilterMailCalStar) {
        this.mShouldFilterMailCalStar = shouldFilterMailCalStar;
        return this;
    }

    public boolean isShouldShowMailCalStarAtTheTop() {
        return mShouldShowMailCalStarAtTheTop;
    }

    public EmailViewFilter setShouldShowMailCalStarAtTheTop(boolean shouldShowMailCalStarAtTheTop) {
        this.mShouldShowMailCalStarAtTheTop = shouldShowMailCalStarAtTheTop;
        return this;
    }
}
