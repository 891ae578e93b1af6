package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.events.AppEventBus;

import com.brivevel.calendar.ad.pangolin.VideoCategory;

public final class SdkStartCallbackAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AppEventBus.getInstance().post(new AdSwitchEvent(VideoCategory.Drama.INSTANCE));
        return Unit.INSTANCE;
    }
}
