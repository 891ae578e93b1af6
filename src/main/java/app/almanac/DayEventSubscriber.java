/*
 * Finds every day from startDate through endDate whose almanac fortune lists keyword among its
 * suitable words (type 0) or its taboo words (any other type), optionally keeping only Saturdays
 * and Sundays. Each day's fortune comes from AlmanacRepository, through a date mapping when one
 * exists and otherwise by the date itself. Each match becomes a DayInfo built by
 * LunarDateFactory.createDayInfo. The whole range is scanned synchronously inside subscribe, and
 * then the matches, oldest first, are emitted as one list followed by completion.
 */
package app.almanac;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.CollectionUtils;
import com.brivevel.calendar.db.almanac.AlmanacRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import entity.MappingRecord;
import entity.Fortune;

public final class DayEventSubscriber implements ObservableOnSubscribe {
    public final Date startDate;
    public final Date endDate;
    public final int type;
    public final String keyword;
    public final boolean weekendsOnly;

    public DayEventSubscriber(LunarDateFactory factory, Date startDate, Date endDate, int type, String keyword, boolean weekendsOnly) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.keyword = keyword;
        this.weekendsOnly = weekendsOnly;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        Fortune fortune;
        ArrayList result = new ArrayList();
        // Cloned so the first DayInfo.date is a copy and the caller's Date objects are never
        // handed on; later days are fresh Dates from calendar.getTime().
        Date start = (Date) this.startDate.clone();
        Date end = (Date) this.endDate.clone();
        // The range includes endDate's day even when start's time of day is later than end's; if
        // startDate falls on a later day than endDate the loop never runs and an empty list is
        // emitted.
        while (start.before(end) || CalendarUtils.isSameDay(start, end)) {
            DayInfo dayInfo = null;
            boolean dayMatches = true;
            if (this.weekendsOnly) {
                int dayOfWeek = CalendarUtils.getCalendar(start).get(Calendar.DAY_OF_WEEK);
                dayMatches = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
            }
            if (dayMatches) {
                AlmanacRepository almanacRepository = AlmanacRepository.getInstance();
                MappingRecord mapping = almanacRepository.findMappingByDate(CalendarUtils.DATE_FORMAT.format(start));
                if (mapping != null) {
                    fortune = almanacRepository.findFortuneByMapping(mapping);
                } else {
                    fortune = almanacRepository.findFortuneByDate(start);
                }
                // Days with no fortune record are skipped and the scan goes on.
                if (fortune != null) {
                    int kind = this.type;
                    String word = this.keyword;
                    if (kind == 0) {
                        String yi = fortune.suit;
                        ArrayList yiWords = null;
                        if (!TextUtils.isEmpty(yi)) {
                            // Words are split on single spaces and matched as whole tokens, so
                            // with suit "a b" the keyword "a" matches, but part of a longer word
                            // never does.
                            String[] yiParts = yi.split(" ");
                            yiWords = new ArrayList();
                            Collections.addAll(yiWords, yiParts);
                        }
                        if (!CollectionUtils.isEmpty(yiWords) && yiWords.contains(word)) {
                            dayInfo = LunarDateFactory.createDayInfo(start);
                        }
                    } else {
                        String ji = fortune.taboo;
                        ArrayList jiWords = null;
                        if (!TextUtils.isEmpty(ji)) {
                            String[] jiParts = ji.split(" ");
                            jiWords = new ArrayList();
                            Collections.addAll(jiWords, jiParts);
                        }
                        if (!CollectionUtils.isEmpty(jiWords) && jiWords.contains(word)) {
                            dayInfo = LunarDateFactory.createDayInfo(start);
                        }
                    }
                }
            }
            if (dayInfo != null) {
                result.add(dayInfo);
            }
            Calendar calendar = CalendarUtils.getCalendar(start);
            // Adding 1 rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            start = calendar.getTime();
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
