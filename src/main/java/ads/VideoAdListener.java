/*
 * Plays one of three roles, depending on how it is built: a table of solar-term styles, a Java
 * crash reporter, or an interstitial video listener. All three share the single target field, and
 * its runtime type must match the method used. reportCrash casts it to Context, and the video
 * callbacks cast it to InterstitialAdapter. reportCrash builds a JSON header of crash, device and
 * thread data, lets CrashContextAssembly complete it, and writes the result to a file.
 */
package ads;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import app.runtime.CrashType2;
import app.runtime.Globals;
import app.crash.AnrReporter;

import crashassembly.CrashContextAssembly;
import crashdata.CrashContext;
import crashutil.CrashDirectory;
import crashutil.CrashFileWriter;
import crashutil.CrashLogger;
import crashutil.SystemInfoCollector;
import crashutil.ThreadFilter;
import solarterm.SolarTermStyle;

import com.brilavia.android.calendar.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoAdListener implements UnifiedInterstitialMediaListener {
  // A Context, an InterstitialAdapter, a list or the solar term map, depending on how this was built
  public Object target;

  /**
   * Kind 2 makes target an empty ArrayList; every other value builds the style map, so the map is
   * the default.
   */
  public VideoAdListener(int kind) {
    switch (kind) {
      case 2:
        target = new ArrayList<>();
        return;
      default: {
        // Solar term name -> image and colours
        ArrayMap<String, SolarTermStyle> map = new ArrayMap<>();
        target = map;
        // Holds 24 entries keyed by escaped string names. Each style takes a drawable and two
        // colour resources; the two colours are the same for most entries and differ for six of
        // them, such as the one pairing color_DFDBD2 with color_719BCC.
        map.put("\u7acb\u6625",
                new SolarTermStyle(R.drawable.beginning_of_spring, R.color.color_629AAF, R.color.color_629AAF));
        map.put("\u96e8\u6c34",
                new SolarTermStyle(R.drawable.rain_water, R.color.color_0E5614, R.color.color_0E5614));
        map.put("\u60ca\u86f0",
                new SolarTermStyle(R.drawable.awakening_of_insects, R.color.color_F4D52E, R.color.color_F4D52E));
        map.put("\u6625\u5206",
                new SolarTermStyle(R.drawable.spring_equinox, R.color.color_B3CFED, R.color.color_B3CFED));
        map.put("\u6e05\u660e",
                new SolarTermStyle(R.drawable.pure_brightness, R.color.color_5CA285, R.color.color_5CA285));
        map.put("\u8c37\u96e8",
                new SolarTermStyle(R.drawable.grain_rain, R.color.color_96A961, R.color.color_96A961));
        map.put("\u7acb\u590f",
                new SolarTermStyle(R.drawable.beginning_of_summer, R.color.color_6FBFFB, R.color.color_6FBFFB));
        map.put("\u5c0f\u6ee1",
                new SolarTermStyle(R.drawable.lesser_fullness_of_grain, R.color.color_3787C7, R.color.color_3787C7));
        map.put("\u8292\u79cd",
                new SolarTermStyle(R.drawable.grain_in_beard, R.color.color_A09200, R.color.color_A09200));
        map.put("\u590f\u81f3",
                new SolarTermStyle(R.drawable.summer_solstice, R.color.color_FCABAA, R.color.color_FCABAA));
        map.put("\u5c0f\u6691",
                new SolarTermStyle(R.drawable.lesser_heat, R.color.color_F9CB04, R.color.color_F9CB04));
        map.put("\u5927\u6691",
                new SolarTermStyle(R.drawable.greater_heat, R.color.color_DFDBD2, R.color.color_719BCC));
        map.put("\u7acb\u79cb",
                new SolarTermStyle(R.drawable.beginning_of_autumn, R.color.color_DBE0E3, R.color.color_C31B14));
        map.put("\u5904\u6691",
                new SolarTermStyle(R.drawable.end_of_heat, R.color.color_0174C1, R.color.color_0174C1));
        map.put("\u767d\u9732",
                new SolarTermStyle(R.drawable.white_dew, R.color.color_3B639E, R.color.color_3B639E));
        map.put("\u79cb\u5206",
                new SolarTermStyle(R.drawable.autumn_equinox, R.color.color_E8BC60, R.color.color_E8BC60));
        map.put("\u5bd2\u9732",
                new SolarTermStyle(R.drawable.cold_dew, R.color.color_879776, R.color.color_879776));
        map.put("\u971c\u964d",
                new SolarTermStyle(R.drawable.frosts_descent, R.color.color_DBE7E9, R.color.color_D14438));
        map.put("\u7acb\u51ac",
                new SolarTermStyle(R.drawable.beginning_of_winter, R.color.color_E1E0DD, R.color.color_F3374B));
        map.put("\u5c0f\u96ea",
                new SolarTermStyle(R.drawable.lesser_snow, R.color.color_D3DDFD, R.color.color_985945));
        map.put("\u5927\u96ea",
                new SolarTermStyle(R.drawable.greater_snow, R.color.color_E6E6E7, R.color.color_225B16));
        map.put("\u51ac\u81f3",
                new SolarTermStyle(R.drawable.winter_solstice, R.color.color_A9B0C9, R.color.color_A9B0C9));
        map.put("\u5c0f\u5bd2",
                new SolarTermStyle(R.drawable.lesser_cold, R.color.color_914133, R.color.color_914133));
        map.put("\u5927\u5bd2",
                new SolarTermStyle(R.drawable.greater_cold, R.color.color_E8B1B1, R.color.color_E8B1B1));
        return;
      }
    }
  }

  /**
   * Requires target to be a Context. l is the crash time, and 0 means the moment this runs;
   * "timestamp" is always the current time.
   */
  public void reportCrash(long l, Thread thread, Throwable throwable) {
    Context context = (Context) target;
    if (l == 0L) {
      l = System.currentTimeMillis();
    }
    CrashContext header;
    JSONObject headerJson;
    String s;
    ActivityManager activityManager;
    header = new CrashContext();
    header.put("isJava", 1);
    header.put("event_type", "java_crash");
    header.put("timestamp", System.currentTimeMillis());
    header.put("data", CrashLogger.stackTraceOf(throwable));
    // Walk at most about 20 causes looking for an OutOfMemoryError
    boolean isOom = false;
    // Checks the original throwable and then up to 21 causes. The depth cap also ends the walk
    // when a cause chain loops back on itself.
    Throwable cause = throwable;
    int depth = 0;
    while (cause != null) {
      if (cause instanceof OutOfMemoryError) {
        isOom = true;
        break;
      }
      if (depth > 20) {
        break;
      }
      depth++;
      try {
        cause = cause.getCause();
      } catch (Throwable causeError) {
        break;
      }
    }
    header.put("isOOM", isOom);
    header.put("crash_time", l);
    header.put("process_name", SystemInfoCollector.getProcessName());
    s = SystemInfoCollector.getProcessName();
    // Marks the process as remote when its name contains ':' or matches neither the package name
    // nor the application's process name. A null name also lands here, because the second group is
    // true whenever s is null.
    if (s != null && s.contains(":") || (s == null || !s.equals(context.getPackageName())) && (s == null || !s.equals(context.getApplicationInfo().processName))) {
      header.put("remote_process", 1);
    }
    headerJson = header.json;
    // Device, memory and runtime info share one try block, so a failure keeps whatever was
    // appended before it. appendRuntimeInfo still runs when no ActivityManager is available and
    // receives null.
    try {
      SystemInfoCollector.appendDeviceInfo(headerJson);
      activityManager = (ActivityManager) context.getSystemService("activity");
      if (activityManager != null) {
        SystemInfoCollector.appendMemoryInfo(headerJson, activityManager);
      }
      SystemInfoCollector.appendRuntimeInfo(headerJson, activityManager);
    } catch (Throwable throwable1) {
    }

    // s is reused here: from now on it holds the crashing thread's name instead of the process
    // name.
    if (thread == null) {
      s = null;
    } else {
      s = thread.getName();
    }
    if (s != null) {
      header.put("crash_thread_name", s);
    }
    Map<Thread, StackTraceElement[]> map;
    JSONObject stacks;
    try {
      map = Thread.getAllStackTraces();
      stacks = new JSONObject();
      if (map != null) {
        stacks.put("thread_all_count", map.size());
        JSONArray stackArray = new JSONArray();
        for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
          JSONObject jSONObject1 = new JSONObject();
          Thread key = entry.getKey();
          String name = key.getName();
          // A thread is dropped when its name is exactly in the ignore list or, if the name is
          // non-empty, starts with any entry.
          if (ThreadFilter.ignoredNames.contains(name)) {
            continue;
          }
          boolean exclude = false;
          for (String sa : ThreadFilter.ignoredNames) {
            if (!TextUtils.isEmpty(name) && name.startsWith(sa)) {
              exclude = true;
              break;
            }
          }
          if (exclude) {
            continue;
          }

          // Threads related to the crashing one are left out of the dump. For example, a crash on
          // "main" also excludes "main-worker" and "io-main". When the crashing thread is unknown,
          // every non-ignored thread is kept.
          if (s == null || (
                  !s.equals(name)
                          && !name.startsWith(s)
                          && !name.endsWith(s)
          )) {
            // Entries are labelled "name(id)", for example "main(1)", and frames read
            // "Class.method(line)".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(key.getName());
            stringBuilder.append("(");
            stringBuilder.append(key.getId());
            stringBuilder.append(")");
            jSONObject1.put("thread_name", stringBuilder.toString());
            StackTraceElement[] elements = entry.getValue();
            if (elements != null) {
              JSONArray jSONArray = new JSONArray();
              int len = elements.length;
              for (int i = 0; i < len; i++) {
                StackTraceElement element = elements[i];
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append(element.getClassName());
                stringBuilder1.append(".");
                stringBuilder1.append(element.getMethodName());
                stringBuilder1.append("(");
                stringBuilder1.append(element.getLineNumber());
                stringBuilder1.append(")");
                jSONArray.put(stringBuilder1.toString());
              }

              jSONObject1.put("thread_stack", jSONArray);
              // A thread with an empty stack is skipped entirely, while a null stack array still
              // adds an entry holding only thread_name.
              if (jSONArray.length() <= 0) {
                continue;
              }
            }
            stackArray.put(jSONObject1);
          }
        }

        stacks.put("thread_stacks", stackArray);
      } else {
        // The dump falls back to null when no stack map is available, and the catch below does the
        // same on any error.
        stacks = null;
      }
    } catch (Throwable ttt) {
      stacks = null;
    }
    header.put("all_thread_stacks", stacks);
    // The crash is recorded with the target Context before assembly, so this happens even if the
    // assembly check below throws.
    CrashFileWriter.recordCrash((Context) target, "java", Thread.currentThread().getName());
    // Precondition: CrashContextAssembly must already be set up. Otherwise the collected data is
    // discarded and nothing is written.
    if (CrashContextAssembly.instance == null) {
      throw new IllegalArgumentException("CrashContextAssembly not init");
    }
    header = CrashContextAssembly.instance.assemble(CrashType2.JAVA, header);
    AnrReporter instance = AnrReporter.getInstance();
    headerJson = header.json;
    // The report is written only when the assembled JSON has content. It goes to the CrashLogJava
    // folder in the crash directory of AnrReporter's context, as java_<nanoTime>.npth, so that
    // successive crashes get distinct names. Write failures are swallowed.
    if (headerJson != null && headerJson.length() > 0) {
      try {
        Globals.config.init();
        Context context1 = instance.context;
        CrashFileWriter.writeJson(new File(CrashDirectory.getCrashDir(context1), "CrashLogJava"), "java_" + System.nanoTime() + ".npth", headerJson);
      } catch (Throwable ttt) {
      }
    }
  }

  /**
   * Requires target to be an InterstitialAdapter; without a callback the event is only logged.
   */
  @Override
  public void onVideoComplete() {
    AdLog.d("onVideoComplete");
    InterstitialAdapter adapter = (InterstitialAdapter) target;
    if (adapter.callback != null) {
      SparseArray<Object> array = new SparseArray<>();
      // The helper receives event 60005, the two key ids and Void.class, and the filled array is
      // then passed to the adapter callback.
      android.support.v4.media.a_2.h(60005, array, -99999987, -99999985, Void.class);
      adapter.callback.apply(array);
    }
  }

  @Override
  public void onVideoError(AdError adError) {
    AdLog.d("onVideoError adError = " + adError);
    InterstitialAdapter adapter = (InterstitialAdapter) target;
    if (adapter.callback != null) {
      SparseArray<Object> array = new SparseArray<>();
      // Event 60010 carries the error at key 50006 wrapped in an AdErrorBridge, so the receiver
      // reads the code and message through ids 40005 and 40006.
      array.put(-99999987, 60010);
      array.put(-99999985, Void.class);
      array.put(50006, new AdErrorBridge(adError));
      adapter.callback.apply(array);
    }
  }

  /**
   * The remaining media lifecycle events are accepted and ignored.
   */
  @Override
  public void onVideoInit() {
  }

  @Override
  public void onVideoLoading() {
  }

  @Override
  public void onVideoPageClose() {
  }

  @Override
  public void onVideoPageOpen() {
  }

  @Override
  public void onVideoPause() {
  }

  @Override
  public void onVideoReady(long l) {
  }

  @Override
  public void onVideoStart() {
  }

  /**
   * Leaves target null, so reportCrash and the video callbacks would fail if called on such an
   * instance.
   */
  public VideoAdListener()
  {
  }

}
