package com.webank.mbank.okhttp3;

import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The fork's OkHttpClient: makes calls; built by OooO0O0.
 */
public final class o0OOO0o {
    private final OkHttpClient client;

    o0OOO0o(OkHttpClient client) {
        this.client = client;
    }

    /** A new call for the request. */
    public OooO_2 OooOo00(oo0o0Oo request) {
        return new OooO_2(client.newCall(request.request));
    }

    /** Runs a fork interceptor inside okhttp's chain. */
    private static Interceptor adapt(final oo000o interceptor) {
        return new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                return interceptor.OooO00o(new oo000o.OooO00o() {
                    @Override
                    public oo0o0Oo OooO00o() {
                        return new oo0o0Oo(chain.request());
                    }

                    @Override
                    public o000OOo OooO0Oo(oo0o0Oo request) throws IOException {
                        return new o000OOo(chain.proceed(request.request));
                    }
                }).response;
            }
        };
    }

    public static final class OooO0O0 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private final List<oo000o> interceptors = new ArrayList<>();
        private final List<oo000o> networkInterceptors = new ArrayList<>();
        private Oooo000 adapter;

        public List<oo000o> OooO0o() {
            return interceptors;
        }

        public OooO0O0 OooO00o(oo000o interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public OooO0O0 OooO0O0(oo000o interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public OooO0O0 OooO0o0(Oooo000 adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Uses the factory with the platform's default trust; null keeps the default. */
        public OooO0O0 OooO0oo(SSLSocketFactory factory) {
            if (factory == null) {
                return this;
            }
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        builder.sslSocketFactory(factory, (X509TrustManager) tm);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public OooO0O0 OooO0Oo(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public OooO0O0 OooO0oO(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public OooO0O0 OooO(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public o0OOO0o OooO0OO() {
            OkHttpClient.Builder b = builder;
            b.interceptors().clear();
            b.networkInterceptors().clear();
            if (adapter != null) {
                b.addInterceptor(adapt(adapter));
            }
            for (oo000o i : interceptors) {
                b.addInterceptor(adapt(i));
            }
            for (oo000o i : networkInterceptors) {
                b.addNetworkInterceptor(adapt(i));
            }
            return new o0OOO0o(b.build());
        }
    }
}
