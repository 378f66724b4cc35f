/*
 * Mutable boolean box passed by reference so callbacks share one flag.
 */
package app.announcement;

public class FlagHolder {
    public boolean flag = false;
}
