/*
 * Mutable bag of app-wide flags, location data and the Application, shared through
 * AppContextHolder.instance. That instance starts with isDebug true and an empty channel, and its
 * other fields keep Java defaults until set elsewhere.
 */
package app.common;

import android.app.Application;

import com.brivevel.calendar.CalendarApplication;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.Date;

import location.LocationInfo;

public final class AppConfig {
    public boolean isDebug;
    public boolean debugEnabled;
    public boolean notificationEnabled;
    public boolean darkModeEnabled;
    public String channel;
    public boolean firstLaunch;
    public Date createTime;
    public boolean autoAd;
    public boolean autoVideo;
    public boolean showVideo;
    public boolean webEnabled;

    public CalendarApplication application;

    public boolean locationReady;
    public LocationInfo location;
    public float latitude;
    public float longitude;

    /**
     * channel must be non-null and application must be set first. An empty channel is filled from
     * the channel reader, or else from a fixed default, and later calls return the stored value
     * without reading again.
     */
    public String getChannel() {
        if (channel.length() == 0) {
            channel = ChannelReaderUtil.getChannel(application);
        }
        if (channel.length() == 0) {
            channel = "cyrl-sc-yingyongbao-fr";
        }
        return channel;
    }

    /**
     * Stamps the time of the first call, not of construction, and returns that same Date
     * afterwards.
     */
    public Date getCreateTime() {
        if (createTime == null) {
            createTime = new Date();
        }
        return createTime;
    }

    public Application getContext() {
        return application;
    }

    public static final class AppContextHolder {
        public static final AppConfig instance;

        static {
            AppConfig config = new AppConfig();
            config.isDebug = true;
            config.channel = "";
            instance = config;
        }
    }
}
