/*
 * Rx consumer that replaces the held fragment's day list with each emitted list and refreshes its
 * adapter.
 */
package app.lucky;

import com.brivevel.calendar.lucky.LuckyDayFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class LuckyDayListConsumer implements Consumer {
    public final LuckyDayFragmentHolder holder;

    public LuckyDayListConsumer(LuckyDayFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) {
        // The value must be a List and the holder's fragment must be set before any emission, or
        // accept throws.
        final List items = (List) o;
        final LuckyDayFragment fragment = this.holder.fragment;
        fragment.days.clear();
        fragment.days.addAll(items);
        fragment.adapter.notifyDataSetChanged();
    }
}
