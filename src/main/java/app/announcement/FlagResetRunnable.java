/*
 * Clears the shared FlagHolder flag; every reference to that holder then reads false.
 */
package app.announcement;

public class FlagResetRunnable implements Runnable {
    public final FlagHolder holder;

    public FlagResetRunnable(FlagHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.flag = false;
    }
}
