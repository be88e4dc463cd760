// Stands in for emoji2's FontProviderHelper.
package O1;

public class i_2 {
}
