package com.ralsaro.simple.cantonese.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sound of a ProType: its name and a line of detail for the learner. Gson fills it from
 * data.json, and ProType parcels it.
 */
public class Pronunciation implements Parcelable {
    private String name;
    private String detail;

    public static final Creator<Pronunciation> CREATOR = new Creator<Pronunciation>() {
        @Override
        public Pronunciation createFromParcel(Parcel parcel) {
            return new Pronunciation(parcel);
        }

        @Override
        public Pronunciation[] newArray(int i) {
            return new Pronunciation[i];
        }
    };

    Pronunciation(Parcel in) {
        name = in.readString();
        detail = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor reads.
        parcel.writeString(name);
        parcel.writeString(detail);
    }
}
