package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO class to represent User
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * User Preferences Shared Preferences Key
     */
    public static final String USER_PREFERENCES_KEY = "USER_PREFERENCES";

    /**
     * User Preferences Shared Preferences Email Key
     */
    public static final String USER_PREFERENCES_EMAIL_KEY = "EMAIL";

    /**
     * User Preferences Shared Preferences Auth Token Key
     */
    public static final String USER_PREFERENCES_AUTH_TOKEN_KEY = "AUTH_TOKEN";

    /**
     * User Preferences Shared Preferences User Id Key
     */
    public static final String USER_PREFERENCES_USER_ID_KEY = "USER_ID";

    /**
     * Fingerprint Authorization Key
     */
    public static final String USER_PREFERENCES_FINGERPRINT_AUTHORIZATION_KEY = "FINGERPRINT_AUTHORIZATION_KEY";

    /**
     * User Preferences Shared Preferences Notifications Preferences Key
     */
    public static final String USER_PREFERENCES_NOTIFICATIONS = "USER_PREFERENCES_NOTIFICATIONS";


    /**
     * User Preferences Shared Preferences Key for encrypted auth token
     */
    public static final String USER_PREFERENCES_ENCRYPTED_AUTH_TOKEN_KEY = "ENCRYPTED_AUTH_TOKEN";

    /**
     * User Preferences Shared Preferences Key for channel id
     */
    public static final String USER_PREFERENCES_CHANNEL_ID = "CHANNEL_ID";

    /**
     * User Preferences Shared Preferences Key for new channel id
     */
    public static final String USER_PREFERENCES_NEW_CHANNEL_ID = "NEW_CHANNEL_ID";

    /**
     * JSON keys are "email", "user_id", "persona", "admin" and "auth_token". Unknown keys are
     * ignored.
     */
    private String mEmail;
    private Integer mUserId;
    private String mPersona;
    /**
     * This stays false when the JSON has no "admin" key.
     */
    private boolean mIsAdmin = false;
    private String mAuthToken;

    /**
     * Default Constructor
     */
    @JsonCreator
    public User() {
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // equals and hashCode cover all five fields, including the auth token. Two users with the
        // same id but different tokens are therefore not equal.
        if (mIsAdmin != user.mIsAdmin) return false;
        if (mEmail != null ? !mEmail.equals(user.mEmail) : user.mEmail != null)
            return false;
        if (mUserId != null ? !mUserId.equals(user.mUserId) : user.mUserId != null) return false;
        if (mAuthToken != null ? !mAuthToken.equals(user.mAuthToken) : user.mAuthToken != null)
            return false;
        return !(mPersona != null ? !mPersona.equals(user.mPersona) : user.mPersona != null);

    }

    /**
     * Get Authorization Token
     *
     * @return Authorization Token
     */
    public String getAuthToken() {
        return mAuthToken;
    }

    /**
     * Get Email
     *
     * @return Email
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * Get Is Admin
     *
     * @return Is Admin
     */
    public boolean getIsAdmin() {
        return mIsAdmin;
    }

    /**
     * Get Persona
     *
     * @return Persona
     */
    public String getPersona() {
        return mPersona;
    }

    /**
     * Get User Id
     *
     * @return User Id
     */
    public Integer getUserId() {
        return mUserId;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = mEmail != null ? mEmail.hashCode() : 0;
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        result = 31 * result + (mAuthToken != null ? mAuthToken.hashCode() : 0);
        result = 31 * result + (mPersona != null ? mPersona.hashCode() : 0);
        result = 31 * result + (mIsAdmin ? 1 : 0);
        return result;
    }

    /**
     * Is User Model valid - doesn't contain null values
     *
     * @return True if valid else false
     */
    public boolean isValid() {
        // Persona and the admin flag are not required. Only email, token and user id must be
        // non-null for the user to count as valid.
        return mEmail != null && mAuthToken != null && mUserId != null;
    }

    /**
     * Set Administrator JSON Property mapping
     *
     * @param admin Is Administrator
     */
    @JsonProperty("admin")
    public void setAdmin(boolean admin) {
        mIsAdmin = admin;
    }

    /**
     * Set Authorization Token JSON Property mapping
     *
     * @param authToken Authorization Token
     */
    @JsonProperty("auth_token")
    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    /**
     * Set Email JSON Property mapping
     *
     * @param email Email
     */
    @JsonProperty("email")
    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Set Persona JSON Property mapping
     *
     * @param persona Persona
     */
    @JsonProperty("persona")
    public void setPersona(String persona) {
        mPersona = persona;
    }

    /**
     * Set User Id JSON Property mapping
     *
     * @param userId User Id
     */
    @JsonProperty("user_id")
    public void setUserId(Integer userId) {
        mUserId = userId;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // mAuthToken is not included, so the token never appears in this string.
        return "User{" +
                "mEmail='" + mEmail + '\'' +
                ", mUserId=" + mUserId +
                ", mPersona='" + mPersona + '\'' +
                ", mIsAdmin=" + mIsAdmin +
                '}';
    }
}
