/*
 * Every createSocket overload delegates to a factory from a TLS context and passes the result
 * through upgrade; the cipher-suite lists come straight from the delegate, so only the enabled
 * protocols differ from it.
 */
package com.velrilix.xunban.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS socket factory over the given trust manager that enables TLS 1.1 and 1.2 on every socket,
 * which older Android versions support but leave switched off.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat(X509TrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers, so no client certificate is offered; the given trust manager decides
        // which servers are accepted, and null picks the default random source.
        context.init(null, new X509TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    private Socket upgrade(Socket socket) {
        // Non-TLS sockets pass through untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            // Copied into an ArrayList because Arrays.asList is fixed-size and add would throw.
            List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
            List<String> supported = Arrays.asList(ssl.getSupportedProtocols());
            for (String protocol : PROTOCOLS) {
                // Only protocols the socket supports are added, since setEnabledProtocols rejects
                // unknown names; already enabled ones are kept in order. Example: enabled [TLSv1]
                // with both supported gives [TLSv1, TLSv1.1, TLSv1.2].
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            ssl.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // TLS socket also closes s.
        return upgrade(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return upgrade(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return upgrade(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return upgrade(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return upgrade(delegate.createSocket(address, port, localAddress, localPort));
    }
}
