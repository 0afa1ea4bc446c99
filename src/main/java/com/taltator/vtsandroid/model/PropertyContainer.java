/*
 * Wrapper that reads a single property from the "property" key of a JSON object and can be passed
 * between components as a Parcelable. Both parcel writing and reading go through the generic value
 * calls, so the wrapped property travels with its type information.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PropertyContainer implements Parcelable {

    private Property mProperty;

    @JsonCreator
    public PropertyContainer() {}

    public Property getProperty() {
        return mProperty;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && PropertyContainer.class == o.getClass()) {
            PropertyContainer pc = (PropertyContainer) o;
            if(mProperty != null ? !mProperty.equals(pc.mProperty) : pc.mProperty != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return mProperty != null ? mProperty.hashCode() : 0;
    }

    @JsonProperty("property")
    public void setProperty(Property property) {
        mProperty = property;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the object with its type before its contents, and a null property is
        // written as a null tag.
        dest.writeValue(this.mProperty);
    }

    protected PropertyContainer(Parcel in) {
        // The Property class loader lets the Parcel find the concrete generated class named in the
        // tagged data.
        this.mProperty = (Property) in.readValue(Property.class.getClassLoader());
    }

    public static final Parcelable.Creator<PropertyContainer> CREATOR = new Parcelable.Creator<PropertyContainer>() {
        @Override
        public PropertyContainer createFromParcel(Parcel source) {
            return new PropertyContainer(source);
        }

        @Override
        public PropertyContainer[] newArray(int size) {
            return new PropertyContainer[size];
        }
    };
}
