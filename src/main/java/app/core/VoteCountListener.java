/*
 * Collects the result of one vote-count query per color. Every listener built for the same request
 * shares the counter, the votes map and the voted-color holder. Each completion, successful or
 * not, increments the shared counter, and a success also records that color's count. The listener
 * whose completion brings the counter to the number of colors reports the whole outcome to the
 * callback.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.AggregateQuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;

public final class VoteCountListener implements OnCompleteListener {
    /**
     * Shared by all of this request's listeners, so it counts completions across every color.
     */
    public final kotlin.jvm.internal.Ref.IntRef counter;
    /**
     * Keyed by color, so it gains an entry only for queries that succeeded.
     */
    public final HashMap votes;
    public final String color;
    public final ArrayList colors;
    public final BackPresenter.Companion.DownloadCallback callback;
    /**
     * Passed to onVotes with the counts.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef colorVoted;

    public VoteCountListener(kotlin.jvm.internal.Ref.IntRef counter, HashMap votes, String color, ArrayList colors,
                             BackPresenter.Companion.DownloadCallback callback, kotlin.jvm.internal.Ref.ObjectRef colorVoted) {
        this.counter = counter;
        this.votes = votes;
        this.color = color;
        this.colors = colors;
        this.callback = callback;
        this.colorVoted = colorVoted;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        kotlin.jvm.internal.Ref.IntRef counter = this.counter;
        HashMap votes = this.votes;
        String color = this.color;
        ArrayList colors = this.colors;
        BackPresenter.Companion.DownloadCallback callback = this.callback;
        kotlin.jvm.internal.Ref.ObjectRef colorVoted = this.colorVoted;
        checks.Checks.checkNotNullParameter(counter, "$counter");
        checks.Checks.checkNotNullParameter(votes, "$votes");
        checks.Checks.checkNotNullParameter(color, "$color");
        checks.Checks.checkNotNullParameter(colors, "$colors");
        checks.Checks.checkNotNullParameter(callback, "$callback");
        checks.Checks.checkNotNullParameter(colorVoted, "$colorVoted");
        checks.Checks.checkNotNullParameter(task, "task");
        // Failures increment the counter too; otherwise a single failed query would stop the final
        // report from ever firing.
        if (task.isSuccessful()) {
            counter.element++;
            Object result = task.getResult();
            votes.put(color, ((AggregateQuerySnapshot) result).getCount());
            // With 3 colors, the first two completions return here, and only the third continues
            // to report.
            if (counter.element != colors.size()) {
                return;
            }
        } else {
            counter.element++;
            if (counter.element != colors.size()) {
                return;
            }
        }
        // The map is smaller than the color list whenever a query failed, or when the list repeats
        // a color. For example, 3 colors with one failure leaves 2 entries, which calls onFailure.
        if (votes.size() != colors.size()) {
            callback.onFailure();
        } else {
            callback.onVotes(votes, (String) colorVoted.element);
        }
    }
}
