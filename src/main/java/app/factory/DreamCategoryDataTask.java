/*
 * Coroutine body that reads the list in SharedViewModel's adLoaded LiveData, groups it into threes
 * and posts the groups as a LinkedList of TripleDreams to DreamCategoryViewModel's categories.
 * create copies both models into a new instance, and invoke runs that copy's invokeSuspend, so no
 * step suspends.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModel;
import com.brivevel.calendar.dream.viewmodel.SharedViewModel;

import dream.TripleDreams;

import java.util.LinkedList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModel$processData$1", f = "DreamCategoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class DreamCategoryDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedViewModel sharedModel;
    public final DreamCategoryViewModel dreamModel;

    public DreamCategoryDataTask(SharedViewModel sharedViewModel, DreamCategoryViewModel dreamCategoryViewModel, Continuation<? super DreamCategoryDataTask> continuation) {
        super(2, (Continuation) continuation);
        this.sharedModel = sharedViewModel;
        this.dreamModel = dreamCategoryViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DreamCategoryDataTask(this.sharedModel, this.dreamModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh task for each run instead of reusing this one, so the shared models are
        // the only state carried over.
        return ((DreamCategoryDataTask) (Object) create(obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any LiveData is
        // touched.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.sharedModel.getAdLoaded().getValue();
        // On a null or empty list nothing is posted, and categories keeps whatever value it
        // already had.
        if (list != null && !list.isEmpty()) {
            LinkedList<TripleDreams> linkedList = new LinkedList();
            // chunked(3) keeps order and lets the last group be short. Seven items give groups of
            // 3, 3 and 1, so the final TripleDreams holds one element.
            for (List dream : (List<List>) CollectionsKt.chunked(list, 3)) {
                linkedList.offer(new TripleDreams(dream));
            }
            // postValue hands the list to the main thread, so this may run on a background
            // dispatcher.
            this.dreamModel.getCategories().postValue(linkedList);
        }
        return Unit.INSTANCE;
    }

}
