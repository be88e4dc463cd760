// Stand-in for a set of options.
package config;

import java.util.ArrayList;
import java.util.Collection;

public class OptionSet {
    public final Collection<Object> options = new ArrayList<>();
}
