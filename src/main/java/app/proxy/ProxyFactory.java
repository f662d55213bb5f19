/*
 * Builds a dynamic proxy that implements only the given interface and sends every call to the
 * handler. ProxyFactory's class loader defines the proxy, so the interface must be visible to it.
 * Passing a class that is not an interface makes Proxy.newProxyInstance throw.
 */
package app.proxy;

import android.annotation.SuppressLint;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@SuppressLint({"BanTargetApiAnnotation"})
public final class ProxyFactory {

    public static <T> T createProxy(Class<T> iface, InvocationHandler handler) {
        return iface.cast(Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(), new Class<?>[] { iface }, handler));
    }
}
