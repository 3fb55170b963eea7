package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.dbsRetrofit.networkService.RetrofitFactory
import com.lorsatix.ccdt.shared.BaseApplication
import di2.NetworkModule
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import javax.inject.Inject

/**
 * The app's injector (imported also as appcomponent.AppComponent). inject(target) hands a
 * fragment or activity its repos: every field that is @Inject or whose type is a repo of
 * com.lorsatix.cardplus.tw.data.repo gets the one instance of that type. Instances are built
 * from their constructors, whose parameters are in turn provided: the application context, the
 * bank API service (di2.NetworkModule's HTTP client) and other providable classes.
 */
class AppComponent private constructor(private val application: BaseApplication) {
    private val instances = HashMap<Class<*>, Any>()

    init {
        val network = NetworkModule()
        val clientBuilder = network.provideRetrofitBuilder(application, network.provideCache(application), network.provideCookieManager())
        instances[Context::class.java] = application
        instances[OmniApiService::class.java] = RetrofitFactory(application, clientBuilder).create(OmniApiService::class.java)
    }

    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type.name.startsWith("android").not()) {
            for (field in type.declaredFields) {
                val injectable = field.isAnnotationPresent(Inject::class.java) || field.type.name.startsWith(REPO_PACKAGE)
                if (injectable && !Modifier.isStatic(field.modifiers)) {
                    field.isAccessible = true
                    field.set(target, provide(field.type))
                }
            }
            type = type.superclass
        }
    }

    /** The one instance of type, built on first use. */
    @Synchronized
    fun <T> provide(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(type) { build(type) as Any } as T
    }

    fun canProvide(type: Class<*>): Boolean = instances.containsKey(type) || constructorOf(type) != null

    /** Builds view models from their constructors, with provided parameters. */
    fun viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = build(modelClass)
    }

    private fun <T> build(type: Class<T>): T {
        val constructor = constructorOf(type) ?: throw IllegalArgumentException("Cannot provide ${type.name}")
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*constructor.parameterTypes.map { provide(it) }.toTypedArray()) as T
    }

    private fun constructorOf(type: Class<*>): Constructor<*>? =
        if (PLATFORM.any { type.name.startsWith(it) }) null else type.constructors.filter { c -> c.parameterTypes.all { it != type && canProvide(it) } }
            .maxByOrNull { it.parameterCount }

    companion object {
        private const val REPO_PACKAGE = "com.lorsatix.cardplus.tw.data.repo."
        /** Library types are never built here, only the app's own. */
        private val PLATFORM = listOf("java", "kotlin", "android", "com.google", "okhttp3", "retrofit2")
        private var instance: AppComponent? = null

        /** The injector of the application that context belongs to. */
        @JvmStatic
        @Synchronized
        fun of(context: Context): AppComponent {
            val application = context.applicationContext as BaseApplication
            return instance?.takeIf { it.application === application } ?: AppComponent(application).also { instance = it }
        }
    }
}
