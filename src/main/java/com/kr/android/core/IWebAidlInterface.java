package com.kr.android.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls from a web page's process into the SDK's process: one function name and one string
 * parameter in, one string result out. Written by hand in the shape AIDL generates (Stub on the
 * serving side, Proxy on the calling side).
 */
public interface IWebAidlInterface extends IInterface {

    String callFunction(String funName, String param) throws RemoteException;

    abstract class Stub extends Binder implements IWebAidlInterface {
        private static final String DESCRIPTOR = "com.kr.android.core.IWebAidlInterface";
        /**
         * Stub and Proxy must use the same code. A further method would take the next code up.
         */
        static final int TRANSACTION_callFunction = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // This registers the stub under DESCRIPTOR, so asInterface in the same process finds
            // it and skips marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a proxy that marshals the
         * calls.
         */
        public static IWebAidlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The local object is returned only when the binder was created in this process.
            // Otherwise every call goes through the Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWebAidlInterface) {
                return (IWebAidlInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's interface query expects the descriptor as the reply.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_callFunction) {
                // This checks the token the Proxy wrote first. The two reads must follow the
                // Proxy's write order: funName, then param.
                data.enforceInterface(DESCRIPTOR);
                String result = callFunction(data.readString(), data.readString());
                // The no-exception header comes before the result, because the Proxy calls
                // readException before readString.
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWebAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String callFunction(String funName, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(funName);
                    data.writeString(param);
                    // Flags 0 makes this a two-way call, so the calling thread blocks until the
                    // reply arrives.
                    remote.transact(TRANSACTION_callFunction, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
