package com.valritix.tv.util;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;

import d.u;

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
    private static volatile u client;
    private static volatile u sslClient;
    private static SslConfig sslConfig;

    public static u getClient() {
        if (client == null) {
            d.b.a_2 logging = new d.b.a_2();
            logging.a(d.b.a_2.a_3.NONE);
            client = new u.a_2()
                    .b(30, TimeUnit.SECONDS)
                    .a(60, TimeUnit.SECONDS)
                    .c(60, TimeUnit.SECONDS)
                    .a(logging)
                    .a();
        }
        return client;
    }

    public static u getSslClient() {
        if (sslClient == null) {
            d.b.a_2 logging = new d.b.a_2();
            logging.a(d.b.a_2.a_3.NONE);
            sslClient = new u.a_2()
                    .b(30, TimeUnit.SECONDS)
                    .a(60, TimeUnit.SECONDS)
                    .c(60, TimeUnit.SECONDS)
                    .a(logging)
                    .a(getSslConfig().socketFactory, getSslConfig().trustManager)
                    .a();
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
            return new X509Certificate[0];
        }
    }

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

    private static SslConfig getSslConfig() {
        if (sslConfig != null) {
            return sslConfig;
        }

        SSLSocketFactory socketFactory = null;
        X509TrustManager trustManager = null;

        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(MyApplication.getInstance().getAssets().open("secret.html"), "KEYSTORE_PASSWORD".toCharArray());

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            TrustManager[] trustManagers = tmf.getTrustManagers();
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

        sslConfig = config;

        return sslConfig;
    }
}
