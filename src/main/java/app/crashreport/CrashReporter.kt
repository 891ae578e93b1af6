/*
 * Static helpers for crash reporting: reporting a caught throwable, blending ARGB colors, checking
 * segment markers, saving a preference string, and gathering files to upload after a crash.
 * reportException builds a CrashEntry from the top stack frame and adds the exception line and
 * custom data. It then fills the entry through CrashRecordManager under CrashType.ENSURE and hands
 * it to EntryReporter. The two upload helpers share the external_files list kept in a crash's
 * extra directory. For non-ANR crashes, uploadCrashFiles appends paths to that list, and
 * uploadExternalFiles reads a list there, caps the total size and uploads the files. Registered
 * CrashInfoCallbacks supply crash files and are told which files were uploaded.
 */
package app.crashreport

import android.content.SharedPreferences
import android.text.TextUtils
import com.apm.insight.CrashInfoCallback
import com.apm.insight.CrashType
import com.apm.insight.MonitorCrash
import com.apm.insight.e
import common.ActivityListener
import common.LoggerShell
import config.CallbackRegistry
import config.CrashConfig
import entry.CrashEntry
import entry.ExceptionLineFinder
import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject
import record.CrashRecordManager
import segment.Segment
import segment.SegmentMarkers
import upload.EntryReporter
import upload.FileUploader
import util.FileUtils
import util.ThrowableUtils

class CrashReporter : ActivityListener {

    /**
     * Each call returns a new, empty ArrayDeque.
     */
    override fun newDeque(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {
        @JvmField
        var tags: Array<String>? = null

        @JvmStatic
        fun addCustomData(dataMap: Map<String, Any>?, entry: CrashEntry) {
            try {
                val customData = JSONObject()
                // A null map adds nothing, not even an empty custom object. Any failure from put
                // is swallowed, and the entry is then left without the custom data.
                dataMap?.let {
                    for (key in dataMap.keys) {
                        customData.put(key, dataMap[key])
                    }
                    entry.put("custom", customData)
                }
            } catch (ignore: Throwable) {
                // ignore
            }
        }

        /**
         * 上报一个异常
         */
        @JvmStatic
        fun reportException(crash: MonitorCrash?, throwable: Throwable?, logType: String?, dataMap: Map<String, Any>?, description: String?) {
            if (throwable == null) {
                return
            }
            try {
                val stackTrace = throwable.stackTrace
                // An empty stack trace makes stackTrace[0] throw. The catch below logs that error,
                // so no report is sent.
                var topStack = stackTrace[0]
                if (topStack == null) {
                    return
                }
                val className: String? = ThrowableUtils.describe(throwable)
                // A null or empty description from ThrowableUtils stops the report before any
                // entry is built.
                if (TextUtils.isEmpty(className)) {
                    return
                }
                val entry = CrashEntry.create(topStack, className, logType, Thread.currentThread().name, description)
                // The exception line number is looked up only when a MonitorCrash is given.
                // TaskRunnable passes null, so its entries lack this field.
                if (crash != null) {
                    entry.put("exception_line_num", ExceptionLineFinder.find(crash, throwable, stackTrace))
                }

                addCustomData(dataMap, entry)
                CrashRecordManager.getInstance().fill(CrashType.ENSURE, entry)

                EntryReporter.report(crash, entry)
                LoggerShell.info("[reportException] $logType")
            } catch (e: Throwable) {
                // Any failure while building or sending the entry is logged and never reaches the
                // caller.
                LoggerShell.error(e)
            }
        }

        @JvmStatic
        fun putPreference(preferences: SharedPreferences, key: String?, value: String?){
            // apply makes the value visible in memory at once, but writes it to disk
            // asynchronously.
            preferences.edit().putString(key, value).apply()
        }

        @JvmStatic
        fun blendColor(ratioProgress: Float, color1: Int, color2: Int): Int {
            // Each ARGB channel is interpolated linearly and truncated. For example, ratio 0.5
            // between 0xFF000000 and 0xFFFFFFFF keeps alpha at 255 and gives each color channel 0
            // + (255*0.5).toInt() = 127, which is 0xFF7F7F7F. The ratio is not clamped to 0..1.
            val a1 = color1 shr 24 and 0xff
            val r1 = color1 shr 16 and 0xff
            val g1 = color1 shr 8 and 0xff
            val b1 = color1 and 0xff
            val a2 = color2 shr 24 and 0xff
            val r2 = color2 shr 16 and 0xff
            val g2 = color2 shr 8 and 0xff
            val b2 = color2 and 0xff
            return (a1 + ((a2 - a1) * ratioProgress).toInt()) shl 24 or
                    ((r1 + ((r2 - r1) * ratioProgress).toInt()) shl 16) or
                    ((g1 + ((g2 - g1) * ratioProgress).toInt()) shl 8) or
                    (b1 + (ratioProgress * (b2 - b1)).toInt())
        }

        @JvmStatic
        fun isClosedSegment(p: Any?): Boolean {
            // This is an identity comparison, so only the CLOSED marker object itself matches.
            return p === SegmentMarkers.CLOSED
        }

        @JvmStatic
        fun requireSegment(p: Any?): Segment<*> {
            // The CLOSED marker throws IllegalStateException with "Does not contain segment". Any
            // other value that is not a Segment fails at the cast below instead.
            check(p !== SegmentMarkers.CLOSED) {
                "Does not contain segment"
            }
            return p as Segment<*>
        }

        @JvmStatic
        fun prefixedBuilder(prefix: String?): StringBuilder = androidx.activity.a_2.f(prefix)

        @JvmStatic
        fun uploadExternalFiles(extraDir: File, uploadKey: String?) {
            // Nothing happens unless file upload is enabled and external_files exists in extraDir.
            if (CrashConfig.isFileUploadEnabled()) {
                val externalFile = File(extraDir, "external_files")
                if (externalFile.exists()) {
                    try {
                        val jsonArray: JSONArray? = FileUtils.readJsonArray(externalFile.absolutePath)
                        // A null result from reading the list ends the call without any upload or
                        // callback.
                        if (jsonArray == null) {
                            return
                        }
                        var size: Long = 0
                        val fileArrayList: ArrayList<File> = ArrayList()
                        for (i in 0 until jsonArray.length()) {
                            val path = jsonArray.optString(i)
                            if (TextUtils.isEmpty(path)) {
                                continue
                            }
                            val file = File(path)
                            if (file.exists()) {
                                val newSize = size + file.length()
                                // Files are taken in list order while the running total stays
                                // within 20971520 bytes (20 MiB). A file that would exceed the cap
                                // is skipped, but later smaller files can still fit. For example,
                                // with 15, 8 and 4 MiB files, the first and third are kept.
                                if (newSize <= 20971520L) { // 20m
                                    fileArrayList.add(file)
                                    size = newSize
                                }
                            }
                        }
                        val files: Array<File> = fileArrayList.toTypedArray()

                        // The upload call is made even when no file qualified, in which case the
                        // array is empty. The callbacks then receive the same list.
                        FileUploader.upload(e.g.fileUploadUrl, uploadKey, files)
                        val values: CopyOnWriteArrayList<CrashInfoCallback?> =
                            CallbackRegistry.instance.crashInfoCallbacks
                        for (i in values) {
                            i?.onFileUpload(fileArrayList)
                        }
                    } catch (ignored: Exception) {
                        // ignored
                    }
                }
            }
        }

        @JvmStatic
        fun uploadCrashFiles(extraDir: File, crashType: CrashType?, uploadKey: String?) {
            try {
                if (CrashConfig.isFileUploadEnabled()) {
                    // ANR 的文件直接上传，其他类型把文件路径追加到 external_files
                    val crashDir: File? = if (crashType != CrashType.ANR) File(extraDir, "external_files") else null
                    // For a non-ANR crash, an existing external_files ends the call, so paths are
                    // added only while that file is absent.
                    if (crashDir != null && crashDir.exists()) {
                        return
                    }
                    extraDir.mkdirs()
                    val fileArrayList: ArrayList<File> = ArrayList()
                    val values: CopyOnWriteArrayList<CrashInfoCallback?> =
                        CallbackRegistry.instance.crashInfoCallbacks
                    for (callback in values) {
                        // A null callback entry throws at !!, and the catch below ends the whole
                        // call. A callback that returns a null list is simply skipped.
                        val files = callback!!.crashFileList(crashType) ?: continue
                        // size starts again at zero for each callback, so the 20 MiB cap applies
                        // per callback, while fileArrayList collects files from all of them.
                        var size: Long = 0
                        for (file in files) {
                            if (!file.exists()) {
                                continue
                            }
                            if (file.isDirectory) {
                                continue
                            }
                            if (crashType == CrashType.ANR) {
                                val len = file.length()
                                // For ANR, files over 1 MiB are skipped, as is any file that would
                                // push this callback's total above 20 MiB.
                                if (len > 1048576L) { // 1mb
                                    continue
                                }
                                if (size + len > 20971520L) { // 20m
                                    continue
                                }
                                size += len
                                fileArrayList.add(file)
                            } else {
                                var path = file.absolutePath
                                path += "\n"
                                // Other crash types write each path followed by a newline to
                                // external_files in append mode, instead of uploading the file.
                                FileUtils.writeText(path, crashDir, true)
                            }
                        }
                    }
                    // Only ANR goes on to the upload. When no file qualified, nothing is sent and
                    // no callback is told.
                    if (crashType != CrashType.ANR) {
                        return
                    }
                    if (fileArrayList.isNullOrEmpty()) {
                        return
                    }
                    val files: Array<File> = fileArrayList.toTypedArray()

                    FileUploader.upload(e.g.fileUploadUrl, uploadKey, files)

                    // Callbacks are told after the upload call and receive the list combined from
                    // all of them.
                    for (callback in values) {
                        callback?.onFileUpload(fileArrayList)
                    }
                }
            } catch (ignored: Throwable) {
                // ignored
            }
        }
    }
}
