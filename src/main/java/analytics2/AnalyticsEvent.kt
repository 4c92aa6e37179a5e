package analytics2

/**
 * One analytics event: its name and, unless it is sent by name only, its parameters. A subclass
 * gives the name as [name] or [eventName] and the parameters as [params] or [parameters]; each
 * of the two names reads the other, so a subclass overrides one of each pair. Without parameters
 * [params] is null and trackers send the name alone.
 */
abstract class AnalyticsEvent {
    open val name: String get() = eventName

    open val eventName: String get() = name

    open val parameters: Map<String, String>? get() = null

    open val params: Map<String, String>? get() = parameters

    fun eventName(): String = eventName

    fun params(): Map<String, String>? = params
}
