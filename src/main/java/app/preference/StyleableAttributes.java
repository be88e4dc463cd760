/*
 * Constant arrays of attribute resource ids, one array per named group, with no behavior of their
 * own.
 */
package app.preference;

public abstract class StyleableAttributes {
   public static final int[] colorAttrs = new int[]{16843247, 16843248, 16843249, 2130903166, 2130903366, 2130903367};
   public static final int[] dialogAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903159, 2130903160, 2130903161, 2130903165, 2130903279, 2130903297};
   /**
    * Every value in colorAttrs also appears here, along with four more, and timePickerAttrs holds
    * exactly the same values as this array. Each array keeps its values in ascending order, and
    * adding or removing a value moves the index of every value after it.
    */
   public static final int[] dialogPreferenceAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903166, 2130903366, 2130903367, 2130903374, 2130903375};
   public static final int[] iconAttrs = new int[]{2130903419};
   public static final int[] listAttrs = new int[]{16842930, 16843256, 2130903193, 2130903194, 2130903419};
   /**
    * Holds the same values as listAttrs without that array's final entry.
    */
   public static final int[] listAttrsBase = new int[]{16842930, 16843256, 2130903193, 2130903194};
   public static final int[] seekBarAttrs = new int[]{16843039, 16843040, 2130903270, 2130903271};
   public static final int[] switchAttrs = new int[]{16843239, 2130903235, 2130903283};
   public static final int[] textAttrs = new int[]{16842994, 16843062, 2130903078, 2130903274, 2130903326, 2130903336, 2130903418};
   public static final int[] timePickerAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903166, 2130903366, 2130903367, 2130903374, 2130903375};
   public static final int[] viewAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903083, 2130903085, 2130903156, 2130903157, 2130903191, 2130903192, 2130903218, 2130903225, 2130903226, 2130903237, 2130903239, 2130903243, 2130903282, 2130903292, 2130903329, 2130903333, 2130903340, 2130903365, 2130903399, 2130903422};
}
