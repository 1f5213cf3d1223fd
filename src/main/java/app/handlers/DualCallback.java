package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.Constants;
import reports.ReportPayload;
import reports.ReportSender;
import sync.ExecutionGuard;
import transport.DocumentBuilderFactory;
import upload.UploadManager;

/**
 * Holds two untyped objects whose meaning depends on which interface method runs. The caller must
 * pass types that match the casts in that method, or a ClassCastException follows.
 */
public final class DualCallback implements SwipeRefreshLayout.OnRefreshListener, ExecutionGuard.Block, ReportSender.ReportSenderCallback {
    public final Object first;
    public final Object second;

    public DualCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onEvent(ReportPayload payload) {
        // Both objects must be ReportSenderCallback. They get the same payload, first then second,
        // so if the first throws, the second is not notified.
        ReportSender.ReportSenderCallback firstCallback = (ReportSender.ReportSenderCallback) this.first;
        ReportSender.ReportSenderCallback secondCallback = (ReportSender.ReportSenderCallback) this.second;
        int value = Constants.DEFAULT;
        firstCallback.onEvent(payload);
        secondCallback.onEvent(payload);
    }

    /** Pull to refresh: first is the home binding, second the MainActivity; reloads the home data from the server. */
    @Override
    public final void onRefresh() {
        ((com.velrorel.showbyshow.ui.MainActivity) this.second).requestColors(true);
    }

    @Override
    public final Object execute() {
        // For execute, first must be an UploadManager and second a DocumentBuilderFactory.
        UploadManager manager = (UploadManager) this.first;
        DocumentBuilderFactory factory = (DocumentBuilderFactory) this.second;
        return manager.store.load(factory);
    }
}
