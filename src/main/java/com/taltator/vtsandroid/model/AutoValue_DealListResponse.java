/*
 * Makes a response holding a list of compact deals Parcelable. writeToParcel writes the whole list
 * with writeList, and CREATOR rebuilds it with readArrayList before passing it to the superclass
 * constructor.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_DealListResponse extends $AutoValue_DealListResponse {

    AutoValue_DealListResponse(
            List<CompactDeal> deals) {
        super(
                deals);
    }

    public static final Parcelable.Creator<AutoValue_DealListResponse> CREATOR = new Parcelable.Creator<AutoValue_DealListResponse>() {
        @Override
        public AutoValue_DealListResponse createFromParcel(Parcel in) {
            // The class loader lets readArrayList resolve the class that writeList recorded for
            // each item, such as CompactDeal.
            ClassLoader cl = AutoValue_DealListResponse.class.getClassLoader();
            return new AutoValue_DealListResponse(
                                (java.util.List<com.taltator.vtsandroid.model.CompactDeal>) in.readArrayList(cl)
                );
        }

        @Override
        public AutoValue_DealListResponse[] newArray(int size) {
            return new AutoValue_DealListResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeList(deals());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
