package app.core.common.util.text;

import android.content.Context;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * A text watcher bound to one field. The field is held weakly, so a watcher left registered does
 * not keep a closed screen's views alive; subclasses check the reference before use.
 */
public abstract class TextFieldWatcher extends SimpleTextWatcher {

    private final WeakReference<EditText> editTextReference;

    public TextFieldWatcher(EditText editText, Context context) {
        this.editTextReference = new WeakReference<>(editText);
    }

    public WeakReference<EditText> getEditTextReference() {
        return editTextReference;
    }
}
