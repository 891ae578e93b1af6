/*
 * Routes app startup through a privacy-agreement screen until consent is stored, by sitting in a
 * chain of instrumentation hooks and passing each call on to getNext(). callApplicationOnCreate
 * decides once per process whether the agreement is needed and, if so, holds back the next hook's
 * application onCreate. Both newActivity overloads then create PrivacyAgreementActivity in place
 * of the requested activity, and callActivityOnCreate hands that activity its launch intent as
 * Base64 Parcel data. The needShowAgreement and showingAgreement flags and the created activity's
 * hash code carry state between these calls, and callActivityOnDestroy re-arms the swap when that
 * activity goes away.
 */
package agreement;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.brivevel.calendar.CalendarApplication;
import com.brivevel.calendar.privacy.PrivacyAgreementActivity;
import com.brivevel.tailor.Logger;
import com.brivevel.tailor.TailorInstrumentation;
import com.tencent.mmkv.MMKV;

import app.calendar.ads.AppUpdateUtils;
import app.calendar.ads.FileUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class AgreementInstrumentation extends TailorInstrumentation {
    /**
     * Class names that neither newActivity overload ever swaps for the agreement screen; the list
     * is static, so every instance shares it.
     */
    public static final ArrayList excluded = new ArrayList();
    /**
     * Hash code of the agreement activity created by newActivity; callActivityOnDestroy compares
     * against it to tell that instance apart from any later one.
     */
    public Integer agreementActivityId;
    public final CalendarApplication context;
    /**
     * Set by callApplicationOnCreate and cleared by newActivity if creating the agreement activity
     * throws, which stops any further swap in this process.
     */
    public boolean needShowAgreement;
    /**
     * MMKV store that holds last_update_time and need_show_agreement.
     */
    public final MMKV settings;
    /**
     * True from a successful swap until the swapped-in activity is destroyed, so only one
     * agreement screen is created at a time.
     */
    public boolean showingAgreement;

    public AgreementInstrumentation(CalendarApplication context) {
        this.context = context;
        // MMKV has to be initialized before mmkvWithID, and a null root directory is taken to mean
        // it has not been initialized yet.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(this.context);
        }
        this.settings = MMKV.mmkvWithID("agreement_instrumentation");
        // Hands the store and the SharedPreferences file of the same name to
        // FileUtils.importSharedPreferences.
        FileUtils.importSharedPreferences(this.settings, context.getSharedPreferences("agreement_instrumentation", 0));
    }

    @Override
    public final void callActivityOnCreate(Activity activity, Bundle bundle) {
        // Matches by class name, so only the swapped-in agreement activity gets its intent
        // replaced.
        if (this.needShowAgreement && activity != null && activity.getClass().getName().equals("com.brivevel.calendar.privacy.PrivacyAgreementActivity")) {
            Intent intent = activity.getIntent();
            String encodeToString;
            if (intent == null) {
                encodeToString = null;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                Parcel obtain = Parcel.obtain();
                try {
                    // writeValue throws a RuntimeException when an extra cannot be written, for
                    // example an unparcelable object; the catch then retries with a copy that has
                    // no extras.
                    obtain.writeValue(intent);
                    stringBuilder.append(Base64.encodeToString(obtain.marshall(), 0));
                } catch (RuntimeException e) {
                    Intent intent2 = new Intent(intent);
                    try {
                        if (intent2.getExtras() != null) {
                            intent2.replaceExtras((Bundle) null);
                        }
                        // Discards whatever the failed first write left in the parcel, so the
                        // retry marshals only the stripped copy.
                        obtain.setDataSize(0);
                        obtain.writeValue(intent2);
                        stringBuilder.append(Base64.encodeToString(obtain.marshall(), 0));
                    } catch (Exception e2) {
                    }
                } finally {
                    // The parcel goes back to the pool on every path, including when the retry
                    // also fails and the builder stays empty.
                    obtain.recycle();
                }
                encodeToString = stringBuilder.toString();
            }
            // An empty result, from a null intent or from both writes failing, leaves the
            // activity's own intent in place.
            if (!TextUtils.isEmpty(encodeToString)) {
                try {
                    // Touches the class so that a failure to load it is caught here.
                    int i = PrivacyAgreementActivity.defaultValue;
                    Intent intent3 = new Intent(this.context, PrivacyAgreementActivity.class);
                    intent3.setPackage(this.context.getPackageName());
                    // raw_intent carries the launch intent as Base64 text of its marshalled Parcel
                    // bytes.
                    intent3.putExtra("raw_intent", encodeToString);
                    intent3.putExtra("show_agreement_dialog", true);
                    activity.setIntent(intent3);
                } catch (Throwable th2) {
                }
            }
            // Drops any saved instance state, so the agreement activity is always created without
            // restored state.
            bundle = null;
        }
        getNext().callActivityOnCreate(activity, bundle);
    }

    @Override
    public final boolean onException(Object instance, Throwable throwable) {
        // Only this exact exception message counts as handled; the result goes back to the
        // framework, where true means the exception is treated as handled.
        boolean contains = throwable.toString().contains("Attempt to invoke virtual method 'int android.hardware.usb.UsbDevice.getInterfaceCount()' on a null object reference");
        if (contains && (instance instanceof BroadcastReceiver)) {
            try {
                BroadcastReceiver broadcastReceiver = (BroadcastReceiver) instance;
                // Reads the framework's private mFinished flag by reflection, and calls goAsync
                // only when it reads true; any failure, such as the field being absent, is
                // ignored.
                Field declaredField = BroadcastReceiver.class.getDeclaredField("mFinished");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(broadcastReceiver);
                if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
                    broadcastReceiver.goAsync();
                }
            } catch (Throwable th) {
            }
        }
        return contains;
    }

    @Override
    public final void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);
        Logger.i("Destroy: " + activity.hashCode());
        // Compares against the hash code stored at creation, so destroying some other
        // PrivacyAgreementActivity instance leaves showingAgreement set.
        if ((activity instanceof PrivacyAgreementActivity) && this.agreementActivityId != null && activity.hashCode() == this.agreementActivityId.intValue()) {
            this.showingAgreement = false;
            Logger.i("Reset showing");
        }
    }

    @Override
    public final void callApplicationOnCreate(Application context) {
        // Example: a stored last_update_time of 0 and a package lastUpdateTime of 1000 make z
        // true, so 1000 is stored and the agreement is shown; on the next launch 1000 > 1000 is
        // false, and need_show_agreement alone decides, defaulting to true.
        if (AppUpdateUtils.needsAgreement(context)) {
            Logger.i("Need to show");
            MMKV mmkv = this.settings;
            long j = 0;
            long j2 = mmkv.getLong("last_update_time", 0);
            try {
                // If the package lookup throws, j stays 0 and can never be newer than the stored
                // time.
                j = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).lastUpdateTime;
            } catch (Throwable th) {
            }
            boolean z = j > j2;
            if (z) {
                this.settings.putLong("last_update_time", j);
            }
            if (z || this.settings.getBoolean("need_show_agreement", true)) {
                this.needShowAgreement = true;
                // Returning here skips getNext().callApplicationOnCreate, so the next hook's
                // application onCreate does not run in this process.
                return;
            }
        }
        // Consent is stored (or not needed): no activity is swapped any more.
        this.needShowAgreement = false;
        getNext().callApplicationOnCreate(context);
    }

    @Override
    public final Activity newActivity(ClassLoader classLoader, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        if (!excluded.contains(className) && this.needShowAgreement && !this.showingAgreement) {
            try {
                // Keeps the original intent, so the agreement activity is launched with the intent
                // meant for the requested class, which callActivityOnCreate later encodes into
                // raw_intent.
                Activity newActivity = getNext().newActivity(classLoader, "com.brivevel.calendar.privacy.PrivacyAgreementActivity", intent);
                // Stored so that callActivityOnDestroy can recognise this instance.
                this.agreementActivityId = newActivity.hashCode();
                this.showingAgreement = true;
                Logger.i("Exchanged1: " + className + this.agreementActivityId);
                return newActivity;
            } catch (Throwable th) {
                // Any failure to create the agreement activity turns swapping off for the rest of
                // the process, and the requested class is created instead.
                this.needShowAgreement = false;
                this.showingAgreement = false;
            }
        }
        return getNext().newActivity(classLoader, className, intent);
    }

    @Override
    public final Activity newActivity(Class<?> clazz, Context context, IBinder binder, Application application, Intent intent, ActivityInfo activityInfo, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        Class<?> clazz2;
        String name = clazz.getName();
        // Unlike the ClassLoader overload, this one replaces the intent with a fresh one addressed
        // to PrivacyAgreementActivity in this package.
        if (!excluded.contains(name) && this.needShowAgreement && !this.showingAgreement) {
            try {
                // Touches the class so that a failure to load it is caught here.
                int i = PrivacyAgreementActivity.defaultValue;
                clazz2 = PrivacyAgreementActivity.class;
                try {
                    intent = new Intent(context, PrivacyAgreementActivity.class);
                    intent.setPackage(context.getPackageName());
                    Activity newActivity = getNext().newActivity(clazz2, context, binder, application, intent, activityInfo, title, parent, id, lastNonConfigurationInstance);
                    this.agreementActivityId = newActivity.hashCode();
                    this.showingAgreement = true;
                    return newActivity;
                } catch (Throwable th) {
                    this.needShowAgreement = false;
                    this.showingAgreement = false;
                }
            } catch (Throwable th2) {
                // Loading the agreement class failed, so the requested class and intent are passed
                // on unchanged.
                clazz2 = clazz;
                this.needShowAgreement = false;
                this.showingAgreement = false;
            }
            // Reached after either catch, with clazz2 and intent as they stood when the failure
            // happened.
            return getNext().newActivity(clazz2, context, binder, application, intent, activityInfo, title, parent, id, lastNonConfigurationInstance);
        }
        clazz2 = clazz;
        return getNext().newActivity(clazz2, context, binder, application, intent, activityInfo, title, parent, id, lastNonConfigurationInstance);
    }
}
