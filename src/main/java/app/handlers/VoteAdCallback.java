package app.handlers;

import com.velrorel.showbyshow.ui.VoteActivity;

/**
 * Full-screen ad callback. a() and b() drop the stored ad, and c() sends the vote.
 */
public final class VoteAdCallback extends t4.j_2 {

    public final VoteActivity activity;

    public VoteAdCallback(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.legacyStore = null;
    }

    @Override
    public void b(t4.a_2 adError) {
        activity.legacyStore = null;
    }

    @Override
    public void c() {
        activity.sendVote(true);
    }

}
