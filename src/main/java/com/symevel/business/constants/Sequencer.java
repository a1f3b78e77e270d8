/*
 * Hands out increasing integers starting at 1, shared process-wide; AtomicInteger gives concurrent
 * callers distinct values.
 */
package com.symevel.business.constants;

import java.util.concurrent.atomic.AtomicInteger;

public class Sequencer {
    private static final AtomicInteger sequenceNumber = new AtomicInteger(1);
    public static Integer next() {
        return sequenceNumber.getAndIncrement();
    }
}
