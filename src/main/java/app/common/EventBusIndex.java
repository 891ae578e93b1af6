/*
 * Precomputed EventBus subscriber index. A static map, filled once when the class loads, links
 * each subscriber class to a descriptor listing the event types it handles, the ThreadMode for
 * each and a boolean flag. getSubscriberInfo is a plain lookup in that map. ThreadMode.MAIN
 * delivers on the main thread, while POSTING delivers on whichever thread posted the event.
 */
package app.common;

import app.ads.ConfigEvent;
import app.note.NotesDbChangeEvent;
import app.note.RefreshEvent;
import app.notes.observer.NoteEventHandler;
import app.sdk.AdReadyEvent;
import app.sdk.AdSwitchEvent;
import app.web.DateChangeEvent;
import app.web.DatedFlag;
import app.web.LocationEvent;
import app.web.WebEvent;

import ad2.AdFeedController;

import com.brivevel.calendar.almanac.AlmanacFragment;
import com.brivevel.calendar.home.MainActivity;
import com.brivevel.calendar.home.presenter.MainPresenter;
import com.brivevel.calendar.home.view.HomeFragment;
import com.brivevel.calendar.notes.NotesActivity;
import com.brivevel.calendar.weather.WeatherFragment;
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl;

import java.util.HashMap;

import subscriber.SimpleSubscriberDescriptor;
import subscriber.SubscribedMethod;
import subscriber.SubscriberDescriptor;
import subscriber.SubscriberIndex;

import splash.SplashAdLoader;

import weather.WeatherLocationEvent;

import org.greenrobot.eventbus.ThreadMode;

public final class EventBusIndex implements SubscriberIndex {

    /**
     * Keys are subscriber classes and put replaces an existing entry, so every event one class
     * handles must be listed in that class's single array.
     */
    public static final HashMap subscriberInfos = new HashMap<>();


    static {

        subscriberInfos.put(WeatherPresenterImpl.class, new SimpleSubscriberDescriptor(WeatherPresenterImpl.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(LocationEvent.class, ThreadMode.MAIN, false)}));

        subscriberInfos.put(NoteEventHandler.class, new SimpleSubscriberDescriptor(NoteEventHandler.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(NotesDbChangeEvent.class, ThreadMode.MAIN, false)}));

        // AdReadyEvent has three subscribers here. SplashAdLoader and MainActivity take it on the
        // posting thread and MainPresenter takes it on the main thread, so a post from a
        // background thread reaches the first two off the main thread.
        subscriberInfos.put(SplashAdLoader.class, new SimpleSubscriberDescriptor(SplashAdLoader.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(AdReadyEvent.class, ThreadMode.POSTING, true)}));

        subscriberInfos.put(AdFeedController.class, new SimpleSubscriberDescriptor(AdFeedController.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(DateChangeEvent.class, ThreadMode.POSTING, true)}));

        // DatedFlag reaches both HomeFragment and AlmanacFragment, and NotesDbChangeEvent reaches
        // both NoteEventHandler and MainPresenter, each on the main thread.
        subscriberInfos.put(HomeFragment.class, new SimpleSubscriberDescriptor(HomeFragment.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(DatedFlag.class, ThreadMode.MAIN, false)}));

        subscriberInfos.put(WeatherFragment.class, new SimpleSubscriberDescriptor(WeatherFragment.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(WeatherLocationEvent.class, ThreadMode.MAIN, false)}));

        subscriberInfos.put(MainActivity.class, new SimpleSubscriberDescriptor(MainActivity.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(ConfigEvent.class, ThreadMode.MAIN, false),
                        new SubscribedMethod(AdReadyEvent.class, ThreadMode.POSTING, true),
                        new SubscribedMethod(AdSwitchEvent.class, ThreadMode.POSTING, true)}));

        // MainPresenter mixes modes: two of its events run on the main thread and two on the
        // posting thread, so its handlers can't assume one thread.
        subscriberInfos.put(MainPresenter.class, new SimpleSubscriberDescriptor(MainPresenter.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(NotesDbChangeEvent.class, ThreadMode.MAIN, false),
                        new SubscribedMethod(DateChangeEvent.class, ThreadMode.POSTING, true),
                        new SubscribedMethod(WebEvent.class, ThreadMode.POSTING, true),
                        new SubscribedMethod(AdReadyEvent.class, ThreadMode.MAIN, true)}));

        subscriberInfos.put(NotesActivity.class, new SimpleSubscriberDescriptor(NotesActivity.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(RefreshEvent.class, ThreadMode.MAIN, false)}));

        subscriberInfos.put(AlmanacFragment.class, new SimpleSubscriberDescriptor(AlmanacFragment.class,
                new SubscribedMethod[]{
                        new SubscribedMethod(DatedFlag.class, ThreadMode.MAIN, false)}));

    }

    /**
     * Lookup is by exact class, so an unlisted class, even a subclass of a listed subscriber, gets
     * null, and callers must handle that.
     */
    @Override
    public SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberDescriptor info = (SubscriberDescriptor) subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
