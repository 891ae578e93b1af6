package app.lucky;

import com.brivevel.calendar.lucky.LuckyDayFragment;

/**
 * Holds the fragment that LuckyDayListConsumer fills when a list arrives.
 */
public final class LuckyDayHolder2 {
    public LuckyDayFragment fragment;

    public LuckyDayHolder2() {
    }
}
