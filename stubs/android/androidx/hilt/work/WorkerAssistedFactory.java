// Stand-in for androidx.hilt:hilt-work (not served): the assisted factory type of a worker.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one worker from what WorkManager hands over at run time; the other dependencies come from the component.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context appContext, WorkerParameters parameters);
}
