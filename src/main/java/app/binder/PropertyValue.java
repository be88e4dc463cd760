package app.binder;

import checks.NullChecks;
import functions.Callback;

public abstract class PropertyValue {

    public abstract PropertyValue withOption(String str, Callback callback);

    public abstract Object getValue();

    /**
     * Throws on a null value; otherwise yields e.g. "width value: 10" for str "width" and value
     * 10.
     */
    public static String describeValue(Object obj, String str) {
        NullChecks.checkNotNull(obj, "value");
        return str + " value: " + obj;
    }
}
