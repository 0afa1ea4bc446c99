package app.core.common.ui.validation;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {

    /**
     * Null or empty text is not valid; otherwise the platform's email address pattern decides.
     */
    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
