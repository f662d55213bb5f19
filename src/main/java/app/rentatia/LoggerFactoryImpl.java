/*
 * get reaches its result through mb_2's q field on every call and caches nothing here. The
 * instance field starts null and is filled by the first BufferTable constructed, separately from
 * DEFAULT.
 */
package app.rentatia;

import com.google.android.gms.internal.measurement.mb_2;

import app.util.text.LogSink;
import app.util.text.ProviderRegistry;

import com.google.common.base.Supplier;

import java.util.List;

public final class LoggerFactoryImpl implements Supplier, LogSink {

    public static final LoggerFactoryImpl DEFAULT = new LoggerFactoryImpl();
    public static LoggerFactoryImpl instance;

    @Override
    public Object get() {
        List<?> list = ProviderRegistry.entries;
        return mb_2.q.a().d();
    }

    @Override
    public void log(String str) {
    }
}
