/*
 * Reads lines from standard input, counts each distinct line with its own RateCounter, and exposes
 * the counters as Metrics through a NewRelicReporter lambda. After one second it prints each
 * metric's name, per-second rate and unit.
 */
import java.util.*;
import java.util.concurrent.TimeUnit;
import nl.dalmetor.newrelic.agent.*;

public class Example {

    record Event(String name, RateCounter counter) implements Metric {
        public String getName() { return name; }
        public String getUnit() { return "/s"; }
        public float getValue() { return counter.getRatio(TimeUnit.SECONDS); }
    }

    public static void main(String[] args) throws InterruptedException {
        Map<String, Event> events = new LinkedHashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            // Duplicate lines share one Event and counter, and the LinkedHashMap prints names in
            // first-seen order.
            events.computeIfAbsent(in.nextLine(), name -> new Event(name, new RateCounter())).counter().increment();
        }
        NewRelicReporter reporter = events::values;
        // The tests show getRatio reports 0 until a full unit has passed, so reading earlier would
        // print zeros.
        Thread.sleep(1000);
        for (Metric metric : reporter.getMetrics()) {
            System.out.println(metric.getName() + " " + metric.getValue() + " " + metric.getUnit());
        }
    }
}
