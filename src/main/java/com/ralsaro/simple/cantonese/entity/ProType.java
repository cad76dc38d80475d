/*
 * Groups a title with its Pronunciation list and can travel through a Parcel. writeToParcel writes
 * the title and then the typed list, and the Parcel constructor reads them back in that same
 * order, so the two must change together. CREATOR is the factory Android uses to rebuild instances
 * and arrays.
 */
package com.ralsaro.simple.cantonese.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProType implements Parcelable{
    private String title;
    private List<Pronunciation> pronunciationList;

    public static final Creator<ProType> CREATOR = new Creator<ProType>() {
        @Override
        public ProType createFromParcel(Parcel parcel) {
            return new ProType(parcel);
        }

        @Override
        public ProType[] newArray(int i) {
            return new ProType[i];
        }
    };

    ProType(Parcel in){
        title = in.readString();
        // The list is created first because readTypedList fills a list that already exists.
        pronunciationList = new ArrayList<>();
        in.readTypedList(pronunciationList, Pronunciation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Pronunciation> getPronunciationList() {
        return pronunciationList;
    }

    public String getTitle() {

        return title;
    }

    public void setPronunciationList(List<Pronunciation> pronunciationList) {
        this.pronunciationList = pronunciationList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeTypedList(pronunciationList);
    }
}
