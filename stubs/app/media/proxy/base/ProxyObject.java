// Stand-in for io.realm.internal.RealmObjectProxy as WidgetProxy names it: initProxyState() (realm$injectObjectContext), getProxyState() (realmGet$proxyState).
package app.media.proxy.base;

import io.realm.ProxyState;

public interface ProxyObject {
    void initProxyState();

    ProxyState<?> getProxyState();
}
