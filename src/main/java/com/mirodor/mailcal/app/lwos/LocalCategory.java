/*
 * Represents one category as a name, an integer colour code and a category type. An instance is
 * built either from colour text that gets parsed or from an int given directly. getTranslatedColor
 * maps the stored code through ExchangeColors, and findCategoryByName looks a category up in a
 * list. Parcelling writes the object as Gson JSON through toJason and reads it back with
 * fromJason, so those two methods must stay matched.
 */
package com.mirodor.mailcal.app.lwos;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.google.gson.Gson;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An email category with its name, Exchange colour code and type; JAXB's annotations give its
 * XML names.
 */
@XmlRootElement(name = "category")
public class LocalCategory implements Parcelable {
    @XmlElement(name = "name", nillable = false, required = true)
    private String mCategoryName;
    public static final String MAILCAL_STAR = "MailCal-Star";
    public static final int COLOR_FOR_LOCAL_CATEGORIES = -1;
    public static final Parcelable.Creator<LocalCategory> CREATOR = new Parcelable.Creator<LocalCategory>() {
        @Override
        public LocalCategory createFromParcel(Parcel source) {
            return LocalCategory.fromJason(source.readString());
        }

        @Override
        public LocalCategory[] newArray(int size) {
            return new LocalCategory[size];
        }
    };
    private static Logger sLogger = Logger.forClass(LocalCategory.class);
    @XmlElement(name = "color", nillable = true, required = false)
    private int mCategoryColor = 0;
    private ThemeEnums.CategoryType mCategoryType = ThemeEnums.CategoryType.LOCAL;

    /**
     * Parses the colour text as a decimal int, so "7" gives 7. Null, empty or non-numeric text is
     * logged and leaves the colour at 0.
     */
    public LocalCategory(Context c, String categoryName, String categoryColor,
                         ThemeEnums.CategoryType categoryType) {
        mCategoryType = categoryType;
        mCategoryName = categoryName;
        try {
            mCategoryColor = Integer.parseInt(categoryColor);
        } catch (Exception e) {
            sLogger.logError(c, new Exception("Error parsing color of sever category", e));
            mCategoryColor = 0;
        }
    }

    public LocalCategory(ThemeEnums.CategoryType categoryType, String categoryName, int categoryColor) {
        mCategoryType = categoryType;
        mCategoryName = categoryName;
        mCategoryColor = categoryColor;
    }

    /**
     * Uses the fixed name MAILCAL_STAR and stores a literal int colour as is, without going
     * through the constructor that parses text.
     */
    public static LocalCategory createMailCalStarCategory() {
        return new LocalCategory(ThemeEnums.CategoryType.LOCAL, MAILCAL_STAR, 0xFFFFFF00);
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * The setters return this so that calls can be chained.
     */
    public LocalCategory setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
        return this;
    }

    public int getCategoryColor() {
        return mCategoryColor;
    }

    public LocalCategory setCategoryColor(int categoryColor) {
        this.mCategoryColor = categoryColor;
        return this;
    }

    public int getTranslatedColor() {
        return ExchangeColors.getColorForExchangeColorCode(mCategoryColor);
    }

    public ThemeEnums.CategoryType getCategoryType() {
        return mCategoryType;
    }

    public LocalCategory setCategoryType(ThemeEnums.CategoryType categoryType) {
        this.mCategoryType = categoryType;
        return this;
    }

    /**
     * Scans the list in order and compares names with equals, so the case must match. Returns the
     * first match, or null when the list is empty or nothing matches.
     */
    public static LocalCategory findCategoryByName(List<LocalCategory> categories, String categoryName) {
        LocalCategory result = null;
        for (LocalCategory localCategory : categories) {
            if (localCategory.getCategoryName().equals(categoryName)) {
                result = localCategory;
                break;
            }
        }
        return result;
    }

    public String toJason() {
        Gson jasonHelperHnadler = new Gson();
        return jasonHelperHnadler.toJson(LocalCategory.this);

    }

    /**
     * LocalCategory has no no-argument constructor, so Gson allocates it without running the field
     * initializers. Fields absent from the JSON come back as null or 0, not as LOCAL.
     */
    public static LocalCategory fromJason(String json) {
        Gson jasonHelperHnadler = new Gson();
        return jasonHelperHnadler.fromJson(json, LocalCategory.class);

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel holds only this one JSON string, which CREATOR reads back with fromJason.
        out.writeString(toJason());
    }
}
