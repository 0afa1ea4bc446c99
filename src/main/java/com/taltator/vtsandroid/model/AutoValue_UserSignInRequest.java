/*
 * Parcelable form of a sign-in request that wraps one SignInRequest: writeToParcel writes it as a
 * nested parcelable, and CREATOR reads it back and hands it through the constructor to the parent
 * class.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_UserSignInRequest extends $AutoValue_UserSignInRequest {
	public static final Parcelable.Creator<AutoValue_UserSignInRequest> CREATOR = new Parcelable.Creator<AutoValue_UserSignInRequest>() {
		@Override public AutoValue_UserSignInRequest createFromParcel(Parcel in) {
			// This class's loader is what readParcelable uses to find the nested SignInRequest
			// creator.
			ClassLoader cl = AutoValue_UserSignInRequest.class.getClassLoader();
			return new AutoValue_UserSignInRequest(
							in.<SignInRequest>readParcelable(cl)
					);
		}

		@Override public AutoValue_UserSignInRequest[] newArray(int size) {
			return new AutoValue_UserSignInRequest[size];
		}
	};

	AutoValue_UserSignInRequest(
					SignInRequest user
	) {
		super(user);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(user(), 0);
	}

	@Override public int describeContents() {
		return 0;
	}
}
