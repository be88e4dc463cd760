/*
 * Empty abstract base that leaves every Spannable method to subclasses.
 */
package text.layout;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable
{

}
