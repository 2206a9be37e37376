// Replacement for Play services (a host this machine lacks), for runs under Robolectric: the
// binder that the clients' service actions bind (a test registers it for them). It hands out, by
// the service id of each GetServiceRequest, the config service (answers a fetch with the values it
// was given), the experiments service (hands out the flags it was given and takes their commit),
// the usage-reporting service (answers the opt-in as the user chose) and the logging service
// (records each event it receives over its binder, and its code).
package com.google.android.gms;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.config.internal.FetchConfigIpcRequest;
import com.google.android.gms.config.internal.FetchConfigIpcResponse;
import com.google.android.gms.config.internal.PackageConfigTable;
import com.google.android.gms.phenotype.Configurations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ClearcutCallbacks;
import unnamed.ClearcutLogging;
import unnamed.ClearcutServiceStub;
import unnamed.ConfigApis;
import unnamed.ConfigService;
import unnamed.DataBuilder;
import unnamed.LoggingApi;
import unnamed.ParcelableDataBuffer;
import unnamed.PhenotypeApiConstants;
import unnamed.PhenotypeService;
import unnamed.ServiceClient;
import unnamed.UsageReportingService;

public final class LocalPlayServices extends Binder {
    /** The remote config: a Bundle of value texts by key for each namespace; null fails a fetch. */
    public volatile Bundle config;
    /** The experiment flags of the app; null means Phenotype has none. */
    public volatile Configurations configurations;
    /** Snapshot tokens of the committed flags. */
    public final List<String> committedSnapshots = Collections.synchronizedList(new ArrayList<>());
    /** The user's usage-reporting choice. */
    public volatile boolean optedIn;
    /** Event code of each logged event, in the order received. */
    public final List<Integer> loggedEventCodes = Collections.synchronizedList(new ArrayList<>());
    /** Each logged event as received (a serialized log event; field 6 holds the app's event). */
    public final List<byte[]> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private final SparseArray<IBinder> services = new SparseArray<>();

    public LocalPlayServices() {
        services.put(ConfigApis.API.serviceId, new Config());
        services.put(PhenotypeApiConstants.API.serviceId, new Phenotype());
        services.put(LoggingApi.API.serviceId, new UsageReporting());
        services.put(ClearcutLogging.API.serviceId, new Logger());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != ServiceClient.GET_SERVICE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ServiceClient.BROKER_DESCRIPTOR);
        GetServiceRequest request = (GetServiceRequest) GetServiceRequest.CREATOR.createFromParcel(data);
        reply.writeNoException();
        reply.writeStrongBinder(services.get(request.serviceId));
        return true;
    }

    private final class Config extends Binder implements ConfigService {
        Config() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public FetchConfigIpcResponse fetchConfig(FetchConfigIpcRequest request) {
            Bundle values = config;
            if (values == null) {
                return new FetchConfigIpcResponse(1, 8, null, 0);
            }
            DataBuilder rows = new DataBuilder(ParcelableDataBuffer.COLUMNS, null, (byte) 0);
            ParcelableDataBuffer.putParcelable(rows, new PackageConfigTable(1, values));
            return new FetchConfigIpcResponse(1, 0, rows.build(0), System.currentTimeMillis());
        }
    }

    private final class Phenotype extends Binder implements PhenotypeService {
        Phenotype() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Status register(String packageName, int version, String[] scopes, byte[] params) {
            return Status.a;
        }

        @Override
        public Configurations getConfigurationSnapshot(String packageName, String user) {
            return configurations;
        }

        @Override
        public Status commitToConfiguration(String snapshotToken) {
            committedSnapshots.add(snapshotToken);
            return Status.a;
        }
    }

    private final class UsageReporting extends Binder implements UsageReportingService {
        UsageReporting() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean isOptedIn() {
            return optedIn;
        }
    }

    /** Reached over its binder: it reads each event as the logging server would, from its bytes. */
    private final class Logger extends ClearcutServiceStub {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void logEvent(ClearcutCallbacks callbacks, LogEventParcelable logEvent) {
            loggedEvents.add(logEvent.c);
            loggedEventCodes.add(eventCode(logEvent.c));
            if (callbacks != null) {
                callbacks.onResult(Status.a);
            }
        }
    }

    /** Field 11 (a varint) of a serialized log event; 0 when absent. */
    static int eventCode(byte[] event) {
        int[] position = {0};
        while (position[0] < event.length) {
            long tag = varint(event, position);
            int type = (int) (tag & 7);
            long value = 0;
            if (type == 0) {
                value = varint(event, position);
            } else if (type == 1 || type == 5) {
                position[0] += type == 1 ? 8 : 4;
            } else if (type == 2) {
                int length = (int) varint(event, position);
                position[0] += length;
            } else {
                return 0;
            }
            if (tag >>> 3 == 11 && type == 0) {
                return (int) value;
            }
        }
        return 0;
    }

    private static long varint(byte[] bytes, int[] position) {
        long value = 0;
        for (int shift = 0; position[0] < bytes.length && shift < 64; shift += 7) {
            byte b = bytes[position[0]++];
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                break;
            }
        }
        return value;
    }
}
