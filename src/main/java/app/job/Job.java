package app.job;

import app.coroutines.Element;

/**
 * The element of a context standing for the work it runs.
 */
public interface Job extends Element {
}
