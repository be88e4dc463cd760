// Stand-in for a picker's state holding its selection model.
package picker;

public class PickerState {
    public Object selectionModel;
}
