package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for androidx.work.RxWorker (work-rxjava2): the only release served here, 2.11.2, calls
 * TaskExecutor.getSerialTaskExecutor, which work-runtime 2.7.1 lacks. Runs createWork on the worker's
 * background executor and hands its result to WorkManager.
 */
public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // Never disposed, so stopping the work does not cancel createWork, unlike RxWorker.
        createWork().subscribeOn(Schedulers.from(getBackgroundExecutor())).subscribe(future::set, future::setException);
        return future;
    }
}
