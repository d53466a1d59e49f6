/*
 * Validates a server's certificate chain for a TLS client. When checkLevel exceeds 1, the
 * lower-cased issuer name of the leaf certificate must contain "digicert" and must not contain
 * "proxy". The chain then goes to the supplied delegate, or to the platform default X509 trust
 * manager if the delegate is null. An issuer rejection sets rejectedIssuer, so the next DigiCert
 * chain checked by the same instance also fails once. Client-side checks always throw.
 */
package com.volcengine.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateIssuerTrustManager implements X509TrustManager {
    public final int checkLevel;
    public final X509TrustManager delegate;
    /**
     * Shared across calls: set by any issuer rejection and consumed by the next DigiCert chain,
     * which then fails.
     */
    public boolean rejectedIssuer;

    public CertificateIssuerTrustManager(int checkLevel, X509TrustManager delegate) {
        this.checkLevel = checkLevel;
        this.delegate = delegate;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {
        // Always throws, so an instance can only validate servers.
        throw new CertificateException("this trust manager cannot be used as server-side trust manager");
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {
        // A null or empty chain is rejected before any issuer or delegate check.
        if (x509Certificates != null && x509Certificates.length >= 1) {
            // issuer check only applies when checkLevel > 1
            if (checkLevel > 1) {
                X509Certificate certificate = x509Certificates[0];
                // Uses the getIssuerDN name first and falls back to the X500 principal name.
                // Lower-casing with Locale.US makes the substring checks ignore case under any
                // default locale.
                String issuerName = certificate.getIssuerDN() != null
                        ? certificate.getIssuerDN().getName()
                        : null;
                if (issuerName == null) {
                    issuerName = certificate.getIssuerX500Principal() != null
                            ? certificate.getIssuerX500Principal().getName()
                            : null;
                }
                if (issuerName != null) {
                    issuerName = issuerName.toLowerCase(Locale.US);
                }

                if (issuerName != null && issuerName.contains("digicert")) { // 签发者须为 DigiCert
                    if (issuerName.contains("proxy")) { // 代理证书
                        rejectedIssuer = true;
                        throw new CertificateException("issuer check detect proxy");
                    }

                    // Resetting the flag before throwing means only one call fails. For example: a
                    // proxy chain fails, then a DigiCert chain fails, then the next DigiCert chain
                    // passes.
                    if (rejectedIssuer) {
                        rejectedIssuer = false;
                        throw new CertificateException("detect unaccepted issuer");
                    }
                } else {
                    rejectedIssuer = true;
                    throw new CertificateException("issuer check failed");
                }
            }

            // The issuer check only narrows acceptance; chain validation itself still comes from
            // the delegate or the platform default.
            if (delegate != null) {
                delegate.checkServerTrusted(x509Certificates, s);
            } else {
                defaultTrustManager().checkServerTrusted(x509Certificates, s);
            }
        } else {
            throw new CertificateException("x509Certificates is empty");
        }
    }

    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform default trust store. The first
            // X509 manager found is returned.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
