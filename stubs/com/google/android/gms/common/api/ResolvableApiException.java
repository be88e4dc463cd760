// Stands in for Play services' ResolvableApiException.
package j2;

import com.google.android.gms.common.api.Status;

public class k_2 extends d_2 {
    public k_2(Status status) {
        super(status);
    }
}
