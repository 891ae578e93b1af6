/*
 * Mutable slot for the LuckyDayFragment that LuckyDayListConsumer updates.
 */
package app.lucky;

import com.brivevel.calendar.lucky.LuckyDayFragment;

public final class LuckyDayFragmentHolder {
    public LuckyDayFragment fragment;

    public LuckyDayFragmentHolder() {
    }
}
