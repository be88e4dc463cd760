package app.binder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class PropertyValue {

    public abstract PropertyValue withOption(String optionName, Function1 callback);

    public abstract Object getValue();

    /**
     * Throws on a null value; otherwise yields e.g. "width value: 10" for name "width" and value
     * 10.
     */
    public static String describeValue(Object value, String name) {
        Intrinsics.checkNotNull(value, "value");
        return name + " value: " + value;
    }
}
