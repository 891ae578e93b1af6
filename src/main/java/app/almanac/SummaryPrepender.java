/*
 * Puts one summary LuckyDayItem (kind 1) at the front of a non-empty list of month groups. It
 * carries the name, the category, the ancient prose AlmanacRepository returns for the name, and
 * the sum of all the groups' dayCount values.
 */
package app.almanac;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.calendar.ads.CollectionUtils;
import com.brivevel.calendar.db.almanac.AlmanacRepository;

import java.util.List;

public final class SummaryPrepender implements Function {
    public final String name;
    public final int category;

    public SummaryPrepender(String name, int category) {
        this.name = name;
        this.category = category;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        List result = (List) obj;
        if (!CollectionUtils.isEmpty(result)) {
            int size = 0;
            for (int i = 0; i < result.size(); i++) {
                size += ((LuckyDayItem) result.get(i)).dayCount;
            }
            LuckyDayItem luckyDayItem = new LuckyDayItem();
            luckyDayItem.kind = 1;
            String str = this.name;
            luckyDayItem.name = str;
            luckyDayItem.category = this.category;
            luckyDayItem.advice = AlmanacRepository.getInstance().findAncientProse(str);
            luckyDayItem.totalCount = size;
            // The input list itself is changed and re-emitted; groups of 2 and 1 days give
            // totalCount 3 at index 0. A null or empty list passes through without a summary.
            result.add(0, luckyDayItem);
        }
        return Observable.just(result);
    }
}
