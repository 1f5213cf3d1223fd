/*
 * Reuses four untyped slots across three callback interfaces, and each method casts them to its
 * own types. The two task listeners share the reqSuccess and timeOut flags with a timeout
 * runnable. The home request's failure path falls back to cached data, and the venue request's
 * success path caches the venue as JSON before reporting it; both drop their outcome if the
 * timeout has already fired. onValue takes a client, a one-shot flag, a completion source and an
 * async queue: the first user completes the source, and later users are queued as credential
 * changes.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.VenueModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentSnapshot;

import assertions.Assert;
import auth.User;
import checks.Checks;
import utils.AppUtils;
import core.FirestoreClient;
import kotlin.jvm.internal.Ref.BooleanRef;
import lambdas.CredentialChangeRunnable;
import utils.PreferenceEditor;
import util.AsyncQueue;
import util.Listener;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VenueFetchCallback implements OnFailureListener, OnSuccessListener, Listener {
    public final Object first, second, third, fourth;
    public VenueFetchCallback(Object first, Object second, Object third, Object fourth) {

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onFailure(Exception exception) {
        BooleanRef reqSuccess = (BooleanRef) this.first;
        BooleanRef timeOut = (BooleanRef) this.second;
        BackPresenter presenter = (BackPresenter) this.third;
        BackPresenter.Companion.HomeCallback callback = (BackPresenter.Companion.HomeCallback) this.fourth;
        Checks.checkNotNullParameter(reqSuccess, "$reqSuccess");
        Checks.checkNotNullParameter(timeOut, "$timeOut");
        Checks.checkNotNullParameter(presenter, "this$0");
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(exception, "exception");
        // reqSuccess is set before timeOut is checked, so a timeout runnable that runs later sees
        // that the request answered and backs off.
        reqSuccess.element = true;
        // If the timeout already fired, it has already loaded cached data, so this failure is
        // dropped.
        if (timeOut.element) {
            return;
        }
        AppUtils.log("get failed with " + exception);
        presenter.loadCachedData(callback);
    }

    @Override
    public final void onSuccess(Object o) {
        BooleanRef reqSuccess = (BooleanRef) this.first;
        BooleanRef timeOut = (BooleanRef) this.second;
        String venueId = (String) this.third;
        BackPresenter.Companion.VenueCallback venueCallback = (BackPresenter.Companion.VenueCallback) this.fourth;
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        Checks.checkNotNullParameter(reqSuccess, "$reqSuccess");
        Checks.checkNotNullParameter(timeOut, "$timeOut");
        Checks.checkNotNullParameter(venueId, "$venueId");
        Checks.checkNotNullParameter(venueCallback, "$callback");
        // Same ordering as the failure path: mark the request as answered first, then give way if
        // the timeout already won.
        reqSuccess.element = true;
        if (timeOut.element) {
            return;
        }
        // A null snapshot, a null model after conversion, or any exception while converting or
        // caching all end in onFailure.
        if (snapshot != null) {
            try {
                VenueModel venueModel = snapshot.toObject(VenueModel.class);
                Checks.checkNotNull(venueModel);
                PreferenceEditor ss = BackPresenter.Companion.getSs();
                // The cache key is "venue" followed by the id, so venue id 42 is stored under
                // venue42; the JSON is written before the callback hears of success.
                String stringBuilder = new StringBuilder().append("venue").append(venueId).toString();
                String string = new com.google.gson.Gson().toJson(venueModel);
                Checks.checkNotNullExpressionValue(string, "gson.toJson(venue)");
                ss.putString(stringBuilder, string);
                venueCallback.onSuccess(venueModel);
                return;
            } catch (Exception ignored) {
            }
        }
        venueCallback.onFailure();
    }

    @Override
    public final void onValue(Object o) {
        FirestoreClient client = (FirestoreClient) this.first;
        final AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
        final AsyncQueue asyncQueue = (AsyncQueue) this.fourth;
        User user = (User) o;
        Objects.requireNonNull(client);
        // compareAndSet lets only the first call complete the initial user task; every later user
        // is enqueued on the async queue as a credential change.
        if (atomicBoolean.compareAndSet(false, true)) {
            // Fails hard if the task was completed by something else before the first user
            // arrived.
            Assert.hardAssert(!taskCompletionSource.getTask().isComplete(), "Already fulfilled first user task");
            taskCompletionSource.setResult(user);
        }
        else {
            asyncQueue.enqueueAndForget(new CredentialChangeRunnable(client, user, 2));
        }
    }
}
