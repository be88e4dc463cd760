/*
 * Returns the summary text for a given Preference.
 */
package app.preference;

import androidx.preference.Preference;

public interface PreferenceSummaryProvider {
   CharSequence getSummary(Preference preference);
}
