/*
 * Describes one measurement as a name, a unit and a float value.
 */
package nl.dalmetor.newrelic.agent;

public interface Metric {
    String getName();
    String getUnit();
    float getValue();

}
