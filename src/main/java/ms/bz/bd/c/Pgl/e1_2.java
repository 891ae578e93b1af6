/*
 * Loads one native library, skipping the work when its name is already in the g1_2 name set. A
 * direct load is tried first. On UnsatisfiedLinkError, other matching files in a private lib
 * directory are deleted, the library file is copied there out of an entry that pbld.a finds for
 * the device ABIs, and it is loaded from that path with System.load. The copy is retried up to
 * five times until the written length matches, and the entry's source is closed afterwards.
 * Throwables, checked ones included, leave through sneakyThrow unchanged.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.plugin.hf_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public final class e1_2 {
    public static void a(Context context) {
        try {
            g1_2 config = new g1_2(new s1_2(), new pbld());
            // The check runs inside the outer try, so the IllegalArgumentException reaches the
            // caller unchanged through sneakyThrow.
            if (context == null) {
                throw new IllegalArgumentException("Given context is null");
            }
            Locale locale = Locale.US;
            HashSet loadedNames = config.a;
            if (!loadedNames.contains("Pglbizssdk_ml")) {
                try {
                    // A direct load through y_2.xj comes first; when it succeeds, the name is
                    // recorded and the method returns before any extraction code runs.
                    com.bytedance.sdk.openadsdk.x.y_2.xj("Pglbizssdk_ml");
                    loadedNames.add("Pglbizssdk_ml");
                    return;
                } catch (UnsatisfiedLinkError linkError) {
                    Log.getStackTraceString(linkError);
                    // On Android this maps the name to lib<name>.so, the file looked for in the
                    // private lib directory.
                    String layoutName = System.mapLibraryName("Pglbizssdk_ml");
                    File libPath = new File(hf_2.xj(context, "lib", Context.MODE_PRIVATE), layoutName);
                    // An existing file at that path skips the copy and is loaded directly.
                    if (!libPath.exists()) {
                        File libDir = hf_2.xj(context, "lib", Context.MODE_PRIVATE);
                        String libFileName = System.mapLibraryName("Pglbizssdk_ml");
                        String fullLibName = new File(hf_2.xj(context, "lib", Context.MODE_PRIVATE), libFileName).getAbsolutePath();
                        String filterName = System.mapLibraryName("Pglbizssdk_ml");
                        File[] matchedFiles = libDir.listFiles(new f1_2(filterName));
                        if (matchedFiles != null && matchedFiles.length != 0) {
                            for (File removeFile : matchedFiles) {
                                String removePath = removeFile.getAbsolutePath();
                                // Only files accepted by the f1_2 filter are deleted, and the
                                // exact target path is kept. A null or empty listing deletes
                                // nothing.
                                if (!removePath.equals(fullLibName)) {
                                    removeFile.delete();
                                }
                            }
                        }

                        String[] abis;
                        // SUPPORTED_ABIS lists the device ABIs in preference order. The older
                        // CPU_ABI and CPU_ABI2 fields are used only when that array is empty.
                        if (Build.SUPPORTED_ABIS.length > 0) {
                            abis = Build.SUPPORTED_ABIS;
                        } else if (Build.CPU_ABI2 != null && Build.CPU_ABI2.length() != 0) {
                            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
                        } else {
                            abis = new String[]{Build.CPU_ABI};
                        }

                        String name = System.mapLibraryName("Pglbizssdk_ml");
                        pbld.pgla entry = null;

                        Throwable th;
                        try {
                            entry = pbld.a(context, abis, name, config);
                        } catch (Throwable th2) {
                            th = th2;
                            if (entry != null) {
                                try {
                                    if (entry.a != null) {
                                        entry.a.close();
                                    }
                                } catch (IOException ignored) {

                                } catch (Throwable closeError) {
                                    throw closeError;
                                }
                            }

                            throw th;
                        }


                        // When no entry is found, y0_2 is thrown naming the file, the ABIs
                        // searched and what pbld.c reports. If pbld.c itself throws, that
                        // exception's text becomes the only reported item.
                        if (entry == null) {
                            try {
                                String[] errReasons;
                                try {
                                    errReasons = pbld.c(context, name);
                                } catch (Exception exception) {
                                    errReasons = new String[]{exception.toString()};
                                }

                                throw new y0_2(android.support.v4.media.d_2.i(androidx.activity.result.d_2.g("Could not find '", name, "'. Looked for: ").append(Arrays.toString(abis)).append(", but only found: "), Arrays.toString(errReasons), "."));
                            } catch (Throwable th3) {
                                th = th3;
                                if (entry != null) {
                                    if (entry.a != null) {
                                        entry.a.close();
                                    }
                                }
                                throw th;
                            }
                        } else {
                            // Up to five attempts are made, and an attempt whose file cannot be
                            // created moves on to the next.
                            for (int reportCount = 0; reportCount < 5; ++reportCount) {
                                boolean canWrite;
                                try {
                                    if (!libPath.exists() && !libPath.createNewFile()) {
                                        continue;
                                    }
                                    try (InputStream reportInputStream = entry.a.getInputStream(entry.b)) {
                                        // Opening without append truncates the file, so each
                                        // attempt rewrites it from the start rather than extending
                                        // a partial copy.
                                        try (FileOutputStream reportOutput = new FileOutputStream(libPath)) {
                                            long reportBytes = 0L;
                                            int reportBytesLength;
                                            // Bytes are copied 4096 at a time and counted. A
                                            // 10,000-byte entry takes reads of 4096, 4096 and
                                            // 1808, totalling 10,000, which must equal the file
                                            // length.
                                            byte[] reportBytesArray = new byte[4096];
                                            while ((reportBytesLength = reportInputStream.read(reportBytesArray)) != -1) {
                                                reportOutput.write(reportBytesArray, 0, reportBytesLength);
                                                reportBytes += reportBytesLength;
                                            }

                                            reportOutput.flush();
                                            // The descriptor is synced so the written bytes reach
                                            // storage before the length check and the later load.
                                            reportOutput.getFD().sync();
                                            canWrite = reportBytes == libPath.length();
                                        }
                                    }

                                    // an incomplete copy is written again
                                    if (!canWrite) {
                                        continue;
                                    }


                                    // The file becomes readable and executable by everyone and
                                    // writable by its owner only.
                                    libPath.setReadable(true, false);
                                    libPath.setExecutable(true, false);
                                    libPath.setWritable(true);
                                    break;
                                } catch (IOException ignored) {

                                } catch (Throwable copyError) {
                                    // An IOException falls through to the next attempt, while any
                                    // other throwable closes the entry's source before being
                                    // rethrown.
                                    try {
                                        if (entry.a != null) {
                                            entry.a.close();
                                        }
                                    } catch (IOException ignored) {

                                    }
                                    throw copyError;
                                }
                            }

                            try {
                                // The entry's source is closed once the loop ends, and close
                                // failures are ignored.
                                if (entry.a != null) {
                                    entry.a.close();
                                }
                            } catch (IOException ignored) {

                            }
                        }
                    }

                    // Loading runs once the loop exits, either after a length-verified copy or
                    // after five attempts, and the name is then recorded.
                    System.load(libPath.getAbsolutePath());
                    loadedNames.add("Pglbizssdk_ml");
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked at runtime, so the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public interface pgla {

    }

    public interface pblb {

    }
}
