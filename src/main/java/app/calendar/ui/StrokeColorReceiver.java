/*
 * Declares one callback through which an int stroke colour is passed.
 */
package app.calendar.ui;

public interface StrokeColorReceiver {
    void setStrokeColor(int color);
}
