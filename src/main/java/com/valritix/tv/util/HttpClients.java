/*
 * Lazily builds and caches two shared OkHttp clients with the same timeouts and a logging
 * interceptor set to log nothing. The second client also uses a TLS socket factory built from a
 * PKCS12 key store bundled in the app assets. getSslConfig loads that store, uses it for client
 * keys and, through CompositeTrustManager, as a fallback trust source behind the system trust
 * store. It caches the result only when a socket factory was made. When the store's factory yields
 * null trust managers, a manager that rejects every server certificate is used instead.
 */
package com.valritix.tv.util;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClients {
    private static volatile OkHttpClient client;
    private static volatile OkHttpClient sslClient;
    private static SslConfig sslConfig;

    /**
     * Built on the first call and reused afterwards: 30 s read timeout and 60 s connect and write
     * timeouts.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
            client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    /**
     * Same settings as getClient, plus the socket factory and trust manager from getSslConfig; the
     * second getSslConfig call returns the config cached by the first.
     */
    public static OkHttpClient getSslClient() {
        if (sslClient == null) {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
            sslClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .sslSocketFactory(getSslConfig().socketFactory, getSslConfig().trustManager)
                    .build();
        }
        return sslClient;
    }

    // Used only when no trust managers are available: every server certificate is rejected.
    private static class RejectAllTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            throw new CertificateException("No trust manager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    // Checks the system trust store first, then the bundled key store.
    private static class CompositeTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * Initialising the default factory with a null KeyStore gives the platform's default
         * trusted certificates, and the first X509 manager found becomes the system check.
         */
        public CompositeTrustManager(X509TrustManager fallbackTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(factory.getTrustManagers());

            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            try {
                systemTrustManager.checkServerTrusted(x509Certificates, s);
            } catch (CertificateException e) {
                fallbackTrustManager.checkServerTrusted(x509Certificates, s);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array: this manager names no accepted issuers.
            return new X509Certificate[0];
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] managers) {
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : managers) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }

        return x509TrustManager;
    }

    private static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Returns the cached config once one has been built. On any failure it logs and returns null
     * without caching, so the next call tries the whole setup again.
     */
    private static SslConfig getSslConfig() {
        if (sslConfig != null) {
            return sslConfig;
        }

        SSLSocketFactory socketFactory = null;
        X509TrustManager trustManager = null;

        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // The store is read from an app asset with a fixed password; the same password unlocks
            // its private keys below.
            keyStore.load(MyApplication.getInstance().getAssets().open("secret.html"), "KEYSTORE_PASSWORD".toCharArray());

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
            // These key managers let the client present a certificate from the same store when a
            // server asks for one.
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The store's own X509 manager becomes the fallback behind the system trust store.
            if (trustManagers != null) {
                trustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
            } else {
                trustManager = new RejectAllTrustManager();
            }

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, new SecureRandom());
            socketFactory = context.getSocketFactory();
        } catch (Exception e) {
            LogUtils.e(e);
        }

        SslConfig config = new SslConfig();
        config.socketFactory = socketFactory;
        config.trustManager = trustManager;

        // A config is cached only when the socket factory was created, so a failed setup is never
        // remembered.
        if (socketFactory != null) {
            sslConfig = config;
        }

        return sslConfig;
    }
}
