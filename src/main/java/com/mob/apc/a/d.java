/*
 * Binder stub and client proxy for one remote method under the descriptor
 * com.mob.apc.impl.IAidlInterface. A service subclasses d and implements a(e); onTransact handles
 * transaction 1 by reading the argument, calling that method and writing the result. Clients call
 * d.a(IBinder), which returns the local object in the same process, or otherwise an a_2 proxy that
 * marshals each call into transaction 1.
 */
package com.mob.apc.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class d extends Binder implements IInterface {
    public d() {
        // Registers this object so that queryLocalInterface on its binder returns it, which lets
        // d.a skip the proxy within the same process.
        this.attachInterface(this, "com.mob.apc.impl.IAidlInterface");
    }

    public IBinder asBinder() {
        return this;
    }

    public static d a(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.mob.apc.impl.IAidlInterface");
            return (d)(iin != null && iin instanceof d ? (d)iin : new a_2(obj));
        }
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects parcels whose token differs from the one the proxy writes with
                // writeInterfaceToken.
                data.enforceInterface("com.mob.apc.impl.IAidlInterface");
                e _arg0 = e.a(data);
                e _result = this.a(_arg0);
                reply.writeNoException();
                if (_result != null) {
                    _result.a(reply, 1);
                } else {
                    // A null result is sent as a single int 0.
                    reply.writeInt(0);
                }

                return true;
            // INTERFACE_TRANSACTION: report the interface descriptor
            case 1598968902:
                reply.writeString("com.mob.apc.impl.IAidlInterface");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public abstract e a(e request) throws RemoteException;

    private static class a_2 extends d {
        private IBinder a;

        a_2(IBinder remote) {
            this.a = remote;
        }

        public IBinder asBinder() {
            return this.a;
        }

        public String getInterfaceDescriptor() {
            return "com.mob.apc.impl.IAidlInterface";
        }

        public e a(e p) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            e _result;
            try {
                _data.writeInterfaceToken("com.mob.apc.impl.IAidlInterface");
                if (p != null) {
                    p.a(_data, 0);
                } else {
                    _data.writeInt(0);
                }

                // Flags 0 make a blocking two-way call; readException then rethrows any failure
                // the other side reported.
                this.a.transact(1, _data, _reply, 0);
                _reply.readException();
                _result = e.a(_reply);
            } finally {
                // Parcels are recycled in finally so they return to the pool even when transact
                // throws.
                _reply.recycle();
                _data.recycle();
            }

            return _result;
        }
    }
}
