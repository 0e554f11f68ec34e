package com.torbedex.behealth.layers;

import com.torbedex.behealth.utils.DateTimeFormating;

/**
 * Counts elapsed time from a given start instant. Before start it reads 00:00:00, and pause or
 * resume do nothing.
 */
public class Stopwatch {
    private long startTime;
    private long pausedElapsed;
    private boolean started, running;

    public void start(long startTime) {
        this.startTime = startTime;
        started = true;
        running = true;
    }

    public void pause() {
        if (running) {
            pausedElapsed = System.currentTimeMillis() - startTime;
            running = false;
        }
    }

    /**
     * Carries on from the paused time, so the paused span is not counted.
     */
    public void resume() {
        if (started && !running) {
            startTime = System.currentTimeMillis() - pausedElapsed;
            running = true;
        }
    }

    private long getElapsedTime() {
        if (!started) {
            return 0;
        }
        return running ? System.currentTimeMillis() - startTime : pausedElapsed;
    }

    @Override
    public String toString() {
        return DateTimeFormating.timeSpanFormatting(getElapsedTime());
    }
}
