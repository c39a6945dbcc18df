package torvelix.bricksimple.com.torvelix.Interfaces;

/**
 * Listener for Timer. Updates arrive roughly every 100 ms, and the stop call reports seconds.
 */
public interface TimerInterface {
    void timerDidStop(double timeElapsed); // In seconds
    void timeDidUpdate(String time); // Formatted elapsed time

}
