package app.handlers;

import android.os.Handler;

import com.velrorel.showbyshow.ui.VoteActivity;

/**
 * Runs the follow-up one second later. new Handler() needs the calling thread to have a Looper.
 */
public final class VoteDelayedAction extends sc.i_2 implements rc.a_2<ic.h_2> {

    public final VoteActivity activity;

    public VoteDelayedAction(VoteActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ic.h_2 invoke() {
        new Handler().postDelayed(new androidx.activity.c_2(activity, 7), 1000L);
        return ic.h_2.a;
    }

}
