/*
 * Book record that Android can write into a Parcel and rebuild, so it can travel between
 * components inside an Intent or Bundle.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BooksPojo implements Parcelable {
    String bookId;
    int bookIcon;
    String bookTitle;

    /**
     * Only bookId is set here; bookIcon stays 0 and bookTitle stays null.
     */
    public BooksPojo(String bookId) {
        this.bookId=bookId;
    }

    /**
     * Must read in exactly the order writeToParcel writes: bookId string, bookIcon int, bookTitle
     * string; changing one order without the other misaligns every field.
     */
    protected BooksPojo(Parcel in) {
        bookId = in.readString();
        bookIcon = in.readInt();
        bookTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeInt(bookIcon);
        dest.writeString(bookTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BooksPojo> CREATOR = new Creator<BooksPojo>() {
        @Override
        public BooksPojo createFromParcel(Parcel in) {
            return new BooksPojo(in);
        }

        @Override
        public BooksPojo[] newArray(int size) {
            return new BooksPojo[size];
        }
    };
}
