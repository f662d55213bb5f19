package app.functional

import kotlinx.coroutines.flow.FlowCollector

/**
 * invoke takes a FlowCollector and Any? and returns Any?, not P1..P3 and R.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    operator fun invoke(p1: FlowCollector<*>, p2: Any?, p3: Any?): Any?
}
