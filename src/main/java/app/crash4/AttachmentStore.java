/*
 * Keeps user attachments grouped by crash type and, when built with a Context, starts a background
 * PayloadThread. That thread receives the application context, this store, a pending-payload
 * LinkedList and an AtomicBoolean started flag that begins false. Attachments go into
 * primaryStore, a ConcurrentHashMap, or secondaryStore, a HashMap, each mapping a CrashType to a
 * list. Fields are declared as Object, AbstractMap or Serializable and cast back at each use.
 */
package app.crash4;

import android.content.Context;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AttachmentStore {
    public static AttachmentStore sharedInstance = null;

    public Object queue;
    public AbstractMap primaryStore;
    public Object secondaryStore;
    public Serializable started;

    public AttachmentStore(final Context context) {
        this.started = new AtomicBoolean(false);
        this.queue = new LinkedList<>();
        final Context ct = context.getApplicationContext();
        this.primaryStore = new ConcurrentHashMap();

        Thread thread = new PayloadThread(ct, this, (LinkedList<CrashPayload>) this.queue, (AtomicBoolean) this.started);
        // Assigned before thread.start(), so the started thread is guaranteed to see this map.
        this.secondaryStore = new HashMap<>();
        thread.start();
    }

    public void addToPrimaryStore(AttachUserData data, CrashType type) {
        // Get-or-create: the first entry for a type creates its list, later ones append, and
        // duplicates are kept.
        List<AttachUserData> dataList = ((AbstractMap<CrashType, List<AttachUserData>>) this.primaryStore).get(type);

        if (dataList == null) {
            dataList = new ArrayList<>();
            ((AbstractMap<CrashType, List<AttachUserData>>) this.primaryStore).put(type, dataList);
        }

        dataList.add(data);
    }

    public void addToSecondaryStore(AttachUserData data, CrashType type) {
        List<AttachUserData> dataList = ((HashMap<CrashType, List<AttachUserData>>) this.secondaryStore).get(type);

        if (dataList == null) {
            dataList = new ArrayList<>();
            ((HashMap<CrashType, List<AttachUserData>>) this.secondaryStore).put(type, dataList);
        }

        dataList.add(data);
    }

    public void removeFromPrimaryStore(AttachUserData data, CrashType type) {
        List<AttachUserData> dataList = ((AbstractMap<CrashType, List<AttachUserData>>) this.primaryStore).get(type);

        // A type with no list is a no-op; otherwise only the first equal entry is removed, and an
        // emptied list stays in the map.
        if (dataList != null) {
            dataList.remove(data);
        }
    }

    public void removeFromSecondaryStore(AttachUserData data, CrashType type) {
        List<AttachUserData> dataList = ((HashMap<CrashType, List<AttachUserData>>) this.secondaryStore).get(type);

        if (dataList != null) {
            dataList.remove(data);
        }
    }

    public void addAttachment(AttachUserData data, CrashType type) {
        // ALL fans out to six concrete types, adding the same object to each list; every path
        // writes only to the primary store.
        if (type == CrashType.ALL) {
            addToPrimaryStore(data, CrashType.LAUNCH);
            addToPrimaryStore(data, CrashType.JAVA);
            addToPrimaryStore(data, CrashType.CUSTOM_JAVA);
            addToPrimaryStore(data, CrashType.NATIVE);
            addToPrimaryStore(data, CrashType.ANR);
            addToPrimaryStore(data, CrashType.DART);
        } else {
            addToPrimaryStore(data, type);
        }
    }

    /**
     * Leaves every field null and starts no thread, so the store methods need the Context
     * constructor.
     */
    public AttachmentStore() {}
}
