// Hilt's entry points for the retained component are nested in a package-private class of
// hilt-android; the Java bases reach them through Hilt's public HiltWrapper_ interfaces, which
// Kotlin cannot resolve, so the two methods below implement them on the JVM without `override`.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS")

package com.jalnenex.breeze

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppEntryPoint
import app.di.ViewModelFactoryProvider
import app.insights.testspage.TestsPageEntryPoint
import com.jalnenex.breeze.di.ViewModelEntryPoint
import com.jalnenex.breeze.graph.ViewModels
import com.jalnenex.breeze.graph.accountViewModels
import com.jalnenex.breeze.graph.appEntryPoint
import com.jalnenex.breeze.graph.coursesViewModels
import com.jalnenex.breeze.graph.fillAlarmReceiver
import com.jalnenex.breeze.graph.fillBootReceiver
import com.jalnenex.breeze.graph.gameViewModels
import com.jalnenex.breeze.graph.homeViewModels
import com.jalnenex.breeze.graph.injectApplication
import com.jalnenex.breeze.graph.injectMainActivity
import com.jalnenex.breeze.graph.moodCreateEntryPoint
import com.jalnenex.breeze.graph.moodViewModels
import com.jalnenex.breeze.graph.onboardingViewModels
import com.jalnenex.breeze.graph.purchaseViewModels
import com.jalnenex.breeze.graph.settingsViewModels
import com.jalnenex.breeze.graph.startViewModels
import com.jalnenex.breeze.graph.statsViewModels
import com.jalnenex.breeze.graph.testsPageEntryPoint
import com.jalnenex.breeze.graph.testsViewModels
import com.jalnenex.breeze.graph.viewModelEntryPoint
import com.jalnenex.breeze.graph.viewModelFactoryProvider
import com.jalnenex.breeze.receivers.AlarmReceiver
import com.jalnenex.breeze.receivers.BootReceiver
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import di.AlarmReceiverEntryPoint
import di.BootReceiverEntryPoint
import java.lang.reflect.Proxy
import javax.inject.Provider
import mood.di.MoodCreateEntryPoint

/**
 * The object graph, written by hand in place of the component that Dagger/Hilt generate (no
 * annotation processor runs here). Hilt_BreezeApplication builds one per process; it keeps one
 * instance of each provided object (see [single]) and builds the activity-retained, activity and
 * view-model components that Hilt's runtime asks for, so `hiltViewModel()`, `HiltViewModelFactory`,
 * `EntryPoints`/`EntryPointAccessors` and the activity's default view-model factory all work.
 *
 * The provider functions of each part of the app live in com.jalnenex.breeze.graph, one file a part.
 */
class DaggerAppComponent private constructor(val application: Application) : BreezeApplicationComponent(),
    AlarmReceiverEntryPoint, BootReceiverEntryPoint {

    private val instances = HashMap<Any, Any>()

    /**
     * The one instance of [key] for the whole application, built by [create] on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> single(key: Any, create: () -> T): T = synchronized(instances) {
        instances[key] as T? ?: create().also { instances[key] = it }
    }

    /**
     * Every view model that the graph builds, by class; each gets the saved state of its owner.
     */
    private val viewModels: ViewModels by lazy {
        startViewModels() + moodViewModels() + homeViewModels() + statsViewModels() + testsViewModels() +
            coursesViewModels() + accountViewModels() + settingsViewModels() + purchaseViewModels() +
            onboardingViewModels() + gameViewModels()
    }

    override fun inject(application: BreezeApplication) = injectApplication(application)

    override fun injectAlarmReceiver(receiver: AlarmReceiver) = fillAlarmReceiver(receiver)

    override fun injectBootReceiver(receiver: BootReceiver) = fillBootReceiver(receiver)

    fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build() = withHiltEntryPoint(RetainedComponent(), "ActivityRetainedLifecycleEntryPoint") as ActivityRetainedComponent
        }

    private inner class RetainedComponent : BreezeHiltComponent() {
        private val lifecycle = RetainedLifecycleImpl()

        fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityComponentImpl(checkNotNull(activity))
        }
    }

    private inner class ActivityComponentImpl(activity: Activity) : BreezeActivityBase(),
        AppEntryPoint by appEntryPoint(activity),
        MoodCreateEntryPoint by moodCreateEntryPoint(activity),
        ViewModelFactoryProvider by viewModelFactoryProvider(activity),
        ViewModelEntryPoint by viewModelEntryPoint(activity),
        TestsPageEntryPoint by testsPageEntryPoint(activity) {

        override fun inject(activity: MainActivity) = injectMainActivity(activity)

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

        override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }

        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            private var handle: SavedStateHandle? = null
            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = ViewModelComponentImpl(checkNotNull(handle))
        }
    }

    private inner class ViewModelComponentImpl(private val handle: SavedStateHandle) : BreezeViewComponent() {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, create) -> Provider { create(handle) } }

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    class Builder internal constructor() {
        private var module: ApplicationContextModule? = null

        fun applicationModule(module: ApplicationContextModule) = apply { this.module = module }

        fun build(): Any {
            val module = checkNotNull(module) { "ApplicationContextModule must be set" }
            val component = DaggerAppComponent(ApplicationContextModule_ProvideApplicationFactory.provideApplication(module))
            return withHiltEntryPoint(component, "ActivityRetainedComponentBuilderEntryPoint")
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /**
         * [component] as Hilt's runtime needs it: also an instance of the entry point [name] of
         * ActivityRetainedComponentManager (nested in a package-private class of hilt-android, so
         * no source can implement it), whose one method the component has under the same name.
         */
        private fun withHiltEntryPoint(component: Any, name: String): Any {
            val entryPoint = Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$$name")
            val interfaces = generateSequence<Class<*>>(component.javaClass) { it.superclass }
                .flatMap { it.interfaces.asSequence() }.toSet() + entryPoint
            return Proxy.newProxyInstance(component.javaClass.classLoader, interfaces.toTypedArray()) { _, method, args ->
                val target = if (method.declaringClass.isInstance(component)) method
                else component.javaClass.getDeclaredMethod(method.name).apply { isAccessible = true }
                target.invoke(component, *(args ?: emptyArray()))
            }
        }
    }
}
