/*
 * Loads lucky days for a date range off the main thread and shows them in LuckyDayDetailActivity.
 * loadDays chains DayEventSubscriber, MonthGroupMapper and SummaryPrepender, and all three share
 * the single LunarDateFactory model. The observer then swaps the activity's day list, switches
 * between the list and the empty layout, and scrolls back to the top.
 */
package app.lucky;

import android.util.Log;
import android.view.View;

import com.brivevel.calendar.lucky.LuckyDayDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import app.almanac.DayEventSubscriber;
import app.almanac.LuckyDayItem;
import app.almanac.LunarDateFactory;
import app.almanac.MonthGroupMapper;
import app.almanac.SummaryPrepender;

public class LuckyDayPresenter {
    public final LuckyDayDetailActivity activity;
    public final LunarDateFactory model;

    public LuckyDayPresenter(LuckyDayDetailActivity activity) {
        this.activity = activity;
        this.model = new LunarDateFactory();
    }

    public void loadDays(Date date, Date date2, int count, String title, boolean includeWeekend) {
        // Each call starts an independent subscription. The Disposable passed to onSubscribe is
        // ignored, so nothing here cancels an earlier load.
        Observable.create(new DayEventSubscriber(this.model, date, date2, count, title, includeWeekend))
                .flatMap(new MonthGroupMapper(this.model))
                .flatMap(new SummaryPrepender(title, count)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LuckyDayItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<LuckyDayItem> items) {
                        // A null or empty list shows the empty layout in place of the recycler
                        // view.
                        if (items == null || items.isEmpty()) {
                            LuckyDayPresenter.this.activity.daysRecyclerView.setVisibility(View.GONE);
                            LuckyDayPresenter.this.activity.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            LuckyDayPresenter.this.activity.daysRecyclerView.setVisibility(View.VISIBLE);
                            LuckyDayPresenter.this.activity.emptyLayout.setVisibility(View.GONE);
                        }
                        // An empty list still clears the old days, while null leaves the previous
                        // list in place.
                        if (items != null) {
                            LuckyDayPresenter.this.activity.days.clear();
                            LuckyDayPresenter.this.activity.days.addAll(items);
                            LuckyDayPresenter.this.activity.adapter.notifyDataSetChanged();
                            // Returns to the first item after every refresh.
                            LuckyDayPresenter.this.activity.daysRecyclerView.smoothScrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged, and the views keep whatever state they had.
                        Log.e("LuckyDayPresenter", "Failed to load days", throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
