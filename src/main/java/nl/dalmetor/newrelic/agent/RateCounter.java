package nl.dalmetor.newrelic.agent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RateCounter {

    private int previousCount = 0;
    /**
     * The first rate is measured from construction.
     */
    private long previousCountTimestamp = System.currentTimeMillis();

    private AtomicInteger count = new AtomicInteger(0);


    public void increment() {
        count.incrementAndGet();
    }

    /**
     * Returns the increments per unit since the previous call and makes the current count the new baseline.
     * The baseline is left as it is while less than one unit has passed.
     */
    public float getRatio(TimeUnit timeUnit) {
        long now = System.currentTimeMillis();
        int value = count.intValue();
        long elapsed = now - previousCountTimestamp;
        // Whole units passed; the ratio keeps the fraction.
        long time  = timeUnit.convert(elapsed, TimeUnit.MILLISECONDS);
        if (time == 0) {
            return 0;
        }
        float ratio  = (float) ((value - previousCount) / (elapsed * 1e6 / timeUnit.toNanos(1)));
        previousCount = value;
        previousCountTimestamp = now;
        return ratio;
    }


    @Override
    public String toString() {
        // Printing moves the baseline, just like any other getRatio call.
        return getRatio(TimeUnit.SECONDS) + " /s";
    }
}
