/*
 * Serves several unrelated callback roles through one class, and the interface method the caller
 * invokes decides which role runs. The shared `target` is cast to whatever that role expects.
 * `kind` is a mode switch in `onComplete` and `create`. In the other methods it carries data: a
 * stored masks version, a value passed to the batch decoder, a captured token counter or a batch
 * id. Nothing is shared between calls beyond these two immutable fields.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.MaskOnlineModel;
import com.velrorel.showbyshow.models.MasksOnlineModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.WakeLockHolder;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import assertions.Assert;
import auth.AuthCredentialsProvider;
import local.LocalStore;
import local.SQLiteMutationQueue;
import logging.Logger;
import mutation.MutationBatch;
import utils.AppUtils;
import utils.PreferenceEditor;

// Shared callback: the interface that is invoked and the kind value select what it does.
public final class CallbackDispatcher implements OnSuccessListener, Continuation, ComponentFactory,
    util.Function, util.Supplier, OnCompleteListener {
    /**
     * Cast to a different type in each callback method, so the caller must pair the object it
     * stores with the interface it registers this instance for, or the cast fails when the
     * callback fires.
     */
    public final Object target;
    /**
     * In `onComplete` and `create`, 0 selects the first branch and any other value selects the
     * second; elsewhere the number is used directly as data.
     */
    public final int kind;

    /**
     * Ignores the task's outcome: kind 0 completes the wakeful intent held in target, and any
     * other kind cancels the scheduled future without interrupting it if it is already running.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0:
                WakeLockHolder.completeWakefulIntent((Intent) target);
                break;
            default:
                ((ScheduledFuture) target).cancel(false);
                break;
        }
    }

    /**
     * Turns a masks query into the shared list, persists it with kind as the version, then starts
     * one background image download for each active mask whose local image name is neither "star"
     * nor "lighter".
     */
    @Override
    public void onSuccess(Object o) {
        kotlin.jvm.internal.Ref.ObjectRef masksOnline = (kotlin.jvm.internal.Ref.ObjectRef) target;
        int version = kind;
        QuerySnapshot qs = (QuerySnapshot) o;
        checks.Checks.checkNotNullParameter(masksOnline, "$masksOnline");
        for (QueryDocumentSnapshot document : qs) {
            // The try covers only one document, so a document that fails to convert is logged and
            // skipped while the loop moves on to the rest.
            try {
                Object obj = document.toObject(MasksOnlineModel.class);
                checks.Checks.checkNotNullExpressionValue(obj, "document.toObject(MasksOnlineModel::class.java)");
                MasksOnlineModel model = (MasksOnlineModel) obj;
                AppUtils.log("MaskBlock: " + document.getId());
                ((ArrayList) masksOnline.element).add(model);
            } catch (Exception e) {
                AppUtils.log("No such document " + e.getMessage());
            }
        }

        BackPresenter.Companion companion = BackPresenter.Companion;
        ContextWrapper context = new ContextWrapper(companion.getContext());
        // With an empty list nothing is written, so the previously stored masks JSON and version
        // stay as they were.
        if (((ArrayList) masksOnline.element).size() > 0) {
            String masksStr = BackPresenter.gson.toJson(masksOnline.element);
            PreferenceEditor editor = companion.getSs();
            checks.Checks.checkNotNullExpressionValue(masksStr, "masksStr");
            editor.putString("masksOnline", masksStr);
            // The version comes from kind and is written right after the JSON, so the two stored
            // values describe the same list.
            companion.getSs().putInt("masksVersion", version);
            Iterator blockIterator = ((ArrayList) masksOnline.element).iterator();

            while (blockIterator.hasNext()) {
                MasksOnlineModel maskBlock = (MasksOnlineModel) blockIterator.next();
                ArrayList<MaskOnlineModel> masks = maskBlock.getMasks();
                checks.Checks.checkNotNull(masks);
                Iterator maskIterator = masks.iterator();

                // These non-null checks sit outside the per-document try, so a failure here is not
                // caught by it.
                while (maskIterator.hasNext()) {
                    MaskOnlineModel mask = (MaskOnlineModel) maskIterator.next();
                    Boolean active = mask.getActive();
                    checks.Checks.checkNotNull(active);
                    if (active) {
                        String lclImg = mask.getLclImg();
                        checks.Checks.checkNotNull(lclImg);
                        // Masks named "star" or "lighter" get no download; every other active mask
                        // gets its own coroutine, and onSuccess returns without waiting for any of
                        // them.
                        if (!lclImg.equals("star")) {
                            String lclImg2 = mask.getLclImg();
                            checks.Checks.checkNotNull(lclImg2);
                            if (!lclImg2.equals("lighter")) {
                                // Fetch the mask image in the background
                                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MaskDownloader(context, mask, null));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the blob in column 0 of the current cursor row and hands it to the queue's decoder,
     * with kind as the first argument.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteMutationQueue mapper = (SQLiteMutationQueue) target;
        Object row = obj;
        int upgradeToVersion = kind;
        Objects.requireNonNull(mapper);
        return mapper.decodeInlineMutationBatch(upgradeToVersion, ((Cursor) row).getBlob(0));
    }

    /**
     * Kind 0 returns the stored object itself as the component; any other kind casts target to
     * Qualified and builds the instance from the heartbeat controller's component factory, using
     * the same container.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return target;
            default:
                Qualified dependency = (Qualified) target;
                ComponentContainer resolver = container;
                return DefaultHeartBeatController.component().getFactory().create(resolver);
        }
    }

    @Override
    public Object then(Task task) {
        int tokenCounter = kind;
        AuthCredentialsProvider tokenProvider = (AuthCredentialsProvider) target;
        // The counter check and the chosen result are decided under the provider's lock, so tokenCounter
        // cannot change between them.
        synchronized (tokenProvider) {
            Task tokenTask;
            // A counter captured in kind that no longer matches tokenCounter drops this result with the
            // logged abort and returns tokenProvider.getToken() instead.
            if (tokenCounter != tokenProvider.tokenCounter) {
                Logger.debug("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                tokenTask = tokenProvider.getToken();
            } else if (task.isSuccessful()) {
                tokenTask = Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
            } else {
                tokenTask = Tasks.forException(task.getException());
            }

            return tokenTask;
        }
    }

    /**
     * Stores both values without checking them; each callback method validates only what it casts.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Rejects the batch whose id is kind and returns the recomputed documents for its keys. The
     * batch is removed and its overlays are dropped before the overlays are recalculated, so the
     * recalculation runs without it.
     */
    @Override
    public Object get() {
        LocalStore store = (LocalStore) this.target;
        int batchId = kind;
        MutationBatch batch = store.mutationQueue.lookupMutationBatch(batchId);
        // A missing batch fails this assertion before anything is removed.
        Assert.hardAssert(batch != null, "Attempt to reject nonexistent batch!");
        store.mutationQueue.removeMutationBatch(batch);
        store.mutationQueue.performConsistencyCheck();
        store.documentOverlayCache.removeOverlaysForBatchId(batchId);
        store.localDocuments.recalculateAndSaveOverlays(batch.getKeys());
        return store.localDocuments.getDocuments(batch.getKeys());
    }
}
