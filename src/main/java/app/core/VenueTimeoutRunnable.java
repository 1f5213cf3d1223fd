/*
 * Runs once the venue request's wait is over. If the request has already reported through
 * reqSuccess it does nothing; otherwise it raises timeOut and has the presenter load the venue for
 * the same id and callback. Given the same flag objects, VenueFetchCallback.onSuccess then drops
 * any response that arrives late.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;

import checks.Checks;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class VenueTimeoutRunnable implements Runnable{
    public final BooleanRef reqSuccess,timeOut;
    public final BackPresenter presenter;
    public final String venueId;
    public final BackPresenter.Companion.VenueCallback callback;

    public VenueTimeoutRunnable(BooleanRef reqSuccess, BooleanRef timeOut, BackPresenter presenter, String venueId, BackPresenter.Companion.VenueCallback callback) {
        this.reqSuccess = reqSuccess;
        this.timeOut = timeOut;
        this.presenter = presenter;
        this.venueId = venueId;
        this.callback = callback;
    }

    @Override
    public final void run(){
        BooleanRef reqSuccess = this.reqSuccess;
        BooleanRef timeOut = this.timeOut;
        BackPresenter backPresenter = this.presenter;
        String string = this.venueId;
        BackPresenter.Companion.VenueCallback venueCallback = this.callback;
        Checks.checkNotNullParameter(reqSuccess, "$reqSuccess");
        Checks.checkNotNullParameter(timeOut, "$timeOut");
        Checks.checkNotNullParameter(backPresenter, "this$0");
        Checks.checkNotNullParameter(string, "$venueId");
        Checks.checkNotNullParameter(venueCallback, "$callback");
        // A request that already answered wins, so the venue is not loaded a second time.
        if (reqSuccess.element) {
            return;
        }
        // timeOut is set before loadVenue so that a response arriving after this point sees the
        // flag and is ignored.
        timeOut.element = true;
        backPresenter.loadVenue(string, venueCallback);
    }
}
