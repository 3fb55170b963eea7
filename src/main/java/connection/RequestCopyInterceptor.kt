/*
 * Starts the call's exchange with initExchange, then proceeds with a copy of the chain that
 * carries it and the unchanged request.
 */
package connection

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object RequestCopyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return (chain as RealInterceptorChain).copy(
            exchange = chain.call.initExchange(chain)
        ).proceed(chain.request())
    }
}
