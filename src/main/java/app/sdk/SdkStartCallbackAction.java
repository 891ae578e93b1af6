/*
 * Kotlin function that ignores its argument, posts a sticky AdSwitchEvent for the drama category
 * on the default EventBus, and returns Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import com.brivevel.calendar.ad.pangolin.VideoCategory;

public final class SdkStartCallbackAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        EventBus.getDefault().postSticky(new AdSwitchEvent(VideoCategory.Drama.instance));
        return Unit.INSTANCE;
    }
}
