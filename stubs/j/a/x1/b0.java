// Stand-in for kotlinx.coroutines.channels.TickerChannelsKt under its obfuscated name: a(delay, initialDelay, context, mode, mask) is ticker with Kotlin's defaults, the real channel handed out as a v.
package j.a.x1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.TickerChannelsKt;
import kotlinx.coroutines.channels.TickerMode;

public final class b0 {
    private b0() {
    }

    /** ticker with Kotlin's defaults: mask bit 2 takes delayMillis as initial delay, 4 no context, 8 FIXED_PERIOD. */
    @SuppressWarnings("unchecked")
    public static <E> v<E> a(long delayMillis, long initialDelayMillis, CoroutineContext context, TickerMode mode, int mask) {
        if ((mask & 2) != 0) {
            initialDelayMillis = delayMillis;
        }
        if ((mask & 4) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 8) != 0) {
            mode = TickerMode.FIXED_PERIOD;
        }
        ReceiveChannel<Unit> ticker = TickerChannelsKt.ticker(delayMillis, initialDelayMillis, context, mode);
        // ReceiveChannel has methods whose JVM names Java cannot declare, so the real channel is wrapped by a proxy.
        return (v<E>) Proxy.newProxyInstance(v.class.getClassLoader(), new Class<?>[]{v.class}, (proxy, method, args) -> {
            if (method.getName().equals("equals") && method.getParameterCount() == 1) {
                return proxy == args[0];
            }
            try {
                return method.invoke(ticker, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
