/*
 * Lets an implementer supply its metrics as any iterable of Metric subtypes.
 */
package nl.dalmetor.newrelic.agent;

public interface NewRelicReporter {

    Iterable<? extends Metric> getMetrics();
}
