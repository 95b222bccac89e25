/*
 * Builds an SSLSocketFactory and trust manager pair for an HTTPS client, plus the platform
 * hostname verifier. The trust manager wraps the first X509TrustManager from the default
 * TrustManagerFactory, so server chains are checked against the device's trust store. Setup
 * failures are rethrown as AssertionError, since no fallback is built.
 */
package com.taltalio.commonsdk.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https工具：使用系统默认的证书和主机名校验
 */
public class SSLUtils {

    /**
     * Both fields are filled together, so the factory and the trust manager it was built with can
     * be passed side by side, as OkHttp's sslSocketFactory(factory, trustManager) expects.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        final X509TrustManager systemTrustManager;
        try {
            // Fetched before the anonymous class is built, so that class can capture it as a final
            // value.
            systemTrustManager = systemTrustManager();
        } catch (GeneralSecurityException e) {
            // Without a system trust manager TLS cannot be set up, so this stops with an error
            // instead of continuing.
            throw new AssertionError(e);
        }
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Server chains go to the system manager, which throws CertificateException when a
                // chain is not trusted.
                systemTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static HostnameVerifier createDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        // A null KeyStore makes the factory use the system's default CA certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Returns the first X509 manager the factory lists.
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }
}
