// Stands in for a completed camera result.
package core;

import capture.ResultValue;

public class CompletedResult implements ResultValue {
}
