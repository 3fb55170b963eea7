/*
 * Checks two parts of the connection setup. ConnectionSpecSelector walks an ordered list of
 * connection specs and applies the first one the socket can use. After a TLS handshake failure it
 * moves on to the next compatible spec, until none is left. It keeps that position between calls,
 * so each test builds its own selector. RequestCopyInterceptor runs as the first interceptor of a
 * RealInterceptorChain: it connects to a local server and hands the next interceptor a chain that
 * carries the new exchange.
 */
package connection

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.lang.reflect.Proxy
import java.net.ProtocolException
import java.net.ServerSocket
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.TlsVersion
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.RealInterceptorChain
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ConnectionTest {
    /**
     * Unconnected socket from the default SSL context. Selecting a spec rewrites the socket's
     * enabled protocols, so each check takes a fresh one.
     */
    private fun socket() = SSLContext.getDefault().socketFactory.createSocket() as SSLSocket

    /**
     * The first test expects the selector to pass over this TLS 1.0-only spec with the default
     * socket.
     */
    private val tls10Only = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(TlsVersion.TLS_1_0).build()

    @Test
    fun selectsTheFirstCompatibleSpecAndAppliesIt() {
        val socket = socket()
        val tls12 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
        // CLEARTEXT has no TLS and the TLS 1.0 spec is passed over, so the third entry wins.
        // Applying it leaves TLSv1.2 as the socket's only enabled protocol.
        val selector = ConnectionSpecSelector(listOf(ConnectionSpec.CLEARTEXT, tls10Only, tls12))
        assertSame(tls12, selector.selectConnectionSpec(socket))
        assertArrayEquals(arrayOf("TLSv1.2"), socket.enabledProtocols)
    }

    @Test
    fun anSslFailureFallsBackToTheNextCompatibleSpec() {
        val selector = ConnectionSpecSelector(listOf(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.COMPATIBLE_TLS))
        assertSame(ConnectionSpec.RESTRICTED_TLS, selector.selectConnectionSpec(socket()))
        // A handshake failure is recoverable while a later compatible spec remains, so the next
        // select moves on to COMPATIBLE_TLS.
        assertTrue(selector.isRecoverableFailure(SSLHandshakeException("handshake")))
        assertSame(ConnectionSpec.COMPATIBLE_TLS, selector.selectConnectionSpec(socket()))
        // Now on the last spec there is nothing left to fall back to, so even an SSLException is
        // not recoverable. A further select then throws, with the fallback state in its message.
        assertFalse(selector.isRecoverableFailure(SSLException("again")))
        val e = assertThrows(UnknownServiceException::class.java) { selector.selectConnectionSpec(socket()) }
        assertTrue(e.message!!.contains("isFallback=true"))
    }

    @Test
    fun failuresNotCausedByTheTlsSetupAreNotRetried() {
        // Protocol, interrupt, plain I/O and peer-verification errors, and a handshake failure
        // caused by a certificate error, all come from outside the choice of TLS version.
        val notRetried = listOf(
            ProtocolException(), InterruptedIOException(), IOException(), SSLPeerUnverifiedException("pin"),
            SSLHandshakeException("cert").apply { initCause(CertificateException()) })
        for (e in notRetried) {
            // A fresh selector per exception, with a second spec still available, so only the
            // exception's type decides the answer.
            val selector = ConnectionSpecSelector(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
            selector.selectConnectionSpec(socket())
            assertFalse(e.toString(), selector.isRecoverableFailure(e))
        }
    }

    @Test
    fun connectInterceptorOpensAnExchangeBeforeTheNextInterceptor() {
        // Port 0 takes a free loopback port. The thread accepts the single connection and closes
        // it, so the connect attempt does not wait.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val accepted = thread { server.accept().close() }
            val request = Request.Builder().url("http://127.0.0.1:${server.localPort}/").build()
            val call = RealCall(OkHttpClient(), request, forWebSocket = false)
            // Prepares the call's exchange finder, which the connect step needs before it can open
            // a connection.
            call.enterNetworkInterceptorExchange(request, newExchangeFinder = true)
            var seen: RealInterceptorChain? = null
            // Records the chain it receives and answers 204 itself, so nothing is read from the
            // socket.
            val last = Interceptor { chain ->
                seen = chain as RealInterceptorChain
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            }
            // Index 0 and no exchange yet; the three timeouts are 1000 ms each.
            val chain = RealInterceptorChain(call, listOf(RequestCopyInterceptor, last), 0, null, request, 1000, 1000, 1000)
            assertEquals(204, chain.proceed(request).code)
            assertNotNull(seen!!.exchange)
            // The exchange's connection routes to the port the local server listens on.
            assertEquals(server.localPort, seen!!.exchange!!.connection.route().socketAddress.port)
            // Cancelling releases the connection, and the accept thread gets at most a second to
            // end.
            call.cancel()
            accepted.join(1000)
        }
    }

    @Test
    fun connectInterceptorNeedsARealChain() {
        // A dynamic proxy that implements Interceptor.Chain and returns null from every method. It
        // is not a RealInterceptorChain, so the interceptor's cast fails.
        val chain = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, _, _ -> null }
            as Interceptor.Chain
        assertThrows(ClassCastException::class.java) { RequestCopyInterceptor.intercept(chain) }
    }
}
