// Stand-in for a picker's selection model.
package selection;

import java.util.Set;

public class SelectionModel {
    public Set<Object> selection;

    public void setSelection(Set<Object> selection) {
        this.selection = selection;
    }
}
