// Stands in for Play services' ApiException.
package j2;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {
    public final Status k;

    public d_2(Status status) {
        super(status.k + ": ");
        this.k = status;
    }
}
