/*
 * Tests RateCounter timing: rates stay 0 for less than one unit, then equal increments divided by
 * elapsed time, and toString restarts the measurement.
 */
package nl.dalmetor.newrelic.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class RateCounterTest {

    @Test
    public void getRatioGivesIncrementsPerUnitAndKeepsCountsUnderOneUnit() throws Exception {
        long start = System.currentTimeMillis();
        RateCounter counter = new RateCounter();
        for (int i = 0; i < 30; i++) {
            counter.increment();
        }
        // Far less than a second has passed since the 30 increments, so the counter must not
        // report a rate yet.
        assertEquals(0, counter.getRatio(TimeUnit.SECONDS), 0);
        Thread.sleep(1500);
        float ratio = counter.getRatio(TimeUnit.SECONDS);
        double seconds = (System.currentTimeMillis() - start) / 1000.0;
        // The counter's interval is at least 1.5 s, so 30 increments give at most 20 /s; it
        // started after start, so the rate is at least 30 divided by the measured seconds, with
        // 1e-3 allowing for float rounding.
        assertTrue(ratio + " /s", ratio <= 20 && ratio >= 30 / seconds - 1e-3);
    }

    @Test
    public void toStringGivesRatePerSecondAndMovesBaseline() throws Exception {
        long start = System.currentTimeMillis();
        RateCounter counter = new RateCounter();
        counter.increment();
        counter.increment();
        counter.increment();
        Thread.sleep(1500);
        String text = counter.toString();
        double seconds = (System.currentTimeMillis() - start) / 1000.0;
        assertTrue(text, text.endsWith(" /s"));
        // Drops the three-character " /s" suffix to parse the number.
        float rate = Float.parseFloat(text.substring(0, text.length() - 3));
        // Three increments over at least 1.5 s give at most 2 /s.
        assertTrue(text, rate <= 2 && rate >= 3 / seconds - 1e-3);
        // Reading 0 right after toString shows the counts and baseline were reset.
        assertEquals(0, counter.getRatio(TimeUnit.MILLISECONDS), 0);
    }
}
