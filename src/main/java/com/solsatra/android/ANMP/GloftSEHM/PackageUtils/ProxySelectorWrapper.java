package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Installed by AdBlockerPlugin while an HTTP proxy is set: connects direct, and passes failures on
 * to the selector it wraps.
 */
class ProxySelectorWrapper extends ProxySelector
{
	private final ProxySelector wrapped;

	ProxySelectorWrapper(ProxySelector wrapped)
	{
		this.wrapped = wrapped;
	}

	@Override
	public List<Proxy> select(URI uri)
	{
		return Collections.singletonList(Proxy.NO_PROXY);
	}

	@Override
	public void connectFailed(URI uri, SocketAddress address, IOException e)
	{
		if (wrapped != null)
			wrapped.connectFailed(uri, address, e);
	}
}
