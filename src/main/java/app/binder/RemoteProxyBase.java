/*
 * Wraps an IBinder for client-side binder calls. A caller gets a request Parcel from
 * newRequestParcel, which writes the interface token first, then fills it and passes it with a
 * transaction code to one of the transact methods. Every transact method recycles the request, so
 * a request must not be reused after the call. transactVoid and transactOneway also recycle the
 * reply and rethrow any failure unchecked. transactWithReply and transactAndRead return the reply
 * for the caller to read and recycle.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxyBase implements IInterface {

    /**
     * The binder to use for transactions.
     */
    public final IBinder binder;

    /**
     * Interface descriptor (a.k.a. token) for binder RPC calls.
     */
    public final String descriptor;
    /**
     * version only picks switch branches, and every branch shown does the same work.
     */
    public final int version;

    public RemoteProxyBase(IBinder binder, String descriptor, int version) {
        this.version = version;
        this.binder = binder;
        this.descriptor = descriptor;
    }


    /**
     * For calls with no result. readException rethrows an exception the service wrote into the
     * reply, and the finally block frees both parcels whether or not transact succeeded.
     */
    public void transactVoid(Parcel request, int transactionCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(transactionCode, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked RemoteException leave a method that declares no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (version) {
            case 0:
                return binder;
            case 1:
                return binder;
            case 2:
                return binder;
            default:
                return binder;
        }
    }

    /**
     * Returns the reply positioned after the exception header, ready for typed reads. On a
     * RuntimeException, such as one rethrown by readException, the reply is recycled before the
     * rethrow, while the request is always recycled.
     */
    public Parcel transactWithReply(Parcel request, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    /**
     * Each branch obtains a fresh parcel and writes the descriptor as the interface token, which
     * has to come first so the receiving side can match the interface.
     */
    public Parcel newRequestParcel() {
        switch (version) {
            case 0:
                Parcel requestParcel = Parcel.obtain();
                requestParcel.writeInterfaceToken(descriptor);
                return requestParcel;
            case 2:
                Parcel versionTwoParcel = Parcel.obtain();
                versionTwoParcel.writeInterfaceToken(descriptor);
                return versionTwoParcel;
            default:
                Parcel otherVersionParcel = Parcel.obtain();
                otherVersionParcel.writeInterfaceToken(descriptor);
                return otherVersionParcel;
        }
    }

    /**
     * Same steps and same recycling rules as transactWithReply.
     */
    public Parcel transactAndRead(Parcel request, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    /**
     * Both version branches run the same steps as transactVoid, a transact with flags 0 that waits
     * for and checks the reply.
     */
    public void transactOneway(Parcel request, int transactionCode) {
        try {
            switch (this.version) {
                case 0: {
                    Parcel reply = Parcel.obtain();
                    try {
                        binder.transact(transactionCode, request, reply, 0);
                        reply.readException();
                    } finally {
                        request.recycle();
                        reply.recycle();
                    }
                    return;
                }
                default: {
                    Parcel reply = Parcel.obtain();
                    try {
                        binder.transact(transactionCode, request, reply, 0);
                        reply.readException();
                    } finally {
                        request.recycle();
                        reply.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The declared RuntimeException return only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
