package connection

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket

import okhttp3.ConnectionSpec

/**
 * Picks the [ConnectionSpec] used to configure an [SSLSocket], moving on to the
 * next compatible spec after a failed connection attempt.
 */
class ConnectionSpecSelector(private val connectionSpecs: List<ConnectionSpec>) {

    /** Index of the next connection spec to try. */
    private var attemptIndex = 0

    /** True once a failure has been reported, so later attempts are fallbacks. */
    private var isFallback = false

    /** True if another compatible spec remains after the one last selected. */
    private var isTlsCompatible = false

    /**
     * Configures the supplied [SSLSocket] `sslSocket` for a connection.
     * Returns the connection specification that was used to configure the socket.
     */
    @Throws(UnknownServiceException::class)
    fun selectConnectionSpec(sslSocket: SSLSocket): ConnectionSpec {
        var tlsConfiguration: ConnectionSpec? = null
        // The scan starts at attemptIndex, so specs already tried are skipped. For example, with
        // [A, B, C], A incompatible and B chosen, attemptIndex becomes 2, and the next call can
        // only pick C.
        for (i in attemptIndex until connectionSpecs.size) {
            if (connectionSpecs[i].isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpecs[i]
                attemptIndex = i + 1
                break
            }
        }

        // None of the remaining connection specs is compatible with
        // the provided sslSocket.
        if (tlsConfiguration == null) {
            throw UnknownServiceException(
                "Unable to find acceptable protocols. isFallback=$isFallback," +
                        " modes=$connectionSpecs," +
                        " supported protocols=${sslSocket.enabledProtocols!!.contentToString()}"
            )
        }

        // This runs after attemptIndex has moved past the chosen spec, so it looks only at later
        // specs. isRecoverableFailure relies on this value to decide whether a retry is possible.
        isTlsCompatible = hasCompatibleSpec(sslSocket)
        // isFallback stays false until a failure is reported, so only retries are configured as
        // fallbacks.
        tlsConfiguration.apply(sslSocket, isFallback)

        return tlsConfiguration

    }

    /**
     * Returns true if a spec from [attemptIndex] onwards is compatible with [sslSocket],
     * i.e. another attempt can be made with [selectConnectionSpec].
     */
    private fun hasCompatibleSpec(sslSocket: SSLSocket): Boolean {
        for (i in attemptIndex until connectionSpecs.size) {
            val connectionSpec = connectionSpecs[i]
            if (connectionSpec.isCompatible(sslSocket)) return true
        }

        return false
    }

    /**
     * Reports a failed connection attempt. Returns true if the connection should be
     * retried with the next compatible spec, false if the failure is not recoverable.
     */
    fun isRecoverableFailure(e: IOException): Boolean {
        // Later attempts are fallbacks.
        isFallback = true

        // Retry only if another compatible spec remains and the failure is an
        // SSL error that is not caused by the protocol, an interruption, the
        // certificate or peer verification.
        return isTlsCompatible &&
                e !is ProtocolException &&
                e !is InterruptedIOException &&
                (e !is SSLHandshakeException || e.cause !is CertificateException) &&
                e !is SSLPeerUnverifiedException &&
                e is SSLException
    }
}
