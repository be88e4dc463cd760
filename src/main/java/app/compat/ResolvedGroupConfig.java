/*
 * Casts an EntryHandler's first, second and third values to three config types and keeps them in
 * final fields; a mismatched type throws ClassCastException during construction.
 */
package app.compat;

import app.binder.EntryHandler;

public final class ResolvedGroupConfig {

    public final FirstPartConfig firstPart;
    public final SecondPartConfig secondPart;
    public final ThirdPartConfig thirdPart;

    public ResolvedGroupConfig(EntryHandler entry) {
        this.firstPart = (FirstPartConfig) entry.first;
        this.secondPart = (SecondPartConfig) entry.second;
        this.thirdPart = (ThirdPartConfig) entry.third;
    }
}
