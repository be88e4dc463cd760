// Stand-in for a picker's selection model.
package selection;

public class SelectionModel {
}
